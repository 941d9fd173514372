package app.core;

/**
 * Provides a reader of the owner's float setting.
 */
public class FloatStreamProvider {

  public final ClientHub owner;

  public FloatStreamProvider(ClientHub owner) {
    this.owner = owner;
  }

  public Reader3<Float> getFloatStream() {
    return ClientHub.getBackend(owner)
        .forKey(SettingKey.zoomLevel)
        .values()
        .toReader();
  }

}
