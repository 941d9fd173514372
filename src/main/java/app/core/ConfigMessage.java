/*
 * Message class with string fields and a shared default instance. dynamicMethod is its single
 * entry point. It maps a method number to an action: create an instance or builder, build field
 * metadata, return the default instance or a lazily created parser, or answer two constant
 * queries. The static block registers the default instance when the class loads, so it is
 * available before any call to getDefaultInstance.
 */
package app.core;

public final class ConfigMessage extends GeneratedMessage2<ConfigMessage, ConfigMessageBuilder> implements LiteMessage {
   public int flags;
   public String title_ = "";
   public String summary_ = "";
   public String author_ = "";
   public String category_ = "";
   public String source_ = "";
   public String description_ = "";
   public String language_ = "";
   /**
    * The one shared instance. It is returned by case 4 and getDefaultInstance, and it backs the
    * parser.
    */
   public static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
   /**
    * volatile so that the double-checked locking in case 5 publishes a fully built parser.
    */
   public static volatile Message2<ConfigMessage> PARSER;

   @Override
   public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      // method is 1-based and is translated through DynamicMethodIndex.indexes. Any index outside
      // 1 to 7 falls through to UnsupportedOperationException.
      switch(DynamicMethodIndex.indexes[method - 1]) {
         case 1:
            return new ConfigMessage();
         case 2:
            return new ConfigMessageBuilder(null);
         case 3: {
            // Eight names, each produced by a decoding helper whose keys are a runtime seed XORed
            // with a fixed constant. They are paired with the info string below.
            Object[] fields = new Object[8];
            fields[0] = ReflectionUtil.decryptString(
               "",
               (short)(RandomState.getSeed() ^ 0x6be4),
               (short)(RandomState.getSeed() ^ 0x1480)
            );
            fields[1] = Utils2.decodeShifted(
               "",
               (short)(RandomState.getSeed() ^ 0x696a)
            );
            fields[2] = AppUtils.decodeString(
               "",
               (short)(SecureRandomSource2.getFallbackInt() ^ 0x5eaa)
            );
            fields[3] = CipherReflectionUtil.decodeStringWithKey(
               "",
               (short)(SecureRandomSource.getSeedInt() ^ 0x5319),
               (short)(SecureRandomSource.getSeedInt() ^ 0x6070)
            );
            fields[4] = TextTools.decodeText(
               "",
               (short)(RandomState.getSeed() ^ 0x79d),
               (short)(RandomState.getSeed() ^ 0x2a5b)
            );
            // decode the obfuscated text one code point at a time
            short seed = (short)(KeySource.key() ^ 0xffffec03);
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
               int codePoint = cursor.next();
               CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
               // Each output value is the input value plus twice the seed plus the position index.
               chars[length] = codec.toCodePoint(seed + seed + length + codec.toValue(codePoint));
               length++;
            }
            fields[5] = new String(chars, 0, length);
            fields[6] = TextTools.decodeTextAlt(
               "",
               (short)(RandomState.getSeed() ^ 0x23),
               (short)(RandomState.getSeed() ^ 0x6d51)
            );
            short seed2 = (short)(KeySource.key() ^ 0xfffff001);
            int[] chars2 = new int["".length()];
            CodePointCursor cursor2 = new CodePointCursor("");
            int length2 = 0;
            while (cursor2.hasNext()) {
               int codePoint = cursor2.next();
               CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
               // Each output value is the input value minus three times seed2 minus the position
               // index.
               chars2[length2] = codec.toCodePoint(codec.toValue(codePoint) - (seed2 + seed2 + seed2 + length2));
               length2++;
            }
            fields[7] = new String(chars2, 0, length2);
            short seed3 = (short)(KeyProviderB.getKey() ^ 0xffffc772);
            int[] chars3 = new int["".length()];
            CodePointCursor cursor3 = new CodePointCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
               int codePoint = cursor3.next();
               CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
               int value = codec.toValue(codePoint);
               short[] keys = KeyTable.keys;
               // + binds tighter than ^, so each value is reduced by keys[p % keys.length] ^
               // (seed3 + p). The table repeats once p passes its length.
               chars3[length3] = codec.toCodePoint(value - (keys[length3 % keys.length] ^ seed3 + length3));
               length3++;
            }
            String info = new String(chars3, 0, length3);
            return newMessageInfo(DEFAULT_INSTANCE, info, fields);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            Message2<ConfigMessage> parser = PARSER;
            if (parser == null) {
               synchronized (ConfigMessage.class) {
                  // The field is re-read under the lock, so two racing threads still create only
                  // one InstanceHolder.
                  parser = PARSER;
                  if (parser == null) {
                     PARSER = parser = new InstanceHolder<>(DEFAULT_INSTANCE);
                  }
               }
            }

            return parser;
         case 6:
            // Returned boxed as a Byte.
            return (byte)1;
         case 7:
            return null;
      }

      throw new UnsupportedOperationException();
   }

   static {
      GeneratedMessage2.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
   }

   public static ConfigMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
