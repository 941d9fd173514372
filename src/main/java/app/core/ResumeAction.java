package app.core;

/** Tells the client's callbacks that it is connected again: a connect came while the session was pausing. */
public final class ResumeAction extends LockedAction {
    public final ClientSession session;

    public ResumeAction(ClientSession session, ViewCallbacks viewCallbacks) {
        super(viewCallbacks);
        this.session = session;
    }

    @Override
    public final void onLocked() {
        ClientSession.getHost(session).clientSettingsHolder.onSaveState(null);
    }
}
