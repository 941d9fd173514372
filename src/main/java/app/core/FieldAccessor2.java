package app.core;

public class FieldAccessor2 {
}
