package app.core;

import java.util.List;

public class DispatchTask2 implements Runnable {
    public final LoadController controller;
    public final List items;

    public DispatchTask2(LoadController engine2, List list) {
        this.controller = engine2;
        this.items = list;
    }

    @Override
    public void run() {
        new GattSession(LoadController.info(this.controller), LoadController.depthLimit(this.controller), this.items, new SessionEventHandler(this)).connect();
    }
}
