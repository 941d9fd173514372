/*
 * Passes data-listener callbacks on to a media browser service. Received items are turned into
 * MediaItems and delivered through onLoadChildren, either once or once for each registered
 * subscription, with each subscription's options used to cut out a page of the list. Messages
 * become onUnsubscribe calls.
 */
package app.core;

import android.support.v4.media.MediaBrowserCompat;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public class EventDispatcher5 implements DataListener {
    public final MediaBrowserServiceBase source;

    public EventDispatcher5(MediaBrowserServiceBase source) {
        this.source = source;
    }

    @Override
    public void onDataReceived(String name, List<?> items) {
        SubscriptionStore subscription;

        // Whether the reference is absent or its get returns null, the full list is delivered once
        // without options.
        if (source.callback == null) {
            subscription = null;
        } else {
            subscription = source.callback.get();
        }

        if (subscription == null) {
            source.onLoadChildren(name, MediaBrowserCompat.MediaItem.fromMediaItemList(items));
        } else {
            List<MediaBrowserCompat.MediaItem> entries = MediaBrowserCompat.MediaItem.fromMediaItemList(items);
            List<MediaBrowserServiceBase> callbacks = subscription.getCallbacks();
            // Options are read by the same index as callbacks, so this list must be at least as
            // long as the callbacks list.
            List<Bundle> options = subscription.getOptionsList();

            for (int i = 0; i < callbacks.size(); i++) {
                Bundle bundle = options.get(i);

                // A null bundle means no paging, so the full list goes out without options.
                if (bundle == null) {
                    source.onLoadChildren(name, entries);
                } else {
                    source.onLoadChildren(name, paginate(entries, bundle), bundle);
                }
            }
        }
    }

    @Override
    public void onMessage(String name) {
        source.onUnsubscribe(name);
    }

    /**
     * Reads a page index and a page size from two bundle keys, each defaulting to -1. A null list
     * is returned as null.
     */
    public List<MediaBrowserCompat.MediaItem> paginate(List<MediaBrowserCompat.MediaItem> items, Bundle options) {
        if (items == null) {
            return null;
        } else {
            short shift = (short) (KeyProviderB.value() ^ 0xffff83d9);
            short step = (short) (KeyProviderB.value() ^ 0xffffde1c);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable table = CharTable.of(codePoint);
                codePoints[index] = table.fromOffset(table.toOffset(codePoint) - (index * step ^ shift));
                index++;
            }
            int page = options.getInt(new String(codePoints, 0, index), -1);
            int pageSize = options.getInt(LabelDecoder.decodeWithKey("", (short) (SecureRandomSource2.value() ^ 0x726d)), -1);
            // Only when both keys are absent is the list returned unchanged.
            boolean isPage = (page == -1) && (pageSize == -1);

            if (isPage) {
                return items;
            } else {
                // For page 2 and size 10, start is 20 and end is 30. A list of 25 gets items 20 to
                // 24, and a list of 20 gets an empty list.
                int start = pageSize * page;
                int end = start + pageSize;

                // If only one key is set, the other stays at -1, which fails these checks and
                // gives an empty list.
                isPage = (page < 0) || (pageSize < 1) || (start >= items.size());

                if (isPage) {
                    return Collections.emptyList();
                } else {
                    if (end > items.size()) {
                        end = items.size();
                    }

                    // subList returns a view backed by items, not a copy.
                    return items.subList(start, end);
                }
            }
        }
    }
}
