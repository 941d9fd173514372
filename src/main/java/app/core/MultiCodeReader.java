package app.core;

public interface MultiCodeReader {
}
