/*
 * Relays status events to the session's controller. logEvent shows the tag and message through
 * LoadController, while sendMessage logs the DownloadException and passes a wrapping
 * DownloadException to the controller's progress view.
 */
package app.core;

public class ForwardingCallback7 implements StatusListener3 {

    public final RelayRunnable session;

    public ForwardingCallback7(RelayRunnable session) {
        this.session = session;
    }

    @Override
    public void logEvent(String tag, String message) {
        LoadController.showMessage(session.controller, tag, message);
    }

    @Override
    public void sendMessage(DownloadException e) {
        String errorMessage = CharDecoder.decode("", (short) (ShiftSource.shift() ^ 0xffff9c79));
        Logger3.errorWithThrowable(errorMessage, e);
        LoadController.getProgressView(session.controller).sendMessage(new DownloadException(errorMessage, e));
    }
}
