/*
 * Reads and writes the flag inside a bundle's general settings: a missing settings object reads as
 * null, and writing creates one first.
 */
package app.core;

/** A {@link FieldAccessor3} for a {@link Boolean} field. */
public final class BooleanFieldAccessor4 implements FieldAccessor3 {
  @Override
  public Object readField(ConfigBundle proto) {
    return proto.general == null ? null : proto.general.flag;
  }

  @Override
  public void writeField(ConfigBundle proto, Object value) {
    if (proto.general == null) {
      proto.general = new GeneralSettings();
    }

    proto.general.flag = (Boolean) value;
  }
}
