package app.core;

import java.io.IOException;

/**
 * What {@link MessageSchemaFactory} builds its schemas from besides the message info: the check of a message class
 * and the handling of unknown fields. The generated messages ({@link GeneratedMessage2}) keep theirs in an
 * {@link UnknownFieldSet}; the full runtime, whose messages keep them otherwise, is not part of this app (its
 * classes load by name in {@link ServiceLoaderHolder} and {@link ImplementationLoader}), so it has no handler here.
 */
public final class SchemaInfos {
    public static final UnknownFieldHandler<UnknownFieldSet, UnknownFieldSet> LITE_INFO = new LiteInfo();
    public static final UnknownFieldHandler<?, ?> FULL_INFO = null;

    private SchemaInfos() {
    }

    /** Rejects a class that is not a protocol message. */
    public static void checkClass(Class<?> messageType) {
        if (!ExchangeChannel.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException(messageType.getName());
        }
    }

    /** The handler of the generated messages. */
    public static UnknownFieldHandler<?, ?> proto2Info() {
        return LITE_INFO;
    }

    /** The handler of the full runtime's messages (absent here). */
    public static UnknownFieldHandler<?, ?> proto3Info() {
        return FULL_INFO;
    }

    /** The handler of the full runtime's proto3 messages (absent here). */
    public static UnknownFieldHandler<?, ?> proto3InfoLite() {
        return FULL_INFO;
    }

    /** Keeps the unknown fields of a {@link GeneratedMessage2} in its {@code unknownFields}. */
    public static final class LiteInfo extends UnknownFieldHandler<UnknownFieldSet, UnknownFieldSet> {
        @Override
        public UnknownFieldSet getBuilderFromMessage(Object message) {
            GeneratedMessage2<?, ?> m = (GeneratedMessage2<?, ?>) message;
            if (!m.unknownFields.mutable) {
                m.unknownFields = UnknownFieldSet.concat(m.unknownFields, UnknownFieldSet.getDefaultInstance());
            }
            return m.unknownFields;
        }

        @Override
        public UnknownFieldSet getFromMessage(Object message) {
            return ((GeneratedMessage2<?, ?>) message).unknownFields;
        }

        @Override
        public void setToMessage(Object message, UnknownFieldSet fields) {
            ((GeneratedMessage2<?, ?>) message).unknownFields = fields;
        }

        @Override
        public int readField(int tag, byte[] data, int position, int limit, UnknownFieldSet fields, Snapshot3 registers)
                throws IOException {
            if (tag >>> 3 == 0) {
                throw CodecException2.failureFour();
            }
            switch (tag & 7) {
                case WireFormat.WIRETYPE_VARINT:
                    position = WireReader.readVarint64(data, position, registers);
                    fields.storeField(tag, registers.timestamp);
                    return position;
                case WireFormat.WIRETYPE_FIXED64:
                    fields.storeField(tag, WireReader.readFixed64(data, position));
                    return position + 8;
                case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                    position = WireReader.readBytes(data, position, registers);
                    fields.storeField(tag, registers.payload);
                    return position;
                case WireFormat.WIRETYPE_START_GROUP: {
                    UnknownFieldSet group = UnknownFieldSet.newInstance();
                    int endTag = (tag & ~7) | WireFormat.WIRETYPE_END_GROUP;
                    int next = 0;
                    while (position < limit) {
                        position = WireReader.readVarint(data, position, registers);
                        next = registers.sequence;
                        if (next == endTag) {
                            break;
                        }
                        position = readField(next, data, position, limit, group, registers);
                    }
                    if (position > limit || next != endTag) {
                        throw CodecException2.failureSeven();
                    }
                    fields.storeField(tag, group);
                    return position;
                }
                case WireFormat.WIRETYPE_FIXED32:
                    fields.storeField(tag, WireReader.readFixed32(data, position));
                    return position + 4;
                default:
                    throw CodecException2.failureFour();
            }
        }

        @Override
        public void storeLengthDelimited(UnknownFieldSet fields, int number, ByteString2 value) {
            fields.storeField(WireFormat.makeTag(number, WireFormat.WIRETYPE_LENGTH_DELIMITED), value);
        }

        @Override
        public UnknownFieldSet merge(UnknownFieldSet message, UnknownFieldSet other) {
            if (other.count == 0) {
                return message;
            }
            return UnknownFieldSet.concat(message, other);
        }

        @Override
        public int getSerializedSize(UnknownFieldSet fields) {
            return fields.computeSerializedSize();
        }

        @Override
        public int getSerializedSizeAsMessageSet(UnknownFieldSet fields) {
            return fields.getSerializedSize();
        }

        @Override
        public void writeTo(UnknownFieldSet fields, FieldWriter writer) throws IOException {
            fields.writeTo(writer);
        }

        @Override
        public void writeAsMessageSetTo(UnknownFieldSet fields, FieldWriter writer) throws IOException {
            fields.writeFields(writer);
        }

        @Override
        public void makeImmutable(Object message) {
            getFromMessage(message).makeImmutable();
        }
    }
}
