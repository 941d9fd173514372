package app.core;

public class SerializationEngine {
}
