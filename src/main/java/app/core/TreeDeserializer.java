package app.core;

public interface TreeDeserializer {
}
