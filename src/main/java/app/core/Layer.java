package app.core;

public class Layer {
}
