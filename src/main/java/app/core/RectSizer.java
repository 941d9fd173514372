package app.core;

public interface RectSizer {
}
