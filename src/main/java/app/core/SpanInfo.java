/*
 * Lite protocol-buffer message for a span with a count, a label and start and end times in
 * milliseconds. The setters record presence in bitField, and dynamicMethod lets the
 * GeneratedMessage2 runtime create instances and builders, get the schema, the default instance
 * and the parser. The static default instance is registered when the class loads.
 */
package app.core;

import java.util.Objects;

public final class SpanInfo extends GeneratedMessage2<SpanInfo, RequestBuilder8> implements LiteMessage {
  /**
   * Presence bits: 1 marks count, 2 label, 4 startMillis and 8 endMillis.
   */
  public int bitField;
  
  public long endMillis;
  
  public long startMillis;
  
  public String label = "";
  
  public int count;
  
  /**
   * These public static wrappers reach the private setters, which also set the presence bits.
   */
  public static void setLabelOf(SpanInfo message, String label) {
    message.setLabel(label);
  }
  
  public static void setEndMillisOf(SpanInfo message, long endMillis) {
    message.setEndMillis(endMillis);
  }
  
  public static void setStartMillisOf(SpanInfo message, long startMillis) {
    message.setStartMillis(startMillis);
  }
  
  private final void setStartMillis(long startMillis) {
    bitField |= 4;
    this.startMillis = startMillis;
  }
  
  private final void setEndMillis(long endMillis) {
    bitField |= 8;
    this.endMillis = endMillis;
  }
  
  private final void setLabel(String label) {
    // A null label throws before the bit is set, so a failed call leaves the message unchanged.
    Objects.requireNonNull(label);
    bitField |= 2;
    this.label = label;
  }
  
  public final long getEndMillis() {
    return endMillis;
  }
  
  public final boolean hasCount() {
    return (bitField & 1) == 1;
  }
  
  public final String getLabel() {
    return label;
  }
  
  public final int getCount() {
    return count;
  }
  
  public final long getStartMillis() {
    return startMillis;
  }
  
  public static RequestBuilder8 newBuilder() {
    // The builder comes from dispatching NEW_BUILDER on the default instance.
    return (RequestBuilder8) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessage2.NEW_BUILDER, 
        null, null);
  }
  
  public static SpanInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
    // methodToInvoke counts from 1 and is mapped through ORDINALS to a case; an ordinal matching
    // no case throws UnsupportedOperationException.
    switch (DynamicMethodTable.ORDINALS[
        methodToInvoke - 1]) {
      case 1:
        return new SpanInfo();
      case 2:
        return new RequestBuilder8();
      case 3:
        {
          // Five schema entries, handed with the info string to newMessageInfo.
          Object[] objects = new Object[5];
          objects[0] = TextShift.decodeWithKeys("", (short) (CodeSeed.get() ^ 0xffff8488), (short) (CodeSeed.get() ^ 0xffffdc5b));
          objects[1] = StringMask.decodeString("", (short) (MaskSeed.get() ^ 0x214d));
          objects[2] = TextCodec.decode("", (short) (OffsetSeed.get() ^ 0x8c6));
          objects[3] = KeyedText.decodeWithKeys("", (short) (XorSeed.get() ^ 0x524b), (short) (XorSeed.get() ^ 0x7e20));
          short key = (short) (CodeSeed.get() ^ 0xffffd0ef);
          short step = (short) (CodeSeed.get() ^ 0xffffde11);
          // Decode the string one code point at a time.
          int[] codes = new int["".length()];
          CodePointCursor cursor = new CodePointCursor("");
          int index = 0;
          while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.fromIndex((index * step ^ key) + mapper.toIndex(codePoint));
            index++;
          }
          objects[4] = new String(codes, 0, index);
          String info = TextShift.decode("", (short) (OffsetSeed.get() ^ 0x2c72));
          return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Lazy creation with a second check inside the lock, so two threads cannot each build a
        // holder; PARSER is volatile, so other threads see the finished holder.
        Message2<SpanInfo> parser = PARSER;
        if (parser == null)
          synchronized (SpanInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new InstanceHolder<>(DEFAULT_INSTANCE);
              PARSER = parser;
            } 
          }  
        return parser;
      case 6:
        // Returns the byte 1.
        return Byte.valueOf((byte)1);
      case 7:
        return null;
    } 
    throw new UnsupportedOperationException();
  }
  
  /**
   * Static fields initialize in textual order, so this exists before the static block below
   * registers it.
   */
  public static final SpanInfo DEFAULT_INSTANCE = new SpanInfo();
  
  public static volatile Message2<SpanInfo> PARSER;
  
  static {
    GeneratedMessage2.registerDefaultInstance(SpanInfo.class, DEFAULT_INSTANCE);
  }
}
