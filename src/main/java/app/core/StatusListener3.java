package app.core;

public interface StatusListener3 {
    void onException(DownloadException downloadException);

    void onMessage(String str, String str2);
}
