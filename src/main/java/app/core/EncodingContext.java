package app.core;

public class EncodingContext {
}
