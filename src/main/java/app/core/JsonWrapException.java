package app.core;

public class JsonWrapException extends RuntimeException {
}
