package app.core;

public class ParseFailureException extends RuntimeException {
}
