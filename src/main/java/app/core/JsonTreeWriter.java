package app.core;

public class JsonTreeWriter {
}
