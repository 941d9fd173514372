package app.core;

public class SerializeContext {
}
