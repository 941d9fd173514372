package app.core;

public class JsonTreeReader {
}
