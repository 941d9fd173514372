/*
 * Camera preview callback that passes each preview frame, with its camera, to the frame handler it
 * gets from the held CameraController2 through the static getFrameHandler accessor.
 */
package app.core;

import android.hardware.Camera;

public final class CameraPreviewCallback implements Camera.PreviewCallback {

    public final CameraController2 controller;

    public CameraPreviewCallback(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        CameraController2.getFrameHandler(controller).handleFrame(data, camera);
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the one-argument form.
     */
    public CameraPreviewCallback(CameraController2 controller, PreviewAccessMarker marker) {
        this(controller);
    }

}
