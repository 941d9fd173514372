package app.core;

public class FieldNamingMode {
}
