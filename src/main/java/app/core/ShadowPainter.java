package app.core;

public class ShadowPainter {
}
