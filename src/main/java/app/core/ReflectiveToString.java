/*
 * Renders a ProtoMessage3 tree as indented debug text by reflection. toDebugString starts
 * appendObject with a null name and an empty indent. appendObject then recurses into public
 * non-static fields and into properties found through pairs of accessor methods. Nested messages
 * become named blocks: the shared indent buffer p grows on entry and is cut back to its saved
 * length on exit, so every recursive call leaves it as it found it. Leaf values are written with
 * snake_case names, strings are truncated and escaped, and byte arrays are quoted.
 */
package app.core;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Builds debug text for message objects by reflection.
 */
public final class ReflectiveToString {

  public static <T extends ProtoMessage3> String toDebugString(final T message) {
    String stringOut;
    String errorPrefix = ShiftCodec.decodeShiftString("", (short) (KeyProviderB.getKey() ^ 0xFFFF9FCD));
    // A null message yields an empty string without touching reflection.
    if (message == null) {
      return "";
    }
    StringBuffer buf = new StringBuffer();
    try {
      // The root is passed with a null name, so it gets no header or closing text; only its
      // contents appear.
      appendObject(null, message, new StringBuffer(), buf);
      stringOut = buf.toString();
    } catch (IllegalAccessException e) {
      String valueOf = String.valueOf(e.getMessage());
      // When the exception has no message text, only the error prefix is returned, as a new copy.
      stringOut = valueOf.length() != 0 ? errorPrefix.concat(valueOf) : new String(errorPrefix);
    } catch (InvocationTargetException e2) {
      String valueOf2 = String.valueOf(e2.getMessage());
      stringOut = valueOf2.length() != 0 ? errorPrefix.concat(valueOf2) : new String(errorPrefix);
    }
    return stringOut;
  }

