/*
 * A lite message type with ten string and int fields, whose behaviour is served through one
 * dispatch method. dynamicMethod maps a method code through DynamicMethodIndex.TABLE and returns a
 * new message, a new builder, the field-name array with its schema string, the shared default
 * instance, or a lazily created parser. The default instance is created and registered with
 * GeneratedMessage2 when the class loads, and the parser is stored in a volatile static, so every
 * caller shares one of each.
 */
package app.core;

public final class ConfigMessage2
  extends GeneratedMessage2<ConfigMessage2, KeysetBuilder>
  implements LiteMessage
{
  public static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
  // Field names are resolved reflectively from the message schema, so their spelling must stay.
  public String Yt = "";
  public String qs = "";
  public String Xt = "";
  public int xs;
  public int ys;
  public int zs;
  public String xt = "";
  public String kt = "";
  public String Zs = "";
  public String Qs = "";
  public static volatile Message2<ConfigMessage2> PARSER;
  
  /**
   * The code is shifted down by one to index the table, so codes start at 1. A table entry outside
   * 1 to 7 ends in UnsupportedOperationException, and a code beyond the table's length throws
   * ArrayIndexOutOfBoundsException.
   */
  public final Object dynamicMethod(int method, Object arg0, Object arg1)
  {
    switch (DynamicMethodIndex.TABLE[(method - 1)])
    {
    // Case 1 returns a fresh empty message and case 2 a fresh builder; neither reads arg0 or arg1.
    case 1: 
      return new ConfigMessage2();
    case 2: 
      return new KeysetBuilder(null);
    case 3: 
    {
      // There is one entry for each of the ten declared fields. Each entry is produced from a
      // literal by a different keyed routine or inline loop.
      Object[] objects = new Object[10];
      objects[0] = DecodeShift.decodeString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x65df));
      objects[1] = DecodeKeyFn.decode("", (short)(SeedState.getSeed() ^ 0xffffaca0));
      objects[2] = DecodeShift.decodeOffset("", (short)(SeedState.getSeed() ^ 0xffffd3b7), (short)(SeedState.getSeed() ^ 0xffffc187));
      
      // The inline loops differ only in how the shift is formed: the seed doubled plus the
      // position here, the position times one key XORed with another below, and the key XORed with
      // the position and added rather than subtracted for entry 8.
      short s = (short)(SeedState.getSeed() ^ 0xffffeb8e);
      int[] chars = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i1 = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        chars[i1] = codec.fromIndex(codec.toIndex(codePoint) - (s + s + i1));
        i1++;
      }
      objects[3] = new String(chars, 0, i1);
      
      short s1 = (short)(RandomSource.nextInt2() ^ 0x3e9a);
      short s2 = (short)(RandomSource.nextInt2() ^ 0xcd2);
      int[] chars1 = new int["".length()];
      CodePointIterator iterator1 = new CodePointIterator("");
      int i2 = 0;
      while (iterator1.hasNext()) {
        int codePoint = iterator1.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        chars1[i2] = codec.fromIndex(codec.toIndex(codePoint) - (i2 * s2 ^ s1));
        i2++;
      }
      objects[4] = new String(chars1, 0, i2);
      
      objects[5] = CharOpUtil.decode("", (short)(KeyProviderB.getKey() ^ 0xffff85e4));
      objects[6] = DecodeFlow.decryptString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x34cd), (short)(SecureRandomSource2.getFallbackInt() ^ 0x4216));
      objects[7] = CryptoUtil2.opt("", (short)(KeySource.key() ^ 0xffffff08));
      
      short s3 = (short)(SeedState.getSeed() ^ 0xffff9747);
      int[] chars2 = new int["".length()];
      CodePointIterator iterator2 = new CodePointIterator("");
      int i3 = 0;
      while (iterator2.hasNext()) {
        int codePoint = iterator2.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        chars2[i3] = codec.fromIndex((s3 ^ i3) + codec.toIndex(codePoint));
        i3++;
      }
      objects[8] = new String(chars2, 0, i3);
      
      objects[9] = CharOpUtil.decodePair("", (short)(KeySource.key() ^ 0xffffde81), (short)(KeySource.key() ^ 0xfffffcc5));
      // The schema string is derived the same way and is handed to newMessage together with the
      // default instance and the name array.
      String schema = DecodeState.decode("", (short)(SchemaKeySource.getKey() ^ 0xaf4), (short)(SchemaKeySource.getKey() ^ 0x4bcb));
      return newMessage(DEFAULT_INSTANCE, schema, objects);
    }
    case 4: 
      return DEFAULT_INSTANCE;
    case 5: 
      // This is double-checked locking. PARSER is volatile and is read once without the lock, then
      // read again under the class lock, so threads that race still create only one
      // InstanceHolder.
      Message2<ConfigMessage2> parser = PARSER;
      if (parser == null)
      {
        synchronized (ConfigMessage2.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new InstanceHolder<>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    case 6: 
      // Case 6 returns a boxed byte 1 and case 7 returns null; neither depends on the arguments.
      return (byte) 1;
    case 7: 
      return null;
    }
    throw new UnsupportedOperationException();
  }
  
  public static ConfigMessage2 getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  /**
   * Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when it is
   * registered here.
   */
  static
  {
    GeneratedMessage2.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
  }
}
