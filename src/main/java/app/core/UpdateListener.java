package app.core;

/**
 * Listener receiving a float progress together with an int mode.
 */
public interface UpdateListener {
    public void onUpdate(float progress, int mode);

}
