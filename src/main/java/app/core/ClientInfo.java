/*
 * A message type with four string fields that default to empty, plus a bit field. dynamicMethod
 * maps its argument through DynamicMethodIndex.METHOD_TABLE to a case: a new instance, a
 * ConfigBuilder5, message info, the shared default instance, a lazily built parser, the constant
 * 1, or null. Any other mapped value throws UnsupportedOperationException.
 */
package app.core;

public final class ClientInfo extends GeneratedMessage2<ClientInfo, ConfigBuilder5>
        implements LiteMessage {
  /**
   * The field is volatile, so a parser stored by one thread under the class lock is fully visible
   * to threads that read it without the lock.
   */
  public static volatile Message2<ClientInfo> parser;

  /**
   * This field is initialized before the static block below runs, because static initializers run
   * in textual order; the block therefore registers a non-null instance.
   */
  public static final ClientInfo defaultInstance = new ClientInfo();

  public int bitField0_;
  public String key_ = "";
  public String value_ = "";
  public String token_ = "";
  public String secret_ = "";

  static {
    GeneratedMessage2.registerDefaultInstance(
            ClientInfo.class, defaultInstance);
  }

  public static ClientInfo getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(
      int methodToInvoke, Object arg0, Object arg1) {
    // The index is methodToInvoke minus one, so methodToInvoke 1 reads table entry 0; a value
    // outside the table throws ArrayIndexOutOfBoundsException before any case runs.
    switch (DynamicMethodIndex.METHOD_TABLE[methodToInvoke - 1]) {
      case 1: {
        return new ClientInfo();
      }
      case 2: {
        return new ConfigBuilder5(null);
      }
      case 3: {
        // The field-name objects and the info string are built here and passed to newMessageInfo
        // together with defaultInstance.
        Object[] objects = new Object[] {
            AppUtils.decodeOffsetPair("", (short) (KeyProviderI.getSeed() ^ 0xffff9d85), (short) (KeyProviderI.getSeed() ^ 0xffffdbb5)),
            AppUtils.decodeOffset("", (short) (KeyProviderP.getSeed() ^ 0x4e75)),
            CryptoUtil2.decodeXorString("", (short) (KeyProviderI.getSeed() ^ 0xffffef0b)),
            ShiftDecoder.decode("", (short) (SeedState.getSeed() ^ 0xfffff7d4)),
            CryptoUtil2.decodeOffsetString("", (short) (SeedCounter.getSeed() ^ 0xffff8bf1),
                (short) (SeedCounter.getSeed() ^ 0xffffb75a))
        };
        short key = (short) (RandomState.getSeed() ^ 0x2e96);
        int[] chars = new int["".length()];
        // Rebuild the message info text one code point at a time.
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
          int codePoint = reader.next();
          CharShifter shifter = CharShifter.forCodePoint(codePoint);
          chars[count] = shifter.fromValue(shifter.toValue(codePoint) - (key + key + count));
          count++;
        }
        String info = new String(chars, 0, count);
        return GeneratedMessage2.newMessageInfo(
            defaultInstance,info,objects);
      }
      case 4: {
        return defaultInstance;
      }
      // Double-checked locking: the parser is read again under the class lock, so concurrent first
      // callers create only one InstanceHolder.
      case 5: {
        Message2<ClientInfo> result = parser;
        if (result == null) {
          synchronized (ClientInfo.class) {
            result = parser;
            if (result == null) {
              result = new InstanceHolder<>(defaultInstance);
              parser = result;
            }
          }
        }
        return result;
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
}
