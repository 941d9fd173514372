package app.core;

public interface ErrorParser {
}
