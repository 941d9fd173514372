/*
 * Defines a message type with no declared fields. dynamicMethod returns a new instance, a builder,
 * message-info, the shared default instance or a lazily created parser, depending on the case
 * chosen through DynamicMethodSwitchMap. The default instance is created and registered with
 * GeneratedMessage2 when the class loads.
 */
package app.core;

public final class ProtoMessage5 extends
    GeneratedMessage2<ProtoMessage5, ProtoMessage5Builder> implements
    LiteMessage {
  public ProtoMessage5() {
  }
  public int flags_;
  public int bitField0;
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      int method,
      Object arg0, Object arg1) {
    // method is 1-based, so method - 1 indexes the switch map; a slot whose value matches none of
    // the cases 1 to 7 reaches the UnsupportedOperationException below.
    switch (DynamicMethodSwitchMap.SWITCH_MAP[method - 1]) {
      case 1: {
        return new ProtoMessage5();
      }
      case 2: {
        return new ProtoMessage5Builder(null);
      }
      case 3: {
          // Five entries, two of them EnumVerifiers.verifier() and the rest built from literals,
          // are passed with DEFAULT_INSTANCE and the info string to newMessageInfo.
          Object[] objects = new Object[5];
          objects[0] = CipherReflectionUtil.decodeStringWithKey("", (short)(KeySource.key() ^ 0xffffd92c), (short)(KeySource.key() ^ 0xffff99b0));
          short   shift = (short)(ShiftSource.shift() ^ 0x2645);
          short   step = (short)(ShiftSource.shift() ^ 0x36c0);
          int     i = 0;
          int[]    chars = new int["".length()];
          for (CodePointIterator it = new CodePointIterator(""); it.hasNextCodePoint(); ++i) {
            int codePoint = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Multiplication binds first, so i * step is XORed with shift and the result is added
            // to the code point.
            chars[i] = codec.restore((i * step ^ shift) + codec.extract(codePoint));
          }
          objects[1] = new String( chars, 0, i);
          objects[2] = EnumVerifiers.verifier();
          objects[3] = ReflectionUtil.decodeString("", (short)(SecureRandomSource.getSeedInt() ^ 0x5064));
          objects[4] = EnumVerifiers.verifier();
       String info = TextTools.decodeStringWithShift("", (short)(RandomState.getSeed() ^ 0x1093), (short)(RandomState.getSeed() ^ 0x5865));
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
        // PARSER is volatile, so it is read into a local and rechecked inside the class lock; only
        // one thread creates the InstanceHolder, and later calls skip the lock.
        Message2<ProtoMessage5> parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessage5.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new InstanceHolder<>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static final ProtoMessage5 DEFAULT_INSTANCE;
  static {
    // The instance is built before registration, so registerDefaultInstance receives the same
    // object that getDefaultInstance and case 4 return.
    ProtoMessage5 defaultInstance = new ProtoMessage5();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage2.registerDefaultInstance(
      ProtoMessage5.class, defaultInstance);
  }

  public static ProtoMessage5 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static volatile Message2<ProtoMessage5> PARSER;

  public int memoizedSerializedSize = -1;

}
