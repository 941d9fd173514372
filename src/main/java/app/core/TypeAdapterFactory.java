package app.core;

public class TypeAdapterFactory {
}
