package app.core;

public class CharArraySerializer extends BaseTypeAdapter<char[]> {

  public CharArraySerializer() {
    setEnabled(true);
  }

  @Override
  public void write(final AdapterContext _session, final JsonWriter2 _out, final char[] values) {
    if (values == null) {
      _out.writeArrayHeader(0, true);
    } else {
      // first: array header (w/ bonus marker) to be able to indicate nulls
      _out.writeArrayHeader(values.length + 1, true);
      _out.writeChars(values);
    }
  }

  @Override
  public char[] read(final AdapterContext _session, final JsonReader2 _in, final Class<char[]> _class) {
    int len = _in.readArrayLength(true);
    if (len == 0) {
      return null;
    }
    // note: reduce by one for marker used
    return _in.readChars(len - 1);
  }

  @Override
  public char[] copy(final AdapterContext _session, final char[] _from) {
    final int len = _from.length;
    char[] tmpChars = new char[len];
    System.arraycopy(_from, 0, tmpChars, 0, len);
    return tmpChars;
  }
}
