package app.core;

/** {@link CodecSlot} for an integer field in {@link ConfigPayload}. */
public final class IntegerFieldConverter implements CodecSlot<Integer, ConfigPayload> {
  @Override
  public Integer get(ConfigPayload container) {
    return container.minor;
  }

  @Override
  public void set(ConfigPayload container, Integer value) {
    container.minor = value;
  }
}
