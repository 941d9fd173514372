package app.core;

public interface ServiceReadyListener {

    /** Called when the service is ready. */
    void onServiceReady();
}
