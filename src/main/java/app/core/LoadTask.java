/*
 * Deferred loader that, when run, builds a LoadRequest from the controller's app context, update
 * flag and session store together with the stored URL, hands it a LayerController wrapping this
 * task, and executes it.
 */
package app.core;

public class LoadTask implements Runnable {
    public final LoadController host;
    public final float scaleX;
    public final float scaleY;
    public final String url;

    public LoadTask(LoadController loadController, String str, float f, float f2) {
        this.host = loadController;
        this.url = str;
        this.scaleX = f;
        this.scaleY = f2;
    }

    @Override // java.lang.Runnable
    public void run() {
        new LoadRequest(LoadController.getAppContext(this.host), LoadController.isUpdateRequired(this.host), LoadController.getSessionStore(this.host), this.url, new LayerController(this)).execute();
    }
}
