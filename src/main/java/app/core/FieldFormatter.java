package app.core;

public class FieldFormatter {
}
