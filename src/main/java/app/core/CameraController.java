package app.core;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Controls the camera behind a scanner view: opens it for the size of the view, starts and stops its preview on
 * the view's surface, keeps it focused and lights its torch.
 */
public class CameraController {
    public static final List<BarcodeFormat> ALL_FORMATS =
        Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));
    public static final List<BarcodeFormat> DEFAULT_FORMATS = ALL_FORMATS;
    /** How long the safe focus mode waits between two focus runs, in milliseconds. */
    public static final long SAFE_FOCUS_INTERVAL = 2000L;

    public Camera camera;
    public final Object lock = new Object();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PreviewDelegate delegate;
    public SurfaceHolder holder;
    public SurfaceCallback surfaceCallback;
    public int width;
    public int height;
    public volatile boolean previewActive;
    public volatile boolean initialized;
    public volatile boolean initialization;
    public volatile boolean focusTaskScheduled;
    public volatile LockState focusMode = LockState.SAFE;
    public volatile boolean autoFocusEnabled = true;
    public volatile boolean flashEnabled;

    public CameraController(Camera camera) {
        this.camera = camera;
    }

    public CameraController(PreviewDelegate delegate, SurfaceHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
        this.surfaceCallback = new SurfaceCallback(this);
    }

    // the accessors of the view's listeners

    public static Object getLock(CameraController controller) {
        return controller.lock;
    }

    public static int getWidth(CameraController controller) {
        return controller.width;
    }

    public static int getHeight(CameraController controller) {
        return controller.height;
    }

    public static boolean wasActive(CameraController controller) {
        return controller.previewActive;
    }

    public static boolean isRunning(CameraController controller) {
        return controller.initialized;
    }

    public static boolean isReady(CameraController controller) {
        return controller.initialized;
    }

    public static boolean canStart(CameraController controller) {
        return controller.initialization;
    }

    public static void updateSize(CameraController controller, int width, int height) {
        controller.initialize(width, height);
    }

    public static void setSurfaceReady(CameraController controller, boolean active) {
        controller.previewActive = active;
    }

    public static void startPreview(CameraController controller) {
        controller.startPreviewInternal();
    }

    public static void stopPreview(CameraController controller) {
        controller.stopPreviewInternal();
    }

    public static void setBusy(CameraController controller, boolean scheduled) {
        controller.focusTaskScheduled = scheduled;
    }

    public static LockState getState(CameraController controller) {
        return controller.focusMode;
    }

    public static void applySafeState(CameraController controller) {
        controller.safeAutoFocus();
    }

    public static PreviewDelegate getDelegate(CameraController controller) {
        return controller.delegate;
    }

    public boolean sessionId() {
        return autoFocusEnabled;
    }

    public boolean sessionTag() {
        return flashEnabled;
    }

    // the camera's life

    /** Opens the camera for a view of the given size on a worker thread; the main thread then starts its preview. */
    public void initialize(int width, int height) {
        synchronized (lock) {
            this.width = width;
            this.height = height;
            initialization = true;
        }
        new Thread(() -> {
            Camera opened;
            IntPair2 previewSize;
            try {
                opened = Camera.open();
                if (opened == null) {
                    throw new IllegalStateException();
                }
                Camera.Parameters parameters = opened.getParameters();
                Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes(), width, height);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    opened.setParameters(parameters);
                }
                Camera.Size actual = opened.getParameters().getPreviewSize();
                previewSize = new IntPair2(actual.width, actual.height);
            } catch (RuntimeException e) {
                synchronized (lock) {
                    initialization = false;
                }
                return;
            }
            synchronized (lock) {
                camera = opened;
                initialized = true;
                initialization = false;
            }
            mainHandler.post(new SessionRefresher(this, previewSize));
        }).start();
    }

    /** The supported preview size nearest in aspect ratio to the view, and of those the largest. */
    public static Camera.Size choosePreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        float viewRatio = (float) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = null;
        float bestDifference = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float difference = Math.abs(ratio - viewRatio);
            if (best == null || difference < bestDifference - 0.01f
                || (Math.abs(difference - bestDifference) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDifference = difference;
            }
        }
        return best;
    }

    /** Starts the preview once the camera is set up; opens the camera first if it is not. */
    public void finish() {
        synchronized (lock) {
            if (!initialized && !initialization) {
                initialize(width, height);
                return;
            }
        }
        if (!previewActive) {
            if (holder != null && surfaceCallback != null) {
                holder.addCallback(surfaceCallback);
            }
            startPreviewInternal();
        }
    }

    /** Stops the preview and releases the camera. */
    public void stopPreview() {
        synchronized (lock) {
            initialized = false;
            initialization = false;
            previewActive = false;
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (RuntimeException ignored) {
                    // the preview was not running
                }
                camera.release();
                camera = null;
            }
        }
        if (holder != null && surfaceCallback != null) {
            holder.removeCallback(surfaceCallback);
        }
    }

    public void startPreviewInternal() {
        Camera current = camera;
        if (current == null || holder == null || !initialized) {
            return;
        }
        try {
            current.setPreviewDisplay(holder);
            current.startPreview();
            previewActive = true;
        } catch (IOException | RuntimeException e) {
            previewActive = false;
            return;
        }
        if (autoFocusEnabled && focusMode == LockState.SAFE) {
            scheduleSafeAutoFocus();
        }
    }

    public void stopPreviewInternal() {
        Camera current = camera;
        if (current != null && previewActive) {
            try {
                current.stopPreview();
            } catch (RuntimeException ignored) {
                // the preview had stopped already
            }
        }
        previewActive = false;
    }

    /** Runs one focus of the camera, and schedules the next one. */
    public void safeAutoFocus() {
        Camera current = camera;
        if (current != null && previewActive && autoFocusEnabled) {
            try {
                current.autoFocus(null);
            } catch (RuntimeException ignored) {
                // focusing failed; the next run tries again
            }
            scheduleSafeAutoFocus();
        }
    }

    public void scheduleSafeAutoFocus() {
        if (!focusTaskScheduled) {
            focusTaskScheduled = true;
            mainHandler.postDelayed(new StateCheckTask(this), SAFE_FOCUS_INTERVAL);
        }
    }

    public boolean isTorchAvailable() {
        if (camera == null) {
            return false;
        }
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public boolean isAvailable() {
        return isTorchAvailable();
    }

    public boolean isTorchOn() {
        if (camera == null) {
            return false;
        }
        String mode = camera.getParameters().getFlashMode();
        return Camera.Parameters.FLASH_MODE_TORCH.equals(mode) || Camera.Parameters.FLASH_MODE_ON.equals(mode);
    }

    public void setTorch(boolean on) {
        flashEnabled = on;
        if (camera == null || on == isTorchOn()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
