package app.core;

import java.util.Map;

/**
 * Applies the value delivered for one map entry to the owner's request and resumes processing.
 */
public class MapEntryCallback implements Callback6<Object> {
    public final RequestProcessor owner;
    public final Map.Entry entry;

    public MapEntryCallback(RequestProcessor owner, Map.Entry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * Stores the payload through the handler registered for the entry's key, if any, and then
     * restarts the owner.
     *
     * @param payload the value to store
     */
    @Override
    public void onSuccess(Object payload) {
        FieldAccessor3 fieldAccessor = owner.handlers.get(entry.getKey());
        if (fieldAccessor != null) {
            fieldAccessor.set(RequestProcessor.getRequest(owner).settings, payload);
        }
        RequestProcessor processor = this.owner;
        RequestProcessor.startOnce(processor, RequestProcessor.getRequest(processor), RequestProcessor.getState(this.owner));
    }

    /**
     * Logs the entry's key and value.
     *
     * @param e the {@link GeneralException} specifying the cause of the error
     */
    @Override
    public void onError(GeneralException e) {
        Logger3.error(TextTools.decodeWithKeys("", (short) (KeyProviderI.getKeyInt() ^ 0xffff8356), (short) (KeyProviderI.getKeyInt() ^ 0xffffda0d)) + entry.getKey() + ReflectionUtil.decodeString("", (short) (RandomState.getSeed() ^ 0x4501)) + entry.getValue());
    }
}
