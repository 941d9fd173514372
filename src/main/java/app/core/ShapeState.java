package app.core;

public class ShapeState {
}
