package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriptions to one media item's children: each subscriber's callback, with the options (a page of
 * the children, or null for all) that it subscribed with, at the same index.
 */
public class SubscriptionStore {
    public final List<MediaBrowserServiceBase> callbacks = new ArrayList<>();
    public final List<Bundle> optionsList = new ArrayList<>();

    public List<MediaBrowserServiceBase> getCallbacks() {
        return callbacks;
    }

    public List<Bundle> getOptionsList() {
        return optionsList;
    }
}
