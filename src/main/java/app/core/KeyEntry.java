package app.core;

public final class KeyEntry {
  public final KeyHandle key;
  public final String typeUrl;
  public final String serializedValue;

  public KeyEntry(KeyHandle key, String typeUrl, String serializedValue) {
    this.key = key;
    this.typeUrl = typeUrl;
    this.serializedValue = serializedValue;
  }
}
