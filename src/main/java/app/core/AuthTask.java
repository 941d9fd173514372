package app.core;

/**
 * Task built by {@link AuthClientFactory} around the remote recognizer that it opened.
 */
public class AuthTask {
    public final RemoteRecognizer recognizer;

    public AuthTask(RemoteRecognizer recognizer, Object unused) {
        this.recognizer = recognizer;
    }
}
