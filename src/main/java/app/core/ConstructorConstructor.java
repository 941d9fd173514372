package app.core;

public class ConstructorConstructor {
}
