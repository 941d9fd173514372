/*
 * A ResultReceiver on the main looper that asks another component, by broadcast, to supply a file
 * for a Uri, then loads an image from it. send builds an Intent whose action, target package and
 * extra keys are built at run time, attaches the Uri, this receiver and the integer 3, and
 * broadcasts it through the loader's Context. When a result arrives, onReceiveResult takes a
 * ParcelFileDescriptor from the result Bundle and hands it, with the Uri, to a BitmapLoaderTask on
 * the loader's executor. The listener list may only be changed on the main thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.util.ArrayList;

public final class ServiceResultReceiver extends ResultReceiver {
    public final ImageLoader loader;
    public final ArrayList<ImageTarget> listeners;
    public final Uri uri;

    public ServiceResultReceiver(ImageLoader manager, Uri uri) {
        // The main-looper handler makes onReceiveResult run on the main thread.
        super(new MainHandler(Looper.getMainLooper()));
        this.loader = manager;
        this.uri = uri;
        this.listeners = new ArrayList<>();
    }

    public final void addListener(ImageTarget listener) {
        // listeners is a plain ArrayList, so changes are confined to the main thread by this
        // check.
        Preconditions5.checkOnMainThread(TextDecoder.decryptString("", (short) (KeyProviderB.getKey() ^ 0xffffe6a3), (short) (KeyProviderB.getKey() ^ 0xfffff19f)));
        listeners.add(listener);
    }

    public final void removeListener(ImageTarget listener) {
        Preconditions5.checkOnMainThread(Utils2.decodeShifted("", (short) (KeyProviderB.getKey() ^ 0xffffa2ea)));
        listeners.remove(listener);
    }

    public final void send() {
        short actionKey = (short) (RandomSource.nextInt2() ^ 0x1aa3);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            actionCodes[actionCount] = shifter.fromValue(actionKey + actionKey + actionKey + actionCount + shifter.toValue(codePoint));
            actionCount++;
        }
        String action = new String(actionCodes, 0, actionCount);
        Intent intent = new Intent(action);
        String packageName = CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.getKey() ^ 0xffffe4bd), (short) (KeyProviderI.getKey() ^ 0xffffa53b));
        // setPackage limits delivery of the broadcast to receivers in that package.
        intent.setPackage(packageName);
        Parcelable parcelable = this.uri;
        intent.putExtra(TextTools.decodeStringKey("", (short) (RandomSource.nextInt2() ^ 0x5b01)), parcelable);
        short receiverKey = (short) (KeyProviderI.getKey() ^ 0xffffd634);
        short receiverStep = (short) (KeyProviderI.getKey() ^ 0xffffd59d);
        int[] receiverCodes = new int["".length()];
        CodePointReader receiverReader = new CodePointReader("");
        int receiverCount = 0;
        while (receiverReader.hasNext()) {
            int codePoint = receiverReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            receiverCodes[receiverCount] = shifter.fromValue(shifter.toValue(codePoint) - (receiverCount * receiverStep ^ receiverKey));
            receiverCount++;
        }
        // This receiver travels as a Parcelable extra, so the other side can send a result back,
        // which arrives in onReceiveResult.
        intent.putExtra(new String(receiverCodes, 0, receiverCount), this);
        String loaderExtraKey = CipherReflectionUtil.decodeStringWithXor("", (short) (RandomState.getSeed() ^ 0x5526));
        intent.putExtra(loaderExtraKey, 3);

        Context context = ImageLoader.getContext(loader);
        context.sendBroadcast(intent);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        short key = (short) (StaticKeyProvider.getKey() ^ 0xffff9aae);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[count] = shifter.fromValue(key + count + shifter.toValue(codePoint));
            count++;
        }
        // If the Bundle lacks that key, fd is null and is passed on as is; a null resultData
        // throws NullPointerException here.
        ParcelFileDescriptor fd = (ParcelFileDescriptor) resultData.getParcelable(new String(codes, 0, count));

        // Loading runs on the loader's executor so the main thread only dispatches the work.
        ImageLoader.getExecutor(loader).execute(new BitmapLoaderTask(this.loader, this.uri, fd));
    }

    /**
     * Gives other classes direct access to the live listener list, not a copy.
     */
    public static ArrayList getListeners(ServiceResultReceiver receiver) {
        return receiver.listeners;
    }
}
