/*
 * Runnable that starts a resource load for one URL on behalf of a VideoController. It keeps the
 * URL and two option flags. When run, it hands itself to the completion listener, so the listener
 * has the URL and both flags.
 */
package app.core;

public class BackgroundTask implements Runnable {

    public final VideoController source;
    public final String url;
    public final boolean highQuality;
    public final boolean announceMode;

    public BackgroundTask(VideoController source, String url, boolean highQuality, boolean announceMode) {
        this.source = source;
        this.url = url;
        this.highQuality = highQuality;
        this.announceMode = announceMode;
    }

    @Override
    public void run() {
        // The cache is built fresh on each run from the controller's context, the URL and a
        // listener tied to this task, and the load starts at once.
        new ResourceCache(VideoController.getContext(source), url, new FileListener(this)).loadResource();
    }
}
