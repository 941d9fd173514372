/*
 * An immutable record of a key together with its type URL and serialized value, all set in the
 * constructor.
 */
package app.core;

public final class KeyEntry {
  public final Key key;
  public final String typeUrl;
  public final String serializedValue;

  public KeyEntry(Key key, String typeUrl, String serializedValue) {
    this.key = key;
    this.typeUrl = typeUrl;
    this.serializedValue = serializedValue;
  }
}
