/*
 * Ties a SurfaceHolder's lifecycle to a CameraController: the preview starts when the surface is
 * created, restarts on each change and stops when the surface is destroyed.
 */
package app.core;

import android.view.SurfaceHolder;

public final class SurfaceCallback
        implements SurfaceHolder.Callback {
    public final CameraController owner;

    public SurfaceCallback(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        CameraController.startPreview(owner);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int n, int n2, int n3) {
        // A change with no surface only marks the surface not ready and leaves the preview as it
        // is.
        if (surfaceHolder.getSurface() == null) {
            CameraController.setSurfaceReady(owner,false);
            return;
        }
        // Stopping first means the preview is restarted instead of being started twice; the format
        // and size arguments are not read.
        CameraController.stopPreview(owner);
        CameraController.startPreview(owner);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        CameraController.stopPreview(owner);
    }
}
