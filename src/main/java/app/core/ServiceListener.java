package app.core;

/** Told when a {@link ServiceHub} has bound its service. */
public interface ServiceListener {
    void onConnectedToService();
}
