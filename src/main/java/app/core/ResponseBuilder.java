/*
 * Builds SyncConfig messages, starting from SyncConfig's default instance. The marker-taking
 * constructor ignores its argument and does the same.
 */
package app.core;

public final class ResponseBuilder extends AbstractBuilder3<SyncConfig, ResponseBuilder> implements app.core.LiteMessage {
    public ResponseBuilder() {
        super(SyncConfig.getDefaultInstance());
    }

    public ResponseBuilder(BuilderMarker marker) {
        this();
    }
}
