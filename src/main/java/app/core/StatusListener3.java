package app.core;

/**
 * Hears the outcome of a {@link ClientConnector}: the token and URL that it fetched, or the failure. Callers
 * and listeners name the two methods under several names: each one forwards round its group, and a listener
 * overrides one name of each group.
 */
public interface StatusListener3 {
    default void onException(DownloadException downloadException) {
        sendMessage(downloadException);
    }

    default void onMessage(String str, String str2) {
        logEvent(str, str2);
    }

    default void onError(DownloadException downloadException) {
        onException(downloadException);
    }

    default void sendMessage(DownloadException downloadException) {
        onError(downloadException);
    }

    default void onStatus(String str, String str2) {
        onMessage(str, str2);
    }

    default void logEvent(String str, String str2) {
        onStatus(str, str2);
    }
}
