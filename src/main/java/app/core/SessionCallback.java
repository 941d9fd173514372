package app.core;

import android.net.Uri;
import android.os.Bundle;

public abstract class SessionCallback {
    public static final String DEFAULT_VALUE = Utils2.decodeTriple("", (short) (RandomState.getSeed() ^ (0x6cc4d9a1 ^ 0x4b6333a ^ 0x68729e43)));

    public abstract void onAction(String name, Bundle extras);

    public abstract void onCommand(String name, Bundle extras);

    public abstract void onConnect();

    public abstract void onEnabled(boolean enabled);

    public abstract void onEnd();

    public abstract void onError(Rating2 rating);

    public abstract void onEvent(String name, Bundle extras);

    public abstract void onLink(Uri uri, Bundle extras);

    public abstract void onMessage(String name, Bundle extras);

    public abstract void onNotify(String name, Bundle extras);

    public abstract void onOpenUri(Uri uri, Bundle extras);

    public abstract void onPause();

    public abstract void onPosition(long value);

    public abstract void onProgress(int value);

    public abstract void onRequest(Rating2 rating, Bundle extras);

    public abstract void onResult(ScanResultParcel result, Bundle extras);

    public abstract void onResume();

    public abstract void onReset();

    public abstract void onRewind();

    public abstract void onStart();

    public abstract void onStatus(int value);

    public abstract void onStop();

    public abstract void onTimeout(long value);
}
