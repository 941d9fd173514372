package app.core;

public class CornerPoint {
}
