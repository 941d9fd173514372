/*
 * Message holding a repeated list of SpanInfo entries. parseFrom and its alias decode turn bytes
 * into an instance by way of the registered default instance. dynamicMethod supplies the instance,
 * builder, schema and parser the base class asks for.
 */
package app.core;

import java.util.List;

public final class EntryListMessage extends GeneratedMessage2<EntryListMessage, EntryListBuilder> implements LiteMessage {
    public static final EntryListMessage DEFAULT_INSTANCE;
    public static volatile Message2<EntryListMessage> PARSER;
    /**
     * Starts as the base class's empty list, and getEntriesList hands back this field itself.
     */
    public ExtendedList<SpanInfo> entries = GeneratedMessage2.emptyProtobufList();

    static {
        // Registering at class load lets base-class parsing find this default instance.
        EntryListMessage EntryListMessage = new EntryListMessage();
        DEFAULT_INSTANCE = EntryListMessage;
        GeneratedMessage2.registerDefaultInstance(EntryListMessage.class, EntryListMessage);
    }

    public static EntryListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EntryListMessage getDefaultInstanceValue() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The case is chosen through the DynamicMethodTable.ordinalMap entry for method - 1. Case
        // 3 builds the message info from a schema string and its args; cases 1, 2, 4 and 5 return
        // a new instance, a builder, the default instance and the parser; cases 6 and 7 return 1
        // and null.
        switch (DynamicMethodTable.ordinalMap[method - 1]) {
            case 1:
                return new EntryListMessage();
            case 2:
                return new EntryListBuilder(null);
            case 3:
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 13650);
                int[] buffer = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int i = 0;
                while (it.hasNext()) {
                    int codePoint = it.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    buffer[i] = codec.encode(codec.decode(codePoint) - (key + key + key + i));
                    i++;
                }
                // Schema args: a string followed by SpanInfo.class, the element type of the
                // repeated entries field.
                Object[] args = {new String(buffer, 0, i), SpanInfo.class};
                short key2 = (short) (RandomState.getSeed() ^ 17180);
                int[] buffer2 = new int["".length()];
                CodePointIterator it2 = new CodePointIterator("");
                int i2 = 0;
                while (it2.hasNext()) {
                    int codePoint2 = it2.next();
                    CharCodec codec2 = CharCodec.of(codePoint2);
                    int decode = codec2.decode(codePoint2);
                    short[] table = DecodeTable.table;
                    buffer2[i2] = codec2.encode(decode - (table[i2 % table.length] ^ (key2 + i2)));
                    i2++;
                }
                return GeneratedMessage2.newMessageInfo(DEFAULT_INSTANCE, new String(buffer2, 0, i2), args);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazy parser creation under double-checked locking on the volatile field, so only
                // one holder is published.
                Message2<EntryListMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (EntryListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceHolder<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final List<SpanInfo> getEntriesList() {
        return this.entries;
    }

    /**
     * Throws InvalidMessageException when the bytes cannot be parsed as this message.
     */
    public static EntryListMessage parseFrom(byte[] bytes) throws InvalidMessageException {
        return GeneratedMessage2.parseFromInstance(DEFAULT_INSTANCE, bytes);
    }

    public static EntryListMessage decode(byte[] bytes) throws InvalidMessageException {
        return parseFrom(bytes);
    }
}
