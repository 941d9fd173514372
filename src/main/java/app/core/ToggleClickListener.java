/*
 * Click handler that toggles the torch on the owning ScannerView's camera controller and reports
 * the new state back to the view. It does nothing when there is no controller or the torch is
 * unavailable.
 */
package app.core;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ScannerView owner;

    public ToggleClickListener(ScannerView component) {
        this.owner = component;
    }

    public ToggleClickListener(ScannerView component, ScannerAccessor accessor) {
        this(component);
    }

    @Override
    public void onClick(View v) {
        CameraController controller = ScannerView.getCameraController(this.owner);
        if (controller != null && controller.isTorchAvailable()) {
            // The new state is the inverse of the controller's current state, and the view is
            // notified only after setTorch has been called.
            boolean torchOn = !controller.isTorchOn();
            controller.setTorch(torchOn);
            this.owner.onTorchChanged(torchOn);
        }
    }
}
