package app.core;

public interface IdentifierValue {
}