  /**
   * The first character is lowercased with no underscore, and each later uppercase letter gets
   * one: "fooBar" becomes "foo_bar" and "URL" becomes "u_r_l". Empty input gives an empty result.
   */
  public static String toSnakeCase(String x) {
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < x.length(); i++) {
      char c = x.charAt(i);
      if (i == 0) {
        result.append(Character.toLowerCase(c));
      } else if (Character.isUpperCase(c)) {
        result.append('_').append(Character.toLowerCase(c));
      } else {
        result.append(c);
      }
    }
    return result.toString();
  }

  public static void appendObject(String name, Object field, StringBuffer p, StringBuffer buf)
      throws IllegalAccessException, InvocationTargetException {
    // Null values, including unset fields and array elements, are skipped with no output at all.
    if (field == null) {
      return;
    }
    if (field instanceof ProtoMessage3) {
      // Saves the indent length so the block can restore it after its children.
      int origLen = p.length();
      if (name != null) {
        // Writes the block header: the current indent, the snake_case name, then an opening text
        // from OffsetCodec.
        buf.append(p).append(toSnakeCase(name)).append(OffsetCodec.decodeWithOffset("", (short) (KeyProviderB.getKey() ^ 0xFFFFA016)));
        // The indent extension appended to p below is derived from two SeedState keys, and every
        // child of this block inherits it.
        short levelKey = (short) (SeedState.getSeed() ^ 0xffffd81f);
        short levelKey2 = (short) (SeedState.getSeed() ^ 0xffff9eb9);
        int[] levelPrefix = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
          int codePoint = iterator.nextCodePoint();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          levelPrefix[index] = codec.fromValue(levelKey + index + codec.toValue(codePoint) - levelKey2);
          index++;
        }
        p.append(new String(levelPrefix, 0, index));
      }
      ProtoMessage3 gp = (ProtoMessage3) field;
      // getFields covers public fields, inherited ones included; the checks below also skip static
      // fields.
      Field[] fields = gp.getClass().getFields();
      for (Field f : fields) {
        int modifiers = f.getModifiers();
        String fName = f.getName();
        // One computed field name is excluded, together with any name that starts or ends with the
        // marker derived below.
        short excludedKey = (short) (SeedState.getSeed() ^ 0xfffff7c4);
        int[] excludedName = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
          int codePoint = iterator.nextCodePoint();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          excludedName[index] = codec.fromValue(codec.toValue(codePoint) - (excludedKey + excludedKey + index));
          index++;
        }
        if (!new String(excludedName, 0, index).equals(fName) && (modifiers & Modifier.PUBLIC) == Modifier.PUBLIC
            && (modifiers & Modifier.STATIC) != Modifier.STATIC) {
          String marker = PairCodec.decryptString("", (short) (SeedState.getSeed() ^ 0xFFFFDCDC), (short) (SeedState.getSeed() ^ 0xFFFFF069));
          if (!fName.startsWith(marker) && !fName.endsWith(marker)) {
            Class<?> type = f.getType();
            Object nestedField = f.get(gp);
            // Arrays other than byte[] are expanded into one entry per element, each under the
            // field's name, and a null array adds nothing. byte[] falls through to the leaf path,
            // which prints it as one quoted value.
            if (type.isArray() && type.getComponentType() != Byte.TYPE) {
              int len = nestedField == null ? 0 : Array.getLength(nestedField);
              for (int i = 0; i < len; i++) {
                appendObject(fName, Array.get(nestedField, i), p, buf);
              }
            } else {
              appendObject(fName, nestedField, p, buf);
            }
          }
        }
      }
      // Also walks public methods: for each name that has the decoded prefix, a check method and a
      // read method are located by name.
      for (Method method : gp.getClass().getMethods()) {
        String methodName = method.getName();
        String prefix = StringCodec.decodeStringWithXor("", (short) (SeedState.getSeed() ^ 0xFFFFF47A));
        if (methodName.startsWith(prefix)) {
          // substring(3) drops the first three characters of the method name to form the property
          // name used for the other two lookups.
          String propertyName = methodName.substring(3);
          String checkPrefix = KeyedCodec.decrypt("", (short) (SeedState.getSeed() ^ 0xFFFFB3AB), (short) (SeedState.getSeed() ^ 0xFFFFFD97));
          try {
            String checkSuffix = String.valueOf(propertyName);
            Method checkMethod = gp.getClass().getMethod(checkSuffix.length() != 0 ? checkPrefix.concat(checkSuffix) : new String(checkPrefix));
            // The check method's result is cast to Boolean. Only a true result leads to the read
            // method being called and its value written under the property name.
            if ((Boolean) checkMethod.invoke(gp)) {
              String readPrefix = Utils2.decodeShifted("", (short) (SeedState.getSeed() ^ 0xFFFFB844));
              String readSuffix = String.valueOf(propertyName);
              Method readMethod = gp.getClass().getMethod(readSuffix.length() != 0 ? readPrefix.concat(readSuffix) : new String(readPrefix));
              appendObject(propertyName, readMethod.invoke(gp), p, buf);
            }
          } catch (NoSuchMethodException e) {
            // no matching accessor; skip this method
          }
        }
      }
      if (name != null) {
        // Restores the parent indent before writing the closing text, so the close lines up with
        // the header.
        p.setLength(origLen);
        StringBuffer closing = buf.append(p);
        short closeKey = (short) (KeySource.key() ^ 0xffffe4f4);
        int[] closeText = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
          int codePoint = iterator.nextCodePoint();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          closeText[index] = codec.fromValue((closeKey ^ index) + codec.toValue(codePoint));
          index++;
        }
        closing.append(new String(closeText, 0, index));
      }
    } else {
      // Leaf path: each non-message value is one entry of indent, snake_case name and separator
      // text, then the value.
      String lowerName = toSnakeCase(name);
      buf.append(p).append(lowerName);
      short key = (short) (SeedProvider.getSeed() ^ 0x43a2);
      short key2 = (short) (SeedProvider.getSeed() ^ 0x4725);
      int[] decoded = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int value = codec.toValue(codePoint);
        short[] table = DecodeTable.table;
        decoded[index] = codec.fromValue((table[index % table.length] ^ key + key + index * key2) + value);
        index++;
      }
      buf.append(new String(decoded, 0, index));
      if (field instanceof String) {
        String escaped = (String) field;
        short skipKey = (short) (SeedState.getSeed() ^ 0xffff88fa);
        short skipKey2 = (short) (SeedState.getSeed() ^ 0xffffb785);
        int[] skipPrefix = new int["".length()];
        CodePointIterator skipIterator = new CodePointIterator("");
        int skipIndex = 0;
        while (skipIterator.hasNext()) {
          int codePoint = skipIterator.nextCodePoint();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          skipPrefix[skipIndex] = codec.fromValue((skipIndex * skipKey2 ^ skipKey) + codec.toValue(codePoint));
          skipIndex++;
        }
        // Strings longer than 200 characters that lack the skip prefix are cut. A 250-character
        // value keeps its first 200 characters, followed by the decoded suffix.
        if (!escaped.startsWith(new String(skipPrefix, 0, skipIndex))
            && escaped.length() > 200) {
          String valueOf3 = String.valueOf(escaped.substring(0, 200));
          short suffixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x478c);
          int[] suffix = new int["".length()];
          CodePointIterator suffixIterator = new CodePointIterator("");
          int suffixIndex = 0;
          while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffix[suffixIndex] = codec.fromValue(suffixKey + suffixKey + suffixIndex + codec.toValue(codePoint));
            suffixIndex++;
          }
          escaped = valueOf3.concat(new String(suffix, 0, suffixIndex));
        }
        int len = escaped.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
          char ch = escaped.charAt(i);
          // Characters outside printable ASCII 32 to 126, and both quote characters, are replaced
          // by a formatted form of their numeric value. A newline, for example, passes 10 to the
          // format.
          if (ch < 32 || ch > 126 || ch == '"'
              || ch == '\'') {
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(ch);
            short formatKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x13ff);
            short formatKey2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x8e0);
            int[] format = new int["".length()];
            CodePointIterator formatIterator = new CodePointIterator("");
            int formatIndex = 0;
            while (formatIterator.hasNext()) {
              int codePoint = formatIterator.nextCodePoint();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              format[formatIndex] = codec.fromValue(codec.toValue(codePoint) - (formatKey + formatIndex) - formatKey2);
              formatIndex++;
            }
            sb.append(String.format(new String(format, 0, formatIndex), objArr));
          } else {
            sb.append(ch);
          }
        }
        escaped = sb.toString();
        short delimiterKey = (short) (KeyProviderI.getKey() ^ 0xffff89f1);
        int[] delimiterText = new int["".length()];
        CodePointIterator delimiterIterator = new CodePointIterator("");
        int delimiterIndex = 0;
        while (delimiterIterator.hasNext()) {
          int codePoint = delimiterIterator.nextCodePoint();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          delimiterText[delimiterIndex] = codec.fromValue(codec.toValue(codePoint) - (delimiterKey + delimiterKey + delimiterKey + delimiterIndex));
          delimiterIndex++;
        }
        String delimiter = new String(delimiterText, 0, delimiterIndex);
        // The same delimiter text wraps the escaped string on both sides.
        buf.append(delimiter).append(escaped).append(delimiter);
      } else if (field instanceof byte[]) {
        byte[] b = (byte[]) field;
        if (b == null) {
          buf.append(ShiftCodec.decodeXorString("", (short) (KeyProviderI.getKey() ^ 0xffffedf3)));
        } else {
          buf.append('\"');
          for (int j = 0; j < b.length; j++) {
            // Masking with 255 makes the byte unsigned, so -1 becomes 255 and is formatted instead
            // of printed raw. Backslash (92) and double quote (34) get a backslash before them.
            int ch = b[j] & 255;
            if (ch == 92 || ch == 34) {
              buf.append('\\').append((char) ch);
            } else if (ch >= 32 && ch < 127) {
              buf.append((char) ch);
            } else {
              Object[] objArr2 = new Object[1];
              objArr2[0] = Integer.valueOf(ch);
              buf.append(String.format(StringCodec.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x5285), (short) (RandomState.getSeed() ^ 0x215f)), objArr2));
            }
          }
          buf.append('\"');
        }
      } else {
        // Any other value is appended through its toString.
        buf.append(field);
      }
      // The end text derived from two SecureRandomSource seeds closes every leaf entry, whatever
      // the value's type.
      short endKey = (short) (SecureRandomSource.getSeedInt() ^ 0x7eb1);
      short endKey2 = (short) (SecureRandomSource.getSeedInt() ^ 0x3d77);
      int[] endText = new int["".length()];
      CodePointIterator endIterator = new CodePointIterator("");
      int endIndex = 0;
      while (endIterator.hasNext()) {
        int codePoint = endIterator.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        endText[endIndex] = codec.fromValue(endKey + endIndex + codec.toValue(codePoint) + endKey2);
        endIndex++;
      }
      buf.append(new String(endText, 0, endIndex));
    }
  }

}
