/*
 * Holds a fixed key and name; the label returned is the key.
 */
package app.core;

public class KeyValuePair implements LabelProvider {
  public final String key;
  public final String name;

  public KeyValuePair(String k, String n) {
    key = k;
    name = n;
  }

  @Override
  public String getLabel() {
    return key;
  }

  @Override
  public String getName() {
    return name;
  }
}
