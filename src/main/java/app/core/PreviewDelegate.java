package app.core;

/**
 * The view that shows a {@link CameraController}'s preview: it is told the size of the preview frames, and whether
 * auto focus and the torch are on, once the camera is set up.
 */
public interface PreviewDelegate {
    void register(IntPair2 previewSize);

    void attach(boolean autoFocusEnabled);

    void setRange(boolean flashEnabled);
}
