/*
 * Task that first resets the controller's state and then sets its delay to -1, in that order.
 */
package app.core;

public class ServiceRunnable implements Runnable {
    public final ServiceController controller;

    public ServiceRunnable(ServiceController serviceController) {
        this.controller = serviceController;
    }

    @Override // java.lang.Runnable
    public void run() {
        ServiceController.resetState(this.controller);
        ServiceController.setDelay(this.controller, -1L);
    }
}
