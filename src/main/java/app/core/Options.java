/*
 * Describes a message with ten string fields and three int fields whose behaviour comes from the
 * table-driven base class GeneratedMessage2. dynamicMethod answers numbered requests: a new
 * instance, a new builder, the message info built from a thirteen-entry object array and an info
 * string, the default instance, and a lazily created shared parser. Each array entry and the info
 * string are produced by running a per-character transform, keyed by seed values, over a source
 * string. The default instance is created and registered with the base class when the class loads.
 */
package app.core;

public final class Options extends GeneratedMessage2<Options, OptionsBuilder> implements LiteMessage {
   public static final Options DEFAULT_INSTANCE;
   public String title_ = "";
   public String subtitle_ = "";
   public int flags_;
   public int mode_;
   public int level_;
   public String summary_ = "";
   public String detail_ = "";
   public String label_ = "";
   public String hint_ = "";
   public String caption_ = "";
   public String tag_ = "";
   public String note_ = "";
   public String comment_ = "";
   public static volatile Message2<Options> PARSER;

   @Override
   public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      // Requests arrive numbered from 1 and are mapped through InvokeSwitchMap.ORDINALS, so the
      // case labels are mapped ordinals, not the raw argument.
      switch (InvokeSwitchMap.ORDINALS[method - 1]) {
         case 1:
            return new Options();
         case 2:
            return new OptionsBuilder(null);
         case 3: {
            // Builds the thirteen entries and the info string that go with DEFAULT_INSTANCE to
            // newMessageInfo; each entry comes from its own transform over a source string.
            Object[] objects = new Object[13];

            // Each key is a seed value XORed with a constant and cast to short, keeping only the
            // low 16 bits.
            short mask0 = (short)(MaskSeed.value() ^ 0xffff96cb);
            // The buffer is sized by the source's char count; a code point takes at least one
            // char, so it cannot overflow, and only the first len0 slots are used.
            int[] out0 = new int["".length()];
            CodePointReader reader0 = new CodePointReader("");
            int len0 = 0;
            while (reader0.hasNext()) {
               int codePoint = reader0.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               int value = transform.toValue(codePoint);
               short[] table = KeyTable.VALUES;
               // Java binds + tighter than ^, so the amount subtracted is table[len0 %
               // table.length] ^ (mask0 + len0); the modulo cycles through the key table for
               // sources longer than it.
               out0[len0] = transform.fromValue(value - (table[len0 % table.length] ^ mask0 + len0));
               len0++;
            }
            objects[0] = new String(out0, 0, len0);

            short offset1 = (short)(OffsetSeed.value() ^ 0x1ca6);
            short shift1 = (short)(OffsetSeed.value() ^ 0x5672);
            int[] out1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int len1 = 0;
            while (reader1.hasNext()) {
               int codePoint = reader1.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               // The offset grows by one per character while the shift stays fixed; e.g. at index
               // 2 the value changes by shift1 - offset1 - 2.
               out1[len1] = transform.fromValue(transform.toValue(codePoint) - (offset1 + len1) + shift1);
               len1++;
            }
            objects[1] = new String(out1, 0, len1);

            // Entries 2, 5 to 8, 11 and 12 use helper decoders given one or two seed-derived keys.
            objects[2] = TextCodec.decode("", (short)(MaskSeed.value() ^ 0xfffffb22), (short)(MaskSeed.value() ^ 0xffffd640));

            short mask3 = (short)(KeyProviderI.value() ^ 0xffffc3fe);
            int[] out3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int len3 = 0;
            while (reader3.hasNext()) {
               int codePoint = reader3.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               int value = transform.toValue(codePoint);
               short[] table = KeyTable.VALUES;
               // By precedence this adds table[i] ^ (2 * mask3 + len3) to each value.
               out3[len3] = transform.fromValue((table[len3 % table.length] ^ mask3 + mask3 + len3) + value);
               len3++;
            }
            objects[3] = new String(out3, 0, len3);

            short mask4 = (short)(ShiftSeed.value() ^ 0x34dd);
            int[] out4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int len4 = 0;
            while (reader4.hasNext()) {
               int codePoint = reader4.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               out4[len4] = transform.fromValue(mask4 + len4 + transform.toValue(codePoint));
               len4++;
            }
            objects[4] = new String(out4, 0, len4);

            objects[5] = TextCipher.decode("", (short)(ShiftSeed.value() ^ 0x101b));
            objects[6] = TextShift.decode("", (short)(SaltSeed.value() ^ 0x5e43), (short)(SaltSeed.value() ^ 0x2155));
            objects[7] = TextMask.decode("", (short)(OffsetSeed.value() ^ 0x78dd));
            objects[8] = TextXor.decode("", (short)(SaltSeed.value() ^ 0x7a1d), (short)(SaltSeed.value() ^ 0x7694));

            short mask9 = (short)(XorSeed.value() ^ 0xffffdd31);
            int[] out9 = new int["".length()];
            CodePointReader reader9 = new CodePointReader("");
            int len9 = 0;
            while (reader9.hasNext()) {
               int codePoint = reader9.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               // Here the per-index amount is mask9 ^ len9, with no key table.
               out9[len9] = transform.fromValue(transform.toValue(codePoint) - (mask9 ^ len9));
               len9++;
            }
            objects[9] = new String(out9, 0, len9);

            short base10 = (short)(ShiftSeed.value() ^ 0x3e9f);
            short step10 = (short)(ShiftSeed.value() ^ 0x7bfc);
            int[] out10 = new int["".length()];
            CodePointReader reader10 = new CodePointReader("");
            int len10 = 0;
            while (reader10.hasNext()) {
               int codePoint = reader10.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               int value = transform.toValue(codePoint);
               short[] table = KeyTable.VALUES;
               // Parses as table[i] ^ (len10 * step10 + base10), so the XOR operand grows by
               // step10 per character.
               out10[len10] = transform.fromValue(value - (table[len10 % table.length] ^ len10 * step10 + base10));
               len10++;
            }
            objects[10] = new String(out10, 0, len10);

            objects[11] = TextCodec.decode("", (short)(SaltSeed.value() ^ 0x54ca));
            objects[12] = TextCipher.decodeAlternate("", (short)(SaltSeed.value() ^ 0x7a1f));

            short baseInfo = (short)(StepSeed.value() ^ 0xffff81af);
            short stepInfo = (short)(StepSeed.value() ^ 0xffff87e8);
            int[] outInfo = new int["".length()];
            CodePointReader readerInfo = new CodePointReader("");
            int lenInfo = 0;
            while (readerInfo.hasNext()) {
               int codePoint = readerInfo.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               int value = transform.toValue(codePoint);
               short[] table = KeyTable.VALUES;
               // Same shape as entry 3 but with a stepped index: table[i] ^ (2 * baseInfo +
               // lenInfo * stepInfo).
               outInfo[lenInfo] = transform.fromValue((table[lenInfo % table.length] ^ baseInfo + baseInfo + lenInfo * stepInfo) + value);
               lenInfo++;
            }
            String info = new String(outInfo, 0, lenInfo);
            return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
         }
         case 4:
            return DEFAULT_INSTANCE;
         case 5: {
            // PARSER is read once into a local so the volatile field is not read again after the
            // check; the lock lets only one thread create it.
            Object parser = PARSER;
            if (parser == null) {
               synchronized(Options.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new InstanceHolder<>(DEFAULT_INSTANCE);
                     PARSER = (Message2)parser;
                  }
               }
            }

            return parser;
         }
         case 6:
            return (byte)1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static Options getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new Options();
      // Registers the default instance with the base class under this class.
      GeneratedMessage2.registerDefaultInstance(Options.class, DEFAULT_INSTANCE);
   }
}
