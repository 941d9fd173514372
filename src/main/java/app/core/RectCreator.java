package app.core;

public interface RectCreator {
    RectBounds create(float left, float top, float right, float bottom);
}
