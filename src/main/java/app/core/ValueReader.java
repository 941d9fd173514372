package app.core;

public class ValueReader {
}
