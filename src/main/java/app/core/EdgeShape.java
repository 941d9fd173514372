package app.core;

public class EdgeShape {
}
