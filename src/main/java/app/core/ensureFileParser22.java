package app.core;

public interface ensureFileParser22 {
}
