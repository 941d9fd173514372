package app.core;

import java.io.IOException;

/**
 * What {@link AdapterFactory} builds its schemas from besides the message info: the check of a message class and
 * the handling of unknown fields. The generated messages ({@link GeneratedMessageLite2}) keep theirs in an
 * {@link UnknownFieldSet3}; the full runtime, whose messages keep them otherwise, is not part of this app (its
 * classes load by name in {@link ProviderLookup} and {@link Providers}), so it has no handler here.
 */
public final class FieldSchemas {
    public static final UnknownFieldHandler<UnknownFieldSet3, UnknownFieldSet3> LITE_SCHEMA = new LiteSchema();
    public static final UnknownFieldHandler<?, ?> FULL_SCHEMA = null;

    private FieldSchemas() {
    }

    /** Rejects a class that is not a protocol message. */
    public static void requireSupported(Class<?> messageType) {
        if (!Descriptor.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException(messageType.getName());
        }
    }

    /** The handler of the generated messages. */
    public static UnknownFieldHandler<?, ?> liteSchema() {
        return LITE_SCHEMA;
    }

    /** The handler of the full runtime's messages (absent here). */
    public static UnknownFieldHandler<?, ?> fullSchema() {
        return FULL_SCHEMA;
    }

    /** The handler of the full runtime's proto3 messages (absent here). */
    public static UnknownFieldHandler<?, ?> fullSchemaPlain() {
        return FULL_SCHEMA;
    }

    /** Keeps the unknown fields of a {@link GeneratedMessageLite2} in its {@code unknownFields}. */
    public static final class LiteSchema extends UnknownFieldHandler<UnknownFieldSet3, UnknownFieldSet3> {
        @Override
        public UnknownFieldSet3 getBuilderFromMessage(Object message) {
            GeneratedMessageLite2<?, ?> m = (GeneratedMessageLite2<?, ?>) message;
            if (!m.unknownFields.isMutable) {
                m.unknownFields = UnknownFieldSet3.concat(m.unknownFields, UnknownFieldSet3.getEmpty());
            }
            return m.unknownFields;
        }

        @Override
        public UnknownFieldSet3 getFromMessage(Object message) {
            return ((GeneratedMessageLite2<?, ?>) message).unknownFields;
        }

        @Override
        public void setToMessage(Object message, UnknownFieldSet3 fields) {
            ((GeneratedMessageLite2<?, ?>) message).unknownFields = fields;
        }

        @Override
        public int readField(int tag, byte[] data, int position, int limit, UnknownFieldSet3 fields,
                Snapshot3 registers) throws IOException {
            return WireReader.readField(tag, data, position, limit, fields, registers);
        }

        @Override
        public void storeLengthDelimited(UnknownFieldSet3 fields, int number, ByteString2 value) {
            fields.storeField(WireFormat.makeTag(number, WireFormat.WIRETYPE_LENGTH_DELIMITED), value);
        }

        @Override
        public UnknownFieldSet3 merge(UnknownFieldSet3 message, UnknownFieldSet3 other) {
            if (other.count == 0) {
                return message;
            }
            return UnknownFieldSet3.concat(message, other);
        }

        @Override
        public int getSerializedSize(UnknownFieldSet3 fields) {
            return fields.computeSerializedSize();
        }

        @Override
        public int getSerializedSizeAsMessageSet(UnknownFieldSet3 fields) {
            return fields.getSerializedSize();
        }

        @Override
        public void writeTo(UnknownFieldSet3 fields, FieldWriter writer) throws IOException {
            fields.writeTo(writer);
        }

        @Override
        public void writeAsMessageSetTo(UnknownFieldSet3 fields, FieldWriter writer) throws IOException {
            fields.writeToDescending(writer);
        }

        @Override
        public void makeImmutable(Object message) {
            getFromMessage(message).makeImmutable();
        }
    }
}
