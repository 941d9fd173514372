package app.core;

public class JsonDeserializationContext {
}
