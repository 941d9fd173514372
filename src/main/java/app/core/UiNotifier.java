package app.core;

public class UiNotifier implements ProgressView {

    public final SheetState owner;

    public UiNotifier(SheetState parent) {
        this.owner = parent;
    }

    @Override
    public void show() {
        SheetState.handler.sendMessage(SheetState.handler.obtainMessage(0, owner));
    }

    @Override
    public void setProgress(int progressPercentage) {
        SheetState.handler.sendMessage(SheetState.handler.obtainMessage(1,
                progressPercentage, 0, owner));
    }
}
