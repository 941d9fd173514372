package app.core;

public class SerializationSession {
}
