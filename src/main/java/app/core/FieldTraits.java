package app.core;

public class FieldTraits {
}
