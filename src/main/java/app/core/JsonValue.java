package app.core;

public class JsonValue {
}
