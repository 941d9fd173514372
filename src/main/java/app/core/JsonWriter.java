package app.core;

public class JsonWriter {
}
