package app.core;

public class DelayedSignOut implements Runnable {
    public final SheetState client;

    public DelayedSignOut(SheetState client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.setState(3);
    }
}
