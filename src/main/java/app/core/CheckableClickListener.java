/*
 * Toggles the camera torch when the bound view is clicked, then tells the owning ScannerView the
 * new state; clicks are ignored while no available camera controller exists.
 */
package app.core;

import android.view.View;

public final class CheckableClickListener implements View.OnClickListener {
    public final ScannerView owner;

    public CheckableClickListener(ScannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CameraController cameraController = ScannerView.getCameraController(owner);
        if (cameraController == null || !cameraController.isAvailable()) {
            return;
        }
        // The new state is the inverse of the controller's current torch state, so each click
        // flips it.
        boolean torchState = !cameraController.isTorchOn();
        cameraController.setTorch(torchState);
        owner.onTorchChanged(torchState);
    }
}
