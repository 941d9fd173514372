package app.core;

public interface StatusListener {

    void onProgress(float transfer, String s);

    void onComplete();

    void onResult(DownloadException penaltyException);

    default void sendMessage(DownloadException penaltyException) {
        onResult(penaltyException);
    }
}
