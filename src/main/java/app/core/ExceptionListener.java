package app.core;

/**
 * Hears how a {@link NotificationController} ends: with the error that closed it, or with the device going
 * away while its notifications were on.
 */
public interface ExceptionListener {
    void onException(DownloadException error);

    void handleDisconnect();
}
