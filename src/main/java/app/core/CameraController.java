package app.core;

import android.hardware.Camera;

import java.util.List;

/**
 * Controls the camera behind a scanner view; so far its torch: whether the camera has one, whether it is lit, and
 * lighting or putting it out.
 */
public class CameraController {
    public Camera camera;

    public CameraController(Camera camera) {
        this.camera = camera;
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
        if (camera == null || on == isTorchOn()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
