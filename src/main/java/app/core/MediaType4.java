/*
 * Holds a media type name and its parameter map. Both must be non-null, and the constructor
 * lower-cases the parameter keys under Locale.US and freezes the map. withCharset copies the
 * parameters, adds the charset's name under a fixed key and builds a new instance. getCharset
 * looks up a parameter under a computed key and falls back to ByteCounts.DEFAULT_CHARSET.
 * Null-check messages and fixed keys are produced at run time by helper decoders or keyed
 * character shifts.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A media type name together with its parameters.
 */
public final class MediaType4 {
  public final String name;
  public final Map<String, String> parameters;

  public MediaType4(String name, Map<String, String> parameters) {
    short nameKey1 = (short) (RandomSource.value() ^ 0x1808);
    short nameKey2 = (short) (RandomSource.value() ^ 0x3bc);
    int[] nameMessage = new int["".length()];
    CodePointReader nameReader = new CodePointReader("");
    int nameLength = 0;
    while (nameReader.hasNext()) {
      int codePoint = nameReader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      // Each offset is raised by both keys plus its index; the result becomes the message for the
      // null check below.
      nameMessage[nameLength] = shifter.fromOffset(nameKey1 + nameLength + shifter.toOffset(codePoint) + nameKey2);
      nameLength++;
    }
    Objects.requireNonNull(name, new String(nameMessage, 0, nameLength));
    short paramsKey = (short) (RandomState.value() ^ 0x1308);
    int[] paramsMessage = new int["".length()];
    CodePointReader paramsReader = new CodePointReader("");
    int paramsLength = 0;
    while (paramsReader.hasNext()) {
      int codePoint = paramsReader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      int offset = shifter.toOffset(codePoint);
      short[] table = KeyTable.VALUES;
      // Because + binds tighter than ^, the table entry is XORed with (2 * paramsKey + index), and
      // the offset is added afterwards.
      paramsMessage[paramsLength] = shifter.fromOffset((table[paramsLength % table.length] ^ paramsKey + paramsKey + paramsLength) + offset);
      paramsLength++;
    }
    Objects.requireNonNull(parameters, new String(paramsMessage, 0, paramsLength));
    this.name = name;
    // LinkedHashMap keeps the caller's order; keys that differ only in case collapse, later value
    // winning, e.g. {Charset=a, charset=b} becomes {charset=b}, and null keys stay null.
    Map<String, String> paramsMap = new LinkedHashMap<>();
    for (Map.Entry<String, String> e : parameters.entrySet()) {
      paramsMap.put(e.getKey() != null ? e.getKey().toLowerCase(Locale.US) : null, e.getValue());
    }
    // Wraps a private copy read-only, so later changes to the caller's map do not reach this
    // instance.
    this.parameters = Collections.unmodifiableMap(paramsMap);
  }

  public MediaType4(String name, String value) {
    short key = (short) (MaskSource.value() ^ 0xffffaf5a);
    int[] message = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      // Here the key is counted three times and added to the index before being subtracted from
      // each offset.
      message[length] = shifter.fromOffset(shifter.toOffset(codePoint) - (key + key + key + length));
      length++;
    }
    Objects.requireNonNull(name, new String(message, 0, length));
    Objects.requireNonNull(value, TextTools.decodeString("", (short) (SaltSource.value() ^ 0xffffd602)));
    this.name = name;
    // One computed key maps to value; this map is immutable, and its key is not lower-cased as in
    // the other constructor.
    Map<String, String> paramsMap = Collections.singletonMap(StringCodec.decode("", (short) (KeySource.value() ^ 0x2113),
        (short) (KeySource.value() ^ 0x7016)), value);
    this.parameters = paramsMap;
  }

  /**
   * Returns a new MediaType4 containing all the parameters of {@code this} and
   * the name of {@code charset}.
   */
  public MediaType4 withCharset(final Charset charset) {
    Objects.requireNonNull(charset, NameDecoder.decode("", (short) (KeySource.value() ^ 0x3688)));
    // Works on a copy so this instance is unchanged; put replaces any entry under the same key,
    // and the new instance lower-cases keys again.
    var map = new LinkedHashMap<>(parameters);
    String charsetName = charset.name();
    String keyPart = EncryptionUtil.decodeString("", (short) (OffsetSource.value() ^ 0x51f8), (short) (OffsetSource.value() ^ 0x13e9));
    map.put(keyPart, charsetName);
    return new MediaType4(name, map);
  }

  /**
   * Returns the media type name
   * @return MediaType4 as String
   */
  public String getName() {
    return name;
  }

  /**
   * Returns parameter map set
   * @return parameter map set
   */
  public Map<String, String> getParameters() {
    return parameters;
  }

  /**
   * Returns the value of one fixed parameter
   * @return the parameter value or null if not set
   */
  public String getParameter() {
    // The key is computed again on every call; returns null when no entry has it.
    return parameters.get(KeyDecoder.decode("", (short) (OffsetSource.value() ^ 0x150a)));
  }

  /**
   * Returns the charset of this Media Type4.
   * If the parameter is missing or names no valid charset, the default charset is returned.
   *
   * @return The charset of this Media Type4
   */
  public Charset getCharset() {
    String charsetName = parameters.get(TextTools.decode("", (short) (MaskSource.value() ^ 0xffff8a7c)));
    if (charsetName != null) {
      try {
        // Charset.forName throws on illegal or unsupported names; catching here means a bad name,
        // like a missing one, yields the default charset.
        return Charset.forName(charsetName);
      }
      catch (Exception e) {
        return ByteCounts.DEFAULT_CHARSET;
      }
    }
    else
      return ByteCounts.DEFAULT_CHARSET;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (other instanceof MediaType4) {
      MediaType4 that = (MediaType4) other;
      return that.name.equals(name) && that.parameters.equals(parameters);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields equals compares, so equal instances hash alike; e.g. a zero name
    // hash and an empty map give 899 * 31 = 27869.
    return (899 + name.hashCode())
        * 31 + parameters.hashCode();
  }

  @Override
  public String toString() {
    short key1 = (short) (ShiftSource.value() ^ 0xffffdc3b);
    short key2 = (short) (ShiftSource.value() ^ 0xfffff3ca);
    int[] separator = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      separator[length] = shifter.fromOffset(key1 + length + shifter.toOffset(codePoint) - key2);
      length++;
    }
    // The parameters use the map's own text form, {key=value, ...}, in insertion order.
    return name + new String(separator, 0, length) + parameters;
  }

}
