/*
 * Runnable that, when run, opens a GattSession for the given items using the controller's app
 * context and session store, and reports session events through a SessionEventHandler bound to
 * this task.
 */
package app.core;

import java.util.List;

public class DispatchTask2 implements Runnable {
    public final LoadController controller;
    public final List items;
    public final LoadController config;

    public DispatchTask2(LoadController engine2, List list) {
        this.controller = engine2;
        this.config = engine2;
        this.items = list;
    }

    @Override
    public void run() {
        new GattSession(LoadController.getAppContext(this.controller), LoadController.getSessionStore(this.controller), this.items, new SessionEventHandler(this)).connect();
    }
}
