package app.core;

public class JsonReadException extends RuntimeException {
}
