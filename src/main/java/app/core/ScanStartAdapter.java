package app.core;

public final class ScanStartAdapter implements ScanEventListener {

    public final ScanController scanner;

    public ScanStartAdapter(ScanController scanner ) {
        this.scanner = scanner;
    }

    @Override
    public final void onStart2(ScanResult3 startEvent) {
        ScanListener listener = ScanController.getScanner(scanner);
        listener.onStart();
    }

    @Override
    public final int getEventType() {
        return 4;
    }
}
