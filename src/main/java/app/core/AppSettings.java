package app.core;

public final class AppSettings extends
    GeneratedMessage2<AppSettings, AppSettingsBuilder>
    implements LiteMessage {
  public static final AppSettings defaultInstance =
      new AppSettings();

  public static volatile Message2<
      AppSettings> parserCache;

  static {
    GeneratedMessage2.registerDefaultInstance(AppSettings.class, defaultInstance);
  }

  public static AppSettings
      getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(
      int method,
      Object p1,
      Object p2) {
    switch (DynamicMethodMap.ordinals[method - 1]) {
      case 1:
        return new AppSettings();
      case 2:
        return new AppSettingsBuilder(null);
      case 3: {
        Object[] objects = new Object[31];
        // Each entry is decoded from an obfuscated literal.
        {
          short seed = (short) (SeedSource.key() ^ 0x4bd4);
          short step = (short) (SeedSource.key() ^ 0x1826);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            int code = codec.decode(ch);
            short[] table = KeyTable.values;
            codes[count] = codec.encode((table[count % table.length] ^ seed + seed + count * step) + code);
            count++;
          }
          objects[0] = new String(codes, 0, count);
        }
        objects[1] = TextDecoder.decode("", (short) (SaltSource.key() ^ 0x18ad), (short) (SaltSource.key() ^ 0x3f27));
        {
          short seed = (short) (MaskSource.key() ^ 0xffffb8cc);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(seed + seed + count + codec.decode(ch));
            count++;
          }
          objects[2] = new String(codes, 0, count);
        }
        {
          short seed = (short) (SaltSource.key() ^ 0x95);
          short step = (short) (SaltSource.key() ^ 0x778b);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + count) - step);
            count++;
          }
          objects[3] = new String(codes, 0, count);
        }
        {
          short seed = (short) (SeedSource.key() ^ 0xa06);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + seed + seed + count));
            count++;
          }
          objects[4] = new String(codes, 0, count);
        }
        {
          short seed = (short) (ShiftSource.key() ^ 0xffffad52);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            int code = codec.decode(ch);
            short[] table = KeyTable.values;
            codes[count] = codec.encode(code - (table[count % table.length] ^ seed + count));
            count++;
          }
          objects[5] = new String(codes, 0, count);
        }
        {
          short seed = (short) (OffsetSource.key() ^ 0xffffab37);
          short step = (short) (OffsetSource.key() ^ 0xfffff1e2);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + count) + step);
            count++;
          }
          objects[6] = new String(codes, 0, count);
        }
        objects[7] = TextUnmasker.unmaskWithKeys("", (short) (OffsetSource.key() ^ 0xfffff2c7),
            (short) (OffsetSource.key() ^ 0xffffe083));
        {
          short seed = (short) (ShiftSource.key() ^ 0xfffffc7a);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            int code = codec.decode(ch);
            short[] table = KeyTable.values;
            codes[count] = codec.encode((table[count % table.length] ^ seed + seed + count) + code);
            count++;
          }
          objects[8] = new String(codes, 0, count);
        }
        objects[9] = TextShifter.shift("", (short) (PadSource.key() ^ 0x389));
        {
          short seed = (short) (PadSource.key() ^ 0x76fc);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(seed + seed + seed + count + codec.decode(ch));
            count++;
          }
          objects[10] = new String(codes, 0, count);
        }
        {
          short seed = (short) (SeedSource.key() ^ 0x5ef5);
          short step = (short) (SeedSource.key() ^ 0x4da3);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(seed + count + codec.decode(ch) - step);
            count++;
          }
          objects[11] = new String(codes, 0, count);
        }
        {
          short seed = (short) (ShiftSource.key() ^ 0xffffc44c);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + seed + count));
            count++;
          }
          objects[12] = new String(codes, 0, count);
        }
        {
          short seed = (short) (MaskSource.key() ^ 0xfffff217);
          short step = (short) (MaskSource.key() ^ 0xffffb7b7);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (count * step ^ seed));
            count++;
          }
          objects[13] = new String(codes, 0, count);
        }
        objects[14] = TextRotator.rotate("", (short) (MaskSource.key() ^ 0xfffffc4b));
        objects[15] = TextMixer.unmix("", (short) (BiasSource.key() ^ 0xffff8ac3), (short) (BiasSource.key() ^ 0xffffb141));
        {
          short seed = (short) (BiasSource.key() ^ 0xffff901c);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + count));
            count++;
          }
          objects[16] = new String(codes, 0, count);
        }
        objects[17] = TextFlipper.flip("", (short) (SeedSource.key() ^ 0x1e0d));
        {
          short seed = (short) (ShiftSource.key() ^ 0xffffa16d);
          short step = (short) (ShiftSource.key() ^ 0xffffe45b);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            int code = codec.decode(ch);
            short[] table = KeyTable.values;
            codes[count] = codec.encode((table[count % table.length] ^ seed + seed + count * step) + code);
            count++;
          }
          objects[18] = new String(codes, 0, count);
        }
        {
          short seed = (short) (StepSource.key() ^ 0x15d4);
          short step = (short) (StepSource.key() ^ 0x6f27);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode((count * step ^ seed) + codec.decode(ch));
            count++;
          }
          objects[19] = new String(codes, 0, count);
        }
        {
          short seed = (short) (StepSource.key() ^ 0x2b92);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(seed + seed + count + codec.decode(ch));
            count++;
          }
          objects[20] = new String(codes, 0, count);
        }
        objects[21] = TextDecoder.unscramble("", (short) (ShiftSource.key() ^ 0xfffff0d9), (short) (ShiftSource.key() ^ 0xffffcd72));
        {
          short seed = (short) (ShiftSource.key() ^ 0xffffc96e);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + seed + seed + count));
            count++;
          }
          objects[22] = new String(codes, 0, count);
        }
        objects[23] = EnumVerifiers.verifier();
        {
          short seed = (short) (OffsetSource.key() ^ 0xffffff2b);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            int code = codec.decode(ch);
            short[] table = KeyTable.values;
            codes[count] = codec.encode(code - (table[count % table.length] ^ seed + count));
            count++;
          }
          objects[24] = new String(codes, 0, count);
        }
        {
          short seed = (short) (PadSource.key() ^ 0x4905);
          short step = (short) (PadSource.key() ^ 0x7fd);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + count) + step);
            count++;
          }
          objects[25] = new String(codes, 0, count);
        }
        {
          short seed = (short) (BiasSource.key() ^ 0xfffff339);
          short step = (short) (BiasSource.key() ^ 0xffffb14b);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(seed + count + codec.decode(ch) + step);
            count++;
          }
          objects[26] = new String(codes, 0, count);
        }
        objects[27] = TextUnmasker.unmaskWithKey("", (short) (StepSource.key() ^ 0x1a8e));
        {
          short seed = (short) (MaskSource.key() ^ 0xffffec67);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(seed + count + codec.decode(ch));
            count++;
          }
          objects[28] = new String(codes, 0, count);
        }
        objects[29] = TextFlipper.flipBack("", (short) (PadSource.key() ^ 0x704d));
        {
          short seed = (short) (BiasSource.key() ^ 0xffffebff);
          short step = (short) (BiasSource.key() ^ 0xffffa5ca);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(seed + count + codec.decode(ch) - step);
            count++;
          }
          objects[30] = new String(codes, 0, count);
        }
        {
          short seed = (short) (PadSource.key() ^ 0x1763);
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seed + seed + count));
            count++;
          }
          String info = new String(codes, 0, count);
          return GeneratedMessage2.newMessageInfo(
              defaultInstance,
              info,
              objects);
        }
      }
      case 4:
        return defaultInstance;
      case 5: {
        Message2<AppSettings> localParser = parserCache;
        if (localParser == null) {
          synchronized (
              AppSettings.class) {
            localParser = parserCache;
            if (localParser == null) {
              localParser = new InstanceHolder<>(defaultInstance);
              parserCache =
                  localParser;
            }
          }
        }
        return localParser;
      }
      case 6:
        return this.encodingMode;
      case 7:
        this.encodingMode = (byte) (p1 == null ? 0 : 1);
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public boolean PW;
  public long Qs;
  public long Yt;
  public int Zs;
  public boolean dW;
  public ConfigMessage5 lW;
  public StorageConfig pW;
  public int qs;
  public LogConfig yW;
  public int ys;
  public int zs;
  public byte encodingMode = 2;
  public String Xt = "";
  public String xt = "";
  public String kt = "";
  public String yt = "";
  public String zt = "";
  public String jt = "";
  public String Kt = "";
  public String Zt = "";
  public String Jt = "";
  public String oW = "";
  public String tW = "";
  public String eW = "";
  public String YW = "";
  public String XW = "";
  public String xW = "";
  public String HW = "";
  public String DW = "";
  public String VW = "";
  public ExtendedList<String> GW = GeneratedMessage2.emptyList();
}
