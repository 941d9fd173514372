package app.core;

import java.util.Map;

/**
 * Hears that one pending setting was written to the device: records it in the settings to sync, starts the
 * sync, and counts the setting as done.
 */
public class MapEntryConsumer2 implements Callback6<Object> {
    public final SessionController controller;
    public final Map.Entry entry;
    public final DiscoveryResult pending;
    public final Flags flags;
    public final CountdownCallback countdown;

    public MapEntryConsumer2(SessionController controller, Map.Entry entry, DiscoveryResult pending, Flags flags,
            CountdownCallback countdown) {
        this.controller = controller;
        this.entry = entry;
        this.pending = pending;
        this.flags = flags;
        this.countdown = countdown;
    }

    @Override
    public void onSuccess(Object value) {
        FieldAccessor3 accessor = this.controller.handlers.get(this.entry.getKey());
        if (accessor != null) {
            accessor.set(this.pending.settings, value);
            SessionController.ensureLoadedWith(this.controller, this.pending, this.flags);
        }
        this.countdown.onSuccess(value);
    }

    @Override
    public void onError(GeneralException error) {
        this.countdown.onError(error);
    }
}
