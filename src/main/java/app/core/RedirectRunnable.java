package app.core;

/** Shows the update message of a {@link LoadController} again once its redirect delay has passed. */
public class RedirectRunnable implements Runnable {
    public final LoadController controller;
    public final String title;
    public final String versionName;

    public RedirectRunnable(LoadController controller, String title, String versionName) {
        this.controller = controller;
        this.title = title;
        this.versionName = versionName;
    }

    @Override
    public void run() {
        LoadController.accessShowMessage(this.controller, this.title, this.versionName);
    }
}
