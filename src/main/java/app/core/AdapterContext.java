package app.core;

public class AdapterContext {
}
