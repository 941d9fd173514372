package app.core;

public interface ConstructorConstructorThing {
}
