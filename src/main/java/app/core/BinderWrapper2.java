package app.core;

/** The transport controls of a session on API 24 and up ({@link RemoteSession}): the platform's controls. */
public class BinderWrapper2 extends NativeSessionCallback {
    public BinderWrapper2(Object controls) {
        super(controls);
    }
}
