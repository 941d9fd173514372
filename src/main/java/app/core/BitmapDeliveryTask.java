/*
 * Runs one delivery for a finished load, handing the bitmap or a fallback resource to each waiting
 * target of the uri. The task removes the uri's receiver from the loader's map and updates each of
 * its targets. It then releases the latch and finally drops the uri from the loader's pending set
 * under the loader's lock. Because the receiver is removed rather than read, a second run for the
 * same uri finds nothing to deliver.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Delivers a loaded bitmap, or the failure to load one, to the targets waiting for a uri.
 */
public final class BitmapDeliveryTask implements Runnable {
    public final ImageLoader cache;
    public final Uri uri;
    public final Bitmap bitmap;
    /**
     * Counted down once per run, even when no receiver was waiting, so a thread blocked on it is
     * released in every case.
     */
    public final CountDownLatch latch;
    public boolean delivered;

    public BitmapDeliveryTask(ImageLoader callback,
                       Uri uri,
                       Bitmap result,
                       boolean delivered,
                       CountDownLatch latch) {
        this.cache = callback;
        this.uri = uri;
        this.bitmap = result;
        this.delivered = delivered;
        this.latch = latch;
    }

    @Override
    public final void run() {
        // The loop assembles the text that is handed to the thread check below before any loader
        // state is touched.
        short threadSeed = (short) (BaseSeed.get() ^ 0xa6c);
        int[] threadChars = new int["".length()];
        CodePointReader threadReader = new CodePointReader("");
        int threadCount = 0;
        while (threadReader.hasNext()) {
            int code = threadReader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            threadChars[threadCount] = codec.fromValue((threadSeed ^ threadCount) + codec.toValue(code));
            threadCount++;
        }
        Preconditions5.checkOnMainThread(new String(threadChars, 0, threadCount));
        boolean isSuccess = bitmap != null;

        // Removing the entry both fetches the targets and ensures no later delivery for this uri
        // reaches them again.
        ServiceResultReceiver imageReceiver = ImageLoader.getResultsByUri(cache).remove(uri);

        if (imageReceiver != null) {
            ArrayList<ImageTarget> listeners = ServiceResultReceiver.getListeners(imageReceiver);
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0, z = listeners.size(); i < z; i++) {
                ImageTarget listener = listeners.get(i);
                if (bitmap != null && isSuccess) {
                    listener.setBitmap(ImageLoader.getContext(cache), bitmap, false);
                } else {
                    // A failed load stamps the uri with the current elapsed-realtime clock before
                    // the fallback resource is shown.
                    ImageLoader.getTimestamps(cache).put(uri, SystemClock.elapsedRealtime());
                    listener.setResource(ImageLoader.getContext(cache), ImageLoader.getStats(cache), false);
                }
                // Ordinary targets are dropped from the loader's request map once served.
                // TargetImageRequest instances are left in it.
                if (!(listener instanceof TargetImageRequest)) {
                    ImageLoader.getRequests(cache).remove(listener);
                }
            }
        }
        latch.countDown();
        synchronized(ImageLoader.getLock()) {
            ImageLoader.getPendingUris().remove(uri);
        }
    }
}
