/*
 * Collects form field names and values in two parallel lists, passing each through
 * ProxyAddress.canonicalize with the builder's charset. build() gives both lists to an
 * EncodedForm. addPair and addEncodedPair differ only in the third canonicalize flag, false or
 * true, and in the texts they pass. Every message and character-set string is rebuilt on each
 * call, by shifting the code points of a literal with keys from the seed classes.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EncodedFormBuilder {
  /**
   * Null when the no-argument constructor is used, and passed to canonicalize as it stands.
   */
  public final Charset charset;
  /**
   * Entries in names and values match by index, since each add call appends one to each list.
   */
  public final List<String> names = new ArrayList<>();
  public final List<String> values = new ArrayList<>();

  public EncodedFormBuilder(Charset charset) {
    this.charset = charset;
  }

  public EncodedFormBuilder() {
    this(null);
  }

  /**
   * Both null checks come before either list is touched, so a null argument leaves the builder
   * unchanged.
   */
  public EncodedFormBuilder addPair(String name, String value) {
    short nameKey = (short) (MaskSeed.get() ^ 0xffff95ce);
    int[] nameCodes = new int["".length()];
    CodePointScanner nameScanner = new CodePointScanner("");
    int nameLength = 0;
    while (nameScanner.hasNext()) {
      int codePoint = nameScanner.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Shifts each code point back by nameKey plus its position; at position 2 it subtracts
      // nameKey + 2.
      nameCodes[nameLength] = codec.toChar(codec.toIndex(codePoint) - (nameKey + nameLength));
      nameLength++;
    }
    Objects.requireNonNull(name, new String(nameCodes, 0, nameLength));
    Objects.requireNonNull(value, XorStringDecoder.decode("", (short) (ShiftSeed.get() ^ 0x4c71)));
    // The second argument is a decoded string. The four flags passed are false, false, true and
    // true.
    names.add(ProxyAddress.canonicalize(name,
        ShiftStringDecoder.decode("",
            (short) (MaskSeed.get() ^ 0xffffe722), (short) (MaskSeed.get() ^ 0xffffd3b0)),
        false, false, true, true, charset));
    short valueKey = (short) (OffsetSeed.get() ^ 0x328f);
    short valueStep = (short) (OffsetSeed.get() ^ 0x7d57);
    int[] valueCodes = new int["".length()];
    CodePointScanner valueScanner = new CodePointScanner("");
    int valueLength = 0;
    while (valueScanner.hasNext()) {
      int codePoint = valueScanner.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Multiplication binds before XOR, so the shift is (position × valueStep) XOR valueKey,
      // added to the code point's index.
      valueCodes[valueLength] = codec.toChar((valueLength * valueStep ^ valueKey) + codec.toIndex(codePoint));
      valueLength++;
    }
    values.add(ProxyAddress.canonicalize(
        value, new String(valueCodes, 0, valueLength), false, false, true, true, charset));
    return this;
  }

  /**
   * Checks both arguments first, then canonicalizes with the third flag true instead of false.
   */
  public EncodedFormBuilder addEncodedPair(String name, String value) {
    short nameKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3457);
    int[] nameCodes = new int["".length()];
    CodePointScanner nameScanner = new CodePointScanner("");
    int nameLength = 0;
    while (nameScanner.hasNext()) {
      int codePoint = nameScanner.next();
      CharCodec codec = CharCodec.of(codePoint);
      nameCodes[nameLength] = codec.toChar(nameKey + nameKey + nameLength + codec.toIndex(codePoint));
      nameLength++;
    }
    Objects.requireNonNull(name, new String(nameCodes, 0, nameLength));
    short valueKey = (short) (XorSeed.get() ^ 0xfffff8b2);
    short valueShift = (short) (XorSeed.get() ^ 0xffffeff2);
    int[] valueCodes = new int["".length()];
    CodePointScanner valueScanner = new CodePointScanner("");
    int valueLength = 0;
    while (valueScanner.hasNext()) {
      int codePoint = valueScanner.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Subtracts valueKey plus the position, then valueShift.
      valueCodes[valueLength] = codec.toChar(codec.toIndex(codePoint) - (valueKey + valueLength) - valueShift);
      valueLength++;
    }
    Objects.requireNonNull(value, new String(valueCodes, 0, valueLength));
    short nameSetKey = (short) (CipherSeed.get() ^ 0x38d7);
    int[] nameSetCodes = new int["".length()];
    CodePointScanner nameSetScanner = new CodePointScanner("");
    int nameSetLength = 0;
    while (nameSetScanner.hasNext()) {
      int codePoint = nameSetScanner.next();
      CharCodec codec = CharCodec.of(codePoint);
      nameSetCodes[nameSetLength] =
          codec.toChar(codec.toIndex(codePoint) - (nameSetKey + nameSetKey + nameSetKey + nameSetLength));
      nameSetLength++;
    }
    names.add(ProxyAddress.canonicalize(
        name, new String(nameSetCodes, 0, nameSetLength), true, false, true, true, charset));
    short valueSetKey = (short) (ShiftSeed.get() ^ 0x5944);
    int[] valueSetCodes = new int["".length()];
    CodePointScanner valueSetScanner = new CodePointScanner("");
    int valueSetLength = 0;
    while (valueSetScanner.hasNext()) {
      int codePoint = valueSetScanner.next();
      CharCodec codec = CharCodec.of(codePoint);
      int index = codec.toIndex(codePoint);
      short[] keys = KeyTable.keys;
      valueSetCodes[valueSetLength] =
          codec.toChar(index - (keys[valueSetLength % keys.length] ^ valueSetKey + valueSetLength));
      valueSetLength++;
    }
    values.add(ProxyAddress.canonicalize(
        value, new String(valueSetCodes, 0, valueSetLength), true, false, true, true, charset));
    return this;
  }

  /**
   * Can be called again after more pairs are added; it reads whatever the lists hold at that
   * moment.
   */
  public EncodedForm build() {
    return new EncodedForm(names, values);
  }
}
