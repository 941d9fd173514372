package app.core;

/** The type of the argument that marks a {@link CameraPreviewCallback} constructor for the generated code only. */
public final class PreviewAccessMarker {
    private PreviewAccessMarker() {
    }
}
