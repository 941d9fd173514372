/*
 * Lite protocol-buffer message carrying an enabled flag and interval and timeout values in
 * milliseconds, with presence tracked in bitField. dynamicMethod is the single entry the
 * GeneratedMessage2 runtime uses to create messages and builders, get the schema, the default
 * instance and a lazily made parser. The default instance is registered during class loading.
 */
package app.core;

public final class SyncConfig extends GeneratedMessage2<SyncConfig, ResponseBuilder> implements LiteMessage {
  public int bitField;
  
  public boolean enabled;
  
  public long intervalMillis;
  
  public long timeoutMillis;
  
  public static SyncConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
    // The 1-based methodToInvoke selects an ordinal; any unmatched ordinal ends in
    // UnsupportedOperationException.
    switch (DynamicMethodIndex.ORDINALS[methodToInvoke - 1]) {
      case 1:
        return new SyncConfig();
      case 2:
        // The builder is constructed with a null argument.
        return new ResponseBuilder(null);
      case 3:
        {
          // Four schema entries, passed with the info string to newMessageInfo.
          Object[] objects = new Object[4];
          objects[0] = StringCodec.decode("", (short) (KeySeed.get() ^ 0xffffbe1e));
          short key = (short) (ShiftSeed.get() ^ 0xffff88ce);
          short offset = (short) (ShiftSeed.get() ^ 0xffffd4a6);
          // Decode the string one code point at a time.
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int count = 0;
          while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + count) + offset);
            count++;
          }
          objects[1] = new String(codes, 0, count);
          objects[2] = StringMask.decodeWithKeys("", (short) (KeySeed.get() ^ 0xfffffc10), (short) (KeySeed.get() ^ 0xffff90b4));
          objects[3] = StringMask.decode("", (short) (MaskSeed.get() ^ 0x62f5));
          String info = StringCodec.decodeString("", (short) (KeySeed.get() ^ 0xffffdc4d));
          return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Double-checked creation under the class lock; the volatile PARSER makes the holder
        // visible to other threads once set.
        Message2<SyncConfig> parser = PARSER;
        if (parser == null)
          synchronized (SyncConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new InstanceHolder<>(DEFAULT_INSTANCE);
              PARSER = parser;
            } 
          }  
        return parser;
      case 6:
        return Byte.valueOf((byte)1);
      case 7:
        return null;
    } 
    throw new UnsupportedOperationException();
  }
  
  /**
   * Initialized before the static block, which registers it with the runtime.
   */
  public static final SyncConfig DEFAULT_INSTANCE = new SyncConfig();
  
  public static volatile Message2<SyncConfig> PARSER;
  
  static {
    GeneratedMessage2.registerDefaultInstance(SyncConfig.class, DEFAULT_INSTANCE);
  }
}
