package app.core;

public class DeserializeContext {
}
