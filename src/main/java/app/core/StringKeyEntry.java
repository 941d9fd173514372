/*
 * A string-valued config flag whose readValue ignores the serialized text and looks its key up
 * through a ValueLookup, passing along the default.
 */
package app.core;

public final class StringKeyEntry extends ConfigFlag2 {

  public StringKeyEntry(String key, String defaultValue) {
    super(key, defaultValue);
  }

  @Override
  public final Object readValue(String serializedValue) {
    ValueLookup provider =
        (ValueLookup) Preconditions3.checkNotNull(null);
    return provider.getValue(key, (String) defaultValue);
  }
}
