package app.core;

public class LayerPainter {
}
