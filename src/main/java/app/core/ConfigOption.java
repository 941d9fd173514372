/*
 * Base for typed options that carry an id, a key and a value. Each instance registers itself with
 * the stats service while it is being built. get() asks the config service to resolve the option,
 * while getValue() returns the stored value. The static factories only wrap the constructors of
 * the concrete subclasses.
 */
package app.core;

@Deprecated
public abstract class ConfigOption<T> {

  public final String key;

  public final int id;

  public final T value;

  public ConfigOption(int id, String key, T value) {
    this.id = id;
    this.key = key;
    this.value = value;
    // Creating any option adds it as a listener, so construction has this side effect.
    ServiceLocator.getStats().addListener(this);
  }

  /**
   * Factory method
   **/
  @Deprecated
  public static RemoteLongCall newLongOption(
      int id, String key, long value) {
    return new RemoteLongCall(id, key, value);
  }

  /**
   * Factory method
   **/
  @Deprecated
  public static RemoteIntParam newIntOption(
      int id, String key, int value) {
    return new RemoteIntParam(id, key, value);
  }

  /**
   * Factory method
   **/
  @Deprecated
  public static RemoteBooleanParam newBooleanOption(int id, String key,
      Boolean value) {
    return new RemoteBooleanParam(id, key, value);
  }

  /**
   * Factory method
   **/
  @Deprecated
  public static SafeRequest newStringOption(int id, String key,
      String value) {
    return new SafeRequest(id, key, value);
  }

  /**
   * Each subclass reads its own typed value from an AuthSession.
   */
  public abstract T read(AuthSession config);

  public final String getKey() {
    return key;
  }

  @Deprecated
  public final int getId() {
    return id;
  }

  public final T getValue() {
    return value;
  }

  /**
   * Resolution goes through ServiceLocator, not through the stored value field.
   */
  public T get() {
    return ServiceLocator.getConfig().resolve(this);
  }
}
