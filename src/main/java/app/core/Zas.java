package app.core;

/** Told when a download's source is ready, or when it failed. */
public interface Zas {
    void onReady();

    void onSourceChanged(DownloadException exception);
}
