/*
 * Requests a new layout of the target's view each time it runs, reading the view at run time.
 */
package app.core;

public class LayoutRequester implements Runnable {
    public final LayoutTarget host;

    public LayoutRequester(LayoutTarget target) {
        host = target;
    }

    @Override
    public void run() {
        this.host.view.requestLayout();
    }
}
