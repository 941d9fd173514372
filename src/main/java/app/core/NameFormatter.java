package app.core;

public interface NameFormatter {
}
