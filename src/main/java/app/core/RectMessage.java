/*
 * Generated lite-style message holding six float fields, each with a presence bit in presenceBits
 * that its setter sets. The runtime reaches the message through dynamicMethod, which maps a method
 * number through MessageMethodMap.cases. The mapped case creates an instance or builder, builds
 * the message info, returns the default instance or returns a lazily built parser. Public static
 * setters let code outside the class reach the private instance setters.
 */
package app.core;

public final class RectMessage extends GeneratedMessageLite2<RectMessage, ShapeBuilder2>
    implements Checkable2 {
  public static volatile ParserFactory2<RectMessage> PARSER;
  /**
   * Bit 0x01 marks top, 0x02 bottom, 0x04 left, 0x08 right, 0x10 width and 0x20 height; after
   * setTop and setWidth, presenceBits is 0x11. The code here only sets bits and never clears them.
   */
  public int presenceBits;
  public float top_;
  public float bottom_;
  public float left_;
  public float right_;
  public float width_;
  public float height_;

  private void setTop(float value) {
    presenceBits |= 0x00000001;
    top_ = value;
  }

  private void setBottom(float value) {
    presenceBits |= 0x00000002;
    bottom_ = value;
  }

  private void setLeft(float value) {
    presenceBits |= 0x00000004;
    left_ = value;
  }

  private void setRight(float value) {
    presenceBits |= 0x00000008;
    right_ = value;
  }

  private void setWidth(float value) {
    presenceBits |= 0x00000010;
    width_ = value;
  }

  private void setHeight(float value) {
    presenceBits |= 0x00000020;
    height_ = value;
  }

  public static RectMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ShapeBuilder2 newBuilder() {
    return (ShapeBuilder2) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    // method is 1-based and indexes cases at method - 1, so a value below 1 or past the table
    // throws ArrayIndexOutOfBoundsException before the switch. A mapped value outside 1 to 7
    // reaches the UnsupportedOperationException below.
    switch (MessageMethodMap.cases[method - 1]) {
      case 1: {
        return new RectMessage();
      }
      case 2: {
        return new ShapeBuilder2(null);
      }
      case 3: {
          // Fills a seven-slot array with strings built at run time and passes it, with the info
          // string and DEFAULT_INSTANCE, to newMessageInfo; a new array and new strings are built
          // on every call.
          Object[] objects = new Object[7];
          objects[0] = TextDecoder.decodeShifted("", (short) (SeedState.getSeed() ^ 0xffffa46e));
          objects[1] = CharDecoder.decryptString("", (short) (SeedState.getSeed() ^ 0xffffdb24), (short) (SeedState.getSeed() ^ 0xffffc3e8));
          // decode obfuscated field name
          short key = (short) (SeedState.getSeed() ^ 0xffffa65e);
          int[] chars = new int["".length()];
          CodePointIterator iterator = new CodePointIterator("");
          int count = 0;
          while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromIndex(codec.toIndex(codePoint) - (key + count));
            count++;
          }
          objects[2] = new String(chars, 0, count);
          objects[3] = AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x532a));
          objects[4] = TextDecoder.decodeKeyed("", (short) (KeyProviderB.getKey() ^ 0xffffb8b8), (short) (KeyProviderB.getKey() ^ 0xffff8ad7));
          short key1 = (short) (SecureRandomSource.getSeedInt() ^ 0x11de);
          short key2 = (short) (SecureRandomSource.getSeedInt() ^ 0x3578);
          int[] chars1 = new int["".length()];
          CodePointIterator iterator1 = new CodePointIterator("");
          int count1 = 0;
          while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars1[count1] = codec.fromIndex((count1 * key2 ^ key1) + codec.toIndex(codePoint));
            count1++;
          }
          objects[5] = new String(chars1, 0, count1);
          short key3 = (short) (RandomSource.nextInt2() ^ 0x31ee);
          int[] chars2 = new int["".length()];
          CodePointIterator iterator2 = new CodePointIterator("");
          int count2 = 0;
          while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars2[count2] = codec.fromIndex(key3 + key3 + count2 + codec.toIndex(codePoint));
            count2++;
          }
          objects[6] = new String(chars2, 0, count2);
          String info = TextTools.decodeWithKeys("", (short) (KeySource.key() ^ 0xffffefc7), (short) (KeySource.key() ^ 0xffffb4a9));
          return GeneratedMessageLite2.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        // Double-checked locking: PARSER is volatile, so the unsynchronized read sees a fully
        // built wrapper. The second read inside the lock keeps two threads from both creating one.
        ParserFactory2<RectMessage> parser = PARSER;
        if (parser == null) {
          synchronized (RectMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new InstanceWrapper<RectMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case 6: {
        // Case 6 returns the byte 1 whatever the field values.
        return (byte) 1;
      }
      case 7: {
        // Case 7 ignores arg0 and arg1 and returns null.
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Static initializers run in textual order, so DEFAULT_INSTANCE exists before the block below
   * registers it with GeneratedMessageLite2.
   */
  public static final RectMessage DEFAULT_INSTANCE = new RectMessage();
  static {
    GeneratedMessageLite2.registerDefaultInstance(
      RectMessage.class, DEFAULT_INSTANCE);
  }

  /**
   * These static wrappers forward to the private setters, so presence bits are set the same way
   * whichever entry point is used.
   */
  public static void setTop(RectMessage instance, float value) {
    instance.setTop(value);
  }

  public static void setBottom(RectMessage instance, float value) {
    instance.setBottom(value);
  }

  public static void setLeft(RectMessage instance, float value) {
    instance.setLeft(value);
  }

  public static void setRight(RectMessage instance, float value) {
    instance.setRight(value);
  }

  public static void setWidth(RectMessage instance, float value) {
    instance.setWidth(value);
  }

  public static void setHeight(RectMessage instance, float value) {
    instance.setHeight(value);
  }

}
