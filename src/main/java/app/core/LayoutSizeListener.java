/*
 * Applies size callbacks to a CameraController while holding its lock.
 */
package app.core;

/**
 * 尺寸变化监听器：新尺寸与当前尺寸不同时，停止运行中的预览并按新尺寸更新
 */
public final class LayoutSizeListener implements SizeListener {
  public final CameraController controller;

  public LayoutSizeListener(CameraController cameraController) {
    this.controller = cameraController;
  }

  @Override
  public void onSize(int width, int height) {
    synchronized (CameraController.getLock(controller)) {
      if (width != CameraController.getWidth(controller) || height != CameraController.getHeight(controller)) {
        // Read before stopPreview, so the decision below uses the state from before the stop. If
        // neither this nor canStart holds, a running preview is still stopped but the size is not
        // updated.
        boolean active = CameraController.wasActive(controller);
        if (CameraController.isRunning(controller)) {
          controller.stopPreview();
        }
        if (active || CameraController.canStart(controller)) {
          CameraController.updateSize(controller, width, height);
        }
      }
    }
  }
}
