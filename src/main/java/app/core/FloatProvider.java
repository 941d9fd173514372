/*
 * Exposes two float settings from the backend of a ClientHub: volume as a plain reader, and scale
 * factor as a cached observable.
 */
package app.core;

public class FloatProvider {

    public final ClientHub source;

    public FloatProvider(ClientHub source) {
        this.source = source;
    }

    public Reader3<Float> getFloatFlow() {
        return ClientHub.getBackend(source)
                .forKey(SettingKey.volume)
                .asFloat()
                .reader();
    }

    /**
     * Unlike getFloatFlow, this reads the scaleFactor key and adds a cache step before observe, so
     * observers get the cached scale value.
     */
    public ObservableCall<Float> getFloatState(){
        return ClientHub.getBackend(source)
                .forKey(SettingKey.scaleFactor)
                .asFloat()
                .cached()
                .observe();
    }

}
