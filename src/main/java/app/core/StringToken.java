package app.core;

public interface StringToken {
}
