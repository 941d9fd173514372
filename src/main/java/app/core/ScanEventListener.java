package app.core;

public interface ScanEventListener {
    /**
     * Handles a retrieved address
     * @param address String.
     */
    public void onConnected(String address, String message);

    /**
     * Handles a fail.
     */
    public void onError(String address, String message);

    /**
     * Update message.
     */
    public void onProgress(String address, String message);

    /**
     * Handles a disconnection.
     */
    public void onDisconnected(String address,String message);

    /**
     * Handle a successful disconnection.
     */
    public void onSuccess(String address, String message);

    /** Adds a header to the request. */
    default void setProperty(String name, String value) {
        onError(name, value);
    }
}
