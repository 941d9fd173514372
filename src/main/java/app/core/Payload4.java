/*
 * Defines a message class whose behaviour is reached through one dispatch method, dynamicMethod,
 * which the inherited GeneratedMessage2 machinery calls with an operation code. The class keeps a
 * single shared default instance, registers it when the class loads, and registers an extension
 * that carries Payload4 values on MessageType2 messages. Each operation code selects one answer: a
 * new instance, a new builder, a schema description built from a descriptor and sixteen strings,
 * the default instance, a lazily created parser, or the memoized initialization flag. The parser
 * and the flag are the only state kept between calls.
 */
package app.core;

public final class Payload4 extends
    GeneratedMessage2<Payload4, CodecBuilder> implements
    LiteMessage {
  /**
   * Published once by the double-checked block in case 5; volatile lets a thread that reads it
   * without the lock see the InstanceHolder fully built.
   */
  public static volatile Message2<Payload4> PARSER;
  /**
   * Declared before the static block, so it is already non-null when that block registers it and
   * passes it to newExtension.
   */
  public static final Payload4 DEFAULT_INSTANCE = new Payload4();
  /**
   * Assigned only in the static block below; it describes the extension whose value type is this
   * message.
   */
  public static final
      GeneratedExtension<MessageType2,
          Payload4> keys;
  public Options meta_;
  public ClientInfo limits_;
  public int bitField;
  public RecordMessage source_;
  public long timestamp_;
  public int count_;
  public AppSettings options_;
  public EntryListMessage entries_;
  public SettingsMessage2 extras_;
  public ConfigProto2 header_;
  public ConfigProto owner_;
  public ConfigMessage labels_;
  public ConfigMessage2 scope_;
  public TargetInfo target_;
  /**
   * Starts at 2, a value case 7 never writes, so case 6 returns 2 until case 7 has run at least
   * once.
   */
  public byte memoizedIsInitialized = 2;
  public String name_ = "";
  public String title_ = "";

  static {
    // Registration comes first so the default instance is on record before the extension that
    // refers to it is built.
    registerDefaultInstance(Payload4.class, DEFAULT_INSTANCE);
    // Both the default value and the message prototype of the extension are the shared default
    // instance, and the field type is MESSAGE.
    keys = newExtension(
        MessageType2.getDefaultInstance(),
        DEFAULT_INSTANCE,
        DEFAULT_INSTANCE,
        null,
        66321687,
        FieldType.MESSAGE,
        Payload4.class);
  }

  public static Payload4 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(
      int method, Object arg0, Object arg1) {
    // The table maps the operation code to a case label; method is used one-based, so a method of
    // 0 indexes -1 and throws ArrayIndexOutOfBoundsException before any case runs.
    switch (MethodSwitchMap.CASES[method - 1]) {
      case 1:
        // new mutable instance
        return new Payload4();
      case 2:
        // new builder
        return new CodecBuilder();
      // Every call to this case rebuilds the whole array and every string in it, because nothing
      // here caches the result.
      case 3: {
        // message info: field descriptions for the runtime schema
        Object[] objects = new Object[17];
        {
          // Each block like this one walks the code points of a source text, lets CharCodec pick a
          // codec per point, shifts its base value by a key read at call time plus the index i,
          // and builds a String from the first i results.
          short key = (short) (SeedState.getSeed() ^ 0xfffff200);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint(key + key + key + i + codec.baseValue(codePoint));
            i++;
          }
          objects[0] = new String(data, 0, i);
        }
        {
          short key = (short) (SeedState.getSeed() ^ 0xffffb13a);
          short offset = (short) (SeedState.getSeed() ^ 0xffffe263);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint(key + i + codec.baseValue(codePoint) - offset);
            i++;
          }
          objects[1] = new String(data, 0, i);
        }
        // Slot 2 is the only entry that is not a rebuilt string; it holds the descriptor object.
        objects[2] = DescriptorHolder2.descriptor();
        {
          short key = (short) (KeyProviderI.getKey() ^ 0xfffff374);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (key + key + i));
            i++;
          }
          objects[3] = new String(data, 0, i);
        }
        {
          short key = (short) (RandomSource.nextInt2() ^ 0x6e32);
          short step = (short) (RandomSource.nextInt2() ^ 0x63a6);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (i * step ^ key));
            i++;
          }
          objects[4] = new String(data, 0, i);
        }
        // These slots use helper decoders taking one or two keys instead of an inline loop; the
        // results still fill the array in index order.
        objects[5] = StringMask.decode("", (short) (SaltSource.salt() ^ 0x1e7e));
        objects[6] = StringShift.decodePair("", (short) (SecureRandomSource.getSeedInt() ^ 0x26ca),
            (short) (SecureRandomSource.getSeedInt() ^ 0x623e));
        objects[7] = Utils2.decodeShifted("", (short) (KeyProviderI.getKey() ^ 0xffff81ba));
        objects[8] = StringRotate.decode("", (short) (KeyProviderI.getKey() ^ 0xffffd7eb));
        {
          short key = (short) (SecureRandomSource.getSeedInt() ^ 0x33cc);
          short step = (short) (SecureRandomSource.getSeedInt() ^ 0x471f);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            int base = codec.baseValue(codePoint);
            short[] table = KeyTable.VALUES;
            data[i] = codec.toCodePoint((table[i % table.length] ^ key + key + i * step) + base);
            i++;
          }
          objects[9] = new String(data, 0, i);
        }
        {
          short key = (short) (SecureRandomSource.getSeedInt() ^ 0x76c6);
          short step = (short) (SecureRandomSource.getSeedInt() ^ 0x6b91);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint((i * step ^ key) + codec.baseValue(codePoint));
            i++;
          }
          objects[10] = new String(data, 0, i);
        }
        objects[11] = StringShift.decode("", (short) (SaltSource.salt() ^ 0x3b19));
        objects[12] = StringMix.decodePair("", (short) (SaltSource.salt() ^ 0x7d82),
            (short) (SaltSource.salt() ^ 0x4b5a));
        {
          short key = (short) (KeySource.key() ^ 0xffffa94d);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint(codec.baseValue(codePoint) - (key + key + key + i));
            i++;
          }
          objects[13] = new String(data, 0, i);
        }
        {
          short key = (short) (SecureRandomSource.getSeedInt() ^ 0xa90);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            int base = codec.baseValue(codePoint);
            short[] table = KeyTable.VALUES;
            data[i] = codec.toCodePoint(base - (table[i % table.length] ^ key + i));
            i++;
          }
          objects[14] = new String(data, 0, i);
        }
        objects[15] = StringMask.decodePair("", (short) (SecureRandomSource.getSeedInt() ^ 0x684b),
            (short) (SecureRandomSource.getSeedInt() ^ 0x6014));
        {
          short key = (short) (SeedState.getSeed() ^ 0xffffe946);
          short offset = (short) (SeedState.getSeed() ^ 0xffff8f36);
          int[] data = new int["".length()];
          CodePointIterator it = new CodePointIterator("");
          int i = 0;
          while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.forPoint(codePoint);
            data[i] = codec.toCodePoint(key + i + codec.baseValue(codePoint) + offset);
            i++;
          }
          objects[16] = new String(data, 0, i);
        }
        // The info string is decoded separately from the objects array and passed with it, so the
        // runtime receives both in the same call.
        String info =
            Utils2.decodeOffset("", (short) (KeyProviderB.getKey() ^ 0xfffff423));
        // Keyed on the shared default instance, so the schema describes every Payload4.
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 4:
        return DEFAULT_INSTANCE;
      case 5: {
        // lazily created parser, double-checked
        Message2<Payload4> parser = PARSER;
        if (parser == null) {
          // Locking on the class object serializes creation; the second read of PARSER stops a
          // thread that lost the race from building another holder.
          synchronized (Payload4.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new InstanceHolder<Payload4>(DEFAULT_INSTANCE);
              // Written only after the holder is constructed, so no thread can read a half-built
              // parser through the volatile field.
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 6:
        return memoizedIsInitialized;
      case 7:
        // A null argument stores 0 and any other argument stores 1; the return value is always
        // null.
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      default:
        // Any code the table maps to a label other than 1 through 7 ends here.
        throw new UnsupportedOperationException();
    }
  }
}
