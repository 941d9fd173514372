/*
 * When its locked action runs, puts the stored ClientSession into state 1; the ViewCallbacks go to
 * the LockedAction constructor.
 */
package app.core;

public final class ReleaseAction  extends LockedAction{

    public final ClientSession session;

    public ReleaseAction(ClientSession idlingResource, ViewCallbacks viewCallbacks) {
        super(viewCallbacks);
        session = idlingResource;
    }

    @Override
    public final void onLocked() {
        session.setState(1);
    }
}
