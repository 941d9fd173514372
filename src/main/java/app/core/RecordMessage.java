/*
 * Holds a record with a title, start and end times in milliseconds and a bit field, and answers
 * the generic message runtime through dynamicMethod. Each request number is mapped through
 * DynamicMethodIndex.INDEX to a case. A case creates an instance or builder, builds schema info
 * from a string and four field objects, returns the shared default instance, or lazily creates the
 * single parser. Unmapped cases throw.
 */
package app.core;

public final class RecordMessage extends GeneratedMessage2<RecordMessage, RecordMessageBuilder> implements LiteMessage {
    public static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();
    public long endMillis;
    public int bitField0;
    public long startMillis;
    /**
     * Volatile so that the double-checked locking in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    public static volatile Message2<RecordMessage> PARSER;
    public String title = "";


    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so the instance registered is not null.
        registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE);
    }

    public static RecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method must be at least 1, since it is shifted to a zero-based index: method 3 reads
        // INDEX[2], and method 0 throws ArrayIndexOutOfBoundsException.
        switch (DynamicMethodIndex.INDEX[method - 1]) {
            case 1:
                return new RecordMessage();
            case 2:
                return new RecordMessageBuilder(null);
            case 3: {
                Object[] objects = new Object[4];
                {
                    // Each block rebuilds a string one code point at a time. The cast keeps only
                    // the low 16 bits of the seed XOR, and the key is promoted to int for the
                    // arithmetic.
                    short key = (short) (SaltSource.seed() ^ 12378);
                    int[] codePoints = new int["".length()];
                    xCodePointIterator iterator = new xCodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        xCodec codec = xCodec.forCodePoint(codePoint);
                        // Shifts each code point down by the key plus its position; for example,
                        // key 5 at index 2 turns a decoded 100 into 93.
                        codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
                        index++;
                    }
                    objects[0] = new String(codePoints, 0, index);
                }
                objects[1] = TextDecoder.unscramble("", (short) (MaskSource.seed() ^ 62273));
                objects[2] = StringDecryptor.unscrambleWithKeys("", (short) (SeedProvider.seed() ^ 6906),
                        (short) (SeedProvider.seed() ^ 26043));
                {
                    short mask = (short) (MaskSource.seed() ^ 42804);
                    short step = (short) (MaskSource.seed() ^ 53837);
                    int[] codePoints = new int["".length()];
                    xCodePointIterator iterator = new xCodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        xCodec codec = xCodec.forCodePoint(codePoint);
                        // Adds (index * step) ^ mask, so the offset changes with position; at
                        // index 0 it is mask alone.
                        codePoints[index] = codec.encode(((index * step) ^ mask) + codec.decode(codePoint));
                        index++;
                    }
                    objects[3] = new String(codePoints, 0, index);
                }
                String info;
                {
                    short key = (short) (MaskSource.seed() ^ 38275);
                    int[] codePoints = new int["".length()];
                    xCodePointIterator iterator = new xCodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        xCodec codec = xCodec.forCodePoint(codePoint);
                        // Adds twice the key plus the position; for example, key 5 at index 1 adds
                        // 11.
                        codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                        index++;
                    }
                    info = new String(codePoints, 0, index);
                }
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Reads PARSER once into a local, then checks again under the class lock so that
                // concurrent first calls create only one InstanceHolder.
                Message2<RecordMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RecordMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceHolder<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Returned boxed as a Byte, not an Integer.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

}
