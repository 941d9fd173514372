/*
 * Pairs a Class and an integer tag, both fixed at construction, with a replaceable BaseTypeAdapter
 * provider and an optional ValueSource handler. The constructor and both setters reject null with
 * IllegalArgumentException, so provider is non-null after construction while handler stays null
 * until setHandler is called. Replacing the provider writes an error-level log entry when
 * Logger5.errorEnabled is set. toString reports the tag and the type.
 */
package app.core;

/**
 * A Type,provider and any other opaque data that you may wish to
 * associate with that type and provider.
 */
public class TypedBinding {

  /**
   * Fixed at construction; nothing here checks its range.
   */
  public final int tag;
  public final Class type;

  /**
   * Null until setHandler is called, since the constructor does not take one.
   */
  public ValueSource handler;
  public BaseTypeAdapter provider;

  /**
   * @param provider a non-null provider.
   * @param tag the tag.
   */
  public TypedBinding(final Class type, final BaseTypeAdapter provider, final int tag) {
    // The type is checked before the provider, so when both are null the type's message is the one
    // thrown.
    if (type == null) throw new IllegalArgumentException(Utils2.decodeOffset("", (short)(SeedSource.value() ^ 0xffff88a7)));
    if (provider == null) throw new IllegalArgumentException(CryptoUtil2.decodeShiftString("", (short)(SeedSource.value() ^ 0xfffff931)));
    this.type = type;
    this.provider = provider;
    this.tag = tag;
  }

  public Class getType() {
    return type;
  }

  public int getTag() {
    return tag;
  }

  public BaseTypeAdapter getProvider() {
    return provider;
  }

  /**
   * The old and new providers are not compared, so setting the same provider again still logs.
   */
  public void setProvider(BaseTypeAdapter provider) {
    // The null check comes before the assignment, so a rejected call leaves the previous provider
    // in place.
    if (provider == null) throw new IllegalArgumentException(ReflectionUtil.decryptString("", (short)(SaltSource.value() ^ 0x7930), (short)(SaltSource.value() ^ 0x7d82)));
    this.provider = provider;
    // The message names the bound type and the new provider's class between three fixed text
    // pieces and goes out through Logger5.errorWithTag; when errorEnabled is false nothing is
    // built.
    if (Logger5.errorEnabled) {
      short prefixKey = (short)(MaskSource.value() ^ 0x33ba);
      short prefixOffset = (short)(MaskSource.value() ^ 0x5bc9);
      int[] prefixChars = new int["".length()];
      CodePointReader prefixReader = new CodePointReader("");
      int prefixLength = 0;
      while (prefixReader.hasNext()) {
        int codePoint = prefixReader.next();
        CharShifter shifter = CharShifter.of(codePoint);
        prefixChars[prefixLength] = shifter.fromIndex(prefixKey + prefixLength + shifter.toIndex(codePoint) - prefixOffset);
        prefixLength++;
      }

      short middleKey = (short)(SeedSource.value() ^ 0xffffa557);
      int[] middleChars = new int["".length()];
      CodePointReader middleReader = new CodePointReader("");
      int middleLength = 0;
      while (middleReader.hasNext()) {
        int codePoint = middleReader.next();
        CharShifter shifter = CharShifter.of(codePoint);
        middleChars[middleLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (middleKey + middleKey + middleLength));
        middleLength++;
      }

      short suffixKey = (short)(ShiftSource.value() ^ 0x1db4);
      short suffixStep = (short)(ShiftSource.value() ^ 0x32b7);
      int[] suffixChars = new int["".length()];
      CodePointReader suffixReader = new CodePointReader("");
      int suffixLength = 0;
      while (suffixReader.hasNext()) {
        int codePoint = suffixReader.next();
        CharShifter shifter = CharShifter.of(codePoint);
        suffixChars[suffixLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (suffixLength * suffixStep ^ suffixKey));
        suffixLength++;
      }

      // Uses the provider's runtime class, so a subclass of BaseTypeAdapter is reported under its
      // own name.
      String message = new StringBuilder().append(new String(prefixChars, 0, prefixLength)).append(type.getName()).append(new String(middleChars, 0, middleLength)).append(provider.getClass().getName()).append(new String(suffixChars, 0, suffixLength)).toString();
      Logger5.errorWithTag(CipherReflectionUtil.decodeStringWithXor("", (short)(KeySource.value() ^ 0x4964)), message);
    }
  }

  /**
   * May return null when no handler has been set.
   */
  public ValueSource getHandler() {
    return handler;
  }

  public void setHandler(final ValueSource handler) {
    // Once a handler is set, this setter cannot clear it back to null.
    if (handler == null) throw new IllegalArgumentException(AppUtils.decodeStringOffset("", (short)(OffsetSource.value() ^ 0xfffffb95)));
    this.handler = handler;
  }

  @Override public String toString() {
    short tagKey = (short)(KeySource.value() ^ 0x1355);
    int[] tagChars = new int["".length()];
    CodePointReader tagReader = new CodePointReader("");
    int tagLength = 0;
    while (tagReader.hasNext()) {
      int codePoint = tagReader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      tagChars[tagLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (tagKey + tagLength));
      tagLength++;
    }
    // The text comes in the order tag, then ReflectUtils.describeClass(type), each preceded by a
    // fixed piece and followed by a closing piece; provider and handler do not appear.
    StringBuilder builder = new StringBuilder()
        .append(new String(tagChars, 0, tagLength))
        .append(tag);

    short typeKey = (short)(MaskSource.value() ^ 0x35fe);
    int[] typeChars = new int["".length()];
    CodePointReader typeReader = new CodePointReader("");
    int typeLength = 0;
    while (typeReader.hasNext()) {
      int codePoint = typeReader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      typeChars[typeLength] = shifter.fromIndex((typeKey ^ typeLength) + shifter.toIndex(codePoint));
      typeLength++;
    }
    builder
        .append(new String(typeChars, 0, typeLength))
        .append(ReflectUtils.describeClass(type));

    short endKey = (short)(OffsetSource.value() ^ 0xffffbcfd);
    short endStep = (short)(OffsetSource.value() ^ 0xffffe327);
    int[] endChars = new int["".length()];
    CodePointReader endReader = new CodePointReader("");
    int endLength = 0;
    while (endReader.hasNext()) {
      int codePoint = endReader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      int index = shifter.toIndex(codePoint);
      short[] table = ShiftTable.values;
      endChars[endLength] = shifter.fromIndex((table[endLength % table.length] ^ endKey + endKey + endLength * endStep) + index);
      endLength++;
    }
    return builder
        .append(new String(endChars, 0, endLength))
        .toString();
  }
}
