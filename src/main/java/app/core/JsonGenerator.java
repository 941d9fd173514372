package app.core;

public class JsonGenerator {
}
