package app.core;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.SparseArray;

import java.nio.ByteBuffer;

/**
 * Takes each preview frame of a {@link CameraController2} to its detector: wraps the NV21 bytes as a frame of the
 * camera's preview size, runs the detector on it, keeps what it found and gives the buffer back to the camera.
 */
public final class ControllerSession {
    public final CameraController2 controller;
    public final KeyMapper<?> detector;
    public final long startMillis = SystemClock.elapsedRealtime();
    public int frameId;
    public SparseArray<?> results;

    public ControllerSession(CameraController2 controller, KeyMapper<?> detector) {
        this.controller = controller;
        this.detector = detector;
    }

    public void handleFrame(byte[] data, Camera camera) {
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            FrameHolder frame = new FrameBuilder()
                    .setByteBuffer(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21)
                    .setTimestamp(SystemClock.elapsedRealtime() - startMillis)
                    .setFlags(frameId++)
                    .build();
            synchronized (this) {
                results = detector.detect(frame);
            }
        } finally {
            camera.addCallbackBuffer(data);
        }
    }
}
