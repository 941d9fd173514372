package app.core;

public interface FieldAccessor4 {
}
