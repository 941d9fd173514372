package app.core;

public interface BinaryOperator {
}
