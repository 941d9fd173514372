/*
 * Collects a context and a limit, then builds a FrameDetector around a RemoteDecoder that shares
 * the same options object.
 */
package app.core;

import android.content.Context;

public class Builder2 {
    public Context context;
    public SyncStatus options;

    public Builder2(Context context) {
        this.context = context;
        options = new SyncStatus();
    }

    public Builder2 setLimit(int limit) {
        // The limit goes into the options' code field, which build passes on.
        options.code = limit;
        return this;
    }

    public FrameDetector build() {
        RemoteDecoder decoder = new RemoteDecoder(context, options);
        return new FrameDetector(decoder);
    }
}
