package app.core;

public class ElementParseException extends RuntimeException {
}
