package app.core;

public class AdapterConfig {
}
