/*
 * Serves one image request for an ImageLoader. It first asserts the main thread and detaches the
 * target from any receiver it was already registered with. It then answers from the empty-uri
 * placeholder, the bitmap cache or a recent timestamp. Otherwise it shows the empty state and
 * attaches the target to a per-uri ServiceResultReceiver. That receiver is sent only if the uri is
 * not already pending under the loader's lock.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

public final class ImageLoadTask implements Runnable
{
    public final ImageLoader owner;
	public final ImageTarget request;

    public ImageLoadTask(ImageLoader imageLoader, ImageTarget imageTarget)
    {
        owner = imageLoader;
        request = imageTarget;
    }

    public final void run() {
        short key = (short) (OffsetSource.value() ^ 0xffffe038);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + length));
            length++;
        }
        Preconditions5.checkOnMainThread(new String(chars, 0, length));
        // Unlinks the target from a receiver it was registered with earlier, so afterwards it
        // listens to at most the receiver attached below.
        ServiceResultReceiver serviceResultReceiver = (ServiceResultReceiver)ImageLoader.getRequests(owner).get(request);
        if (serviceResultReceiver != null) {
            ImageLoader.getRequests(owner).remove(request);
            serviceResultReceiver.removeListener(request);
        }
        UriKey uriKey = request.request;
        // A null or Uri.EMPTY uri never starts a load; the target gets the placeholder resource
        // and the method ends.
        if (uriKey.uri == null || Uri.EMPTY.equals(uriKey.uri)) {
            request.setResource(ImageLoader.getContext(owner), ImageLoader.getStats(owner), true);
            return;
        }
        Bitmap bitmap = ImageLoader.getBitmap(owner, uriKey);
        if (bitmap != null) {
            request.setBitmap(ImageLoader.getContext(owner), bitmap, true);
            return;
        }
        // Timestamps are elapsedRealtime values per uri. Within 3600000 ms (one hour) the
        // placeholder is shown and no load starts. For example, an entry 10 minutes old returns
        // early, while one 61 minutes old is removed and the load goes ahead.
        Long long_ = (Long)ImageLoader.getTimestamps(owner).get(uriKey.uri);
        if (long_ != null) {
            long l1 = SystemClock.elapsedRealtime() - long_;
            if (l1 < 3600000) {
                request.setResource(ImageLoader.getContext(owner), ImageLoader.getStats(owner), true);
                return;
            }
            ImageLoader.getTimestamps(owner).remove(uriKey.uri);
        }
        request.setEmpty(ImageLoader.getContext(owner), ImageLoader.getStats(owner));
        // All targets asking for the same uri share one receiver, which is created and stored the
        // first time that uri is requested.
        serviceResultReceiver = (ServiceResultReceiver)ImageLoader.getResultsByUri(owner).get(uriKey.uri);
        if (serviceResultReceiver == null) {
            serviceResultReceiver = new ServiceResultReceiver(owner, uriKey.uri);
            ImageLoader.getResultsByUri(owner).put(uriKey.uri, serviceResultReceiver);
        }
        serviceResultReceiver.addListener(request);
        // TargetImageRequest targets are left out of the requests map, so the unlinking step at
        // the top of run never finds them.
        if (!(request instanceof TargetImageRequest)) {
            ImageLoader.getRequests(owner).put(request, serviceResultReceiver);
        }
        // Because the pending set is checked and updated under the shared lock, send runs at most
        // once per uri while that uri stays in the set.
        synchronized (ImageLoader.getLock()) {
	        if (!ImageLoader.getPendingUris().contains(
			        uriKey.uri))
		        {
	            ImageLoader.getPendingUris().add(uriKey.uri);
	            serviceResultReceiver.send();
            }
        }
    }
}
