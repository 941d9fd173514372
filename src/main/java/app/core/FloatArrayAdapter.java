/*
 * Writes a float array as an array header followed by its values, where the header stores the
 * length plus one so that 0 can stand for null. For example, {1.5f, 2f} writes header 3, and
 * reading header 3 returns readFloats(2).
 */
package app.core;

public class FloatArrayAdapter extends app.core.BaseTypeAdapter<float[]> {
  public FloatArrayAdapter() {
    setEnabled(true);
  }

  @Override
  public void write(AdapterContext context, app.core.JsonWriter2 writer, float[] value)
          {
    if (value == null) {
      writer.writeArrayHeader(0, true);
    } else {
      writer.writeArrayHeader(value.length + 1, true);
      writer.writeFloats(value);
    }
  }

  @Override
  public float[] read(AdapterContext context, app.core.JsonReader2 reader, Class<float[]> type)
           {
    int legacy_flags = reader.readArrayHeader(true);
    if (legacy_flags == 0) return null;
    return reader.readFloats(legacy_flags - 1);
  }

  @Override
  public float[] copy(AdapterContext ctx, float[] array) {
    float[] new_array = new float[array.length];
    System.arraycopy(array, 0, new_array, 0, new_array.length);
    return new_array;
  }
}
