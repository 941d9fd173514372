package app.core;

public class JsonParseFailure extends RuntimeException {
}
