package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The schema of a message type built from its message info ({@link StatusSource2}) and the handlers that
 * {@link MessageSchemaFactory} picks for it: new instances, repeated fields, map fields, unknown fields and
 * extensions. The field table of the message info is blank in this source, so the schema names no numbered field:
 * every field read is kept with the unknown fields, and a message's encoding is its extensions and its unknown
 * fields. A message-set type ({@link LiteFactories}) reads and writes its items in the message-set wire format.
 */
public final class ReflectiveFactories<T> implements Codec<T> {
    public static final int ITEM_TAG = WireFormat.makeTag(1, WireFormat.WIRETYPE_START_GROUP);
    public static final int ITEM_END_TAG = WireFormat.makeTag(1, WireFormat.WIRETYPE_END_GROUP);
    public static final int TYPE_ID_TAG = WireFormat.makeTag(2, WireFormat.WIRETYPE_VARINT);
    public static final int MESSAGE_TAG = WireFormat.makeTag(3, WireFormat.WIRETYPE_LENGTH_DELIMITED);

    public final Object defaultInstance;
    public final Transformer3 newInstanceSchema;
    public final UnsafeAccessor2 listFieldSchema;
    public final UnknownFieldHandler<Object, Object> unknownFieldSchema;
    /** Null when the type has no extensions. */
    public final ExtensionSchema<?> extensionSchema;
    public final ValueConverter2 mapFieldSchema;
    public final boolean proto3;
    public final boolean messageSet;

    @SuppressWarnings("unchecked")
    public ReflectiveFactories(Object defaultInstance, Transformer3 newInstanceSchema, UnsafeAccessor2 listFieldSchema,
            UnknownFieldHandler<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema,
            ValueConverter2 mapFieldSchema, boolean proto3, boolean messageSet) {
        this.defaultInstance = defaultInstance;
        this.newInstanceSchema = newInstanceSchema;
        this.listFieldSchema = listFieldSchema;
        this.unknownFieldSchema = (UnknownFieldHandler<Object, Object>) unknownFieldSchema;
        this.extensionSchema = extensionSchema != null && defaultInstance instanceof ExchangeChannel
                && extensionSchema.hasExtensions((ExchangeChannel) defaultInstance) ? extensionSchema : null;
        this.mapFieldSchema = mapFieldSchema;
        this.proto3 = proto3;
        this.messageSet = messageSet;
    }

    public static <T> Codec<T> create(Class<T> messageClass, StatusSource2 messageInfo,
            Transformer3 newInstanceSchema, UnsafeAccessor2 listFieldSchema, UnknownFieldHandler<?, ?> unknownFieldSchema,
            ExtensionSchema<?> extensionSchema, ValueConverter2 mapFieldSchema) {
        return new ReflectiveFactories<>(messageInfo.getState(), newInstanceSchema, listFieldSchema,
                unknownFieldSchema, extensionSchema, mapFieldSchema, !MessageSchemaFactory.isProto2Syntax(messageInfo),
                false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T newInstance() {
        return (T) newInstanceSchema.transform(defaultInstance);
    }

    /** Reads the encoded fields in {@code data} from {@code position} to {@code limit} into {@code message}. */
    @Override
    public void readFrom(T message, byte[] data, int position, int limit, Snapshot3 registers) throws IOException {
        while (position < limit) {
            position = WireReader.readVarint(data, position, registers);
            int tag = registers.sequence;
            if (messageSet && tag == ITEM_TAG) {
                position = readItem(message, data, position, limit, registers);
            } else {
                position = unknownFieldSchema.readField(tag, data, position, limit,
                        unknownFieldSchema.getBuilderFromMessage(message), registers);
            }
        }
        if (position != limit) {
            throw CodecException2.failureOne();
        }
    }

    /** Reads a message-set item (its type id and message bytes) up to its end tag; it is kept as an unknown field. */
    private int readItem(T message, byte[] data, int position, int limit, Snapshot3 registers) throws IOException {
        int typeId = 0;
        ByteString2 bytes = null;
        while (position < limit) {
            position = WireReader.readVarint(data, position, registers);
            int tag = registers.sequence;
            if (tag == ITEM_END_TAG) {
                break;
            } else if (tag == TYPE_ID_TAG) {
                position = WireReader.readVarint(data, position, registers);
                typeId = registers.sequence;
            } else if (tag == MESSAGE_TAG) {
                position = WireReader.readBytes(data, position, registers);
                bytes = (ByteString2) registers.payload;
            } else {
                position = WireReader.skipField(tag, data, position, limit, registers);
            }
        }
        if (bytes != null) {
            unknownFieldSchema.storeLengthDelimited(unknownFieldSchema.getBuilderFromMessage(message), typeId, bytes);
        }
        return position;
    }

    @Override
    public int sizeOf(T message) {
        Object unknownFields = unknownFieldSchema.getFromMessage(message);
        int size = messageSet ? unknownFieldSchema.getSerializedSizeAsMessageSet(unknownFields)
                : unknownFieldSchema.getSerializedSize(unknownFields);
        for (Map.Entry<?, Object> entry : extensions(message)) {
            MessageType<?> descriptor = (MessageType<?>) entry.getKey();
            size += messageSet
                    ? AbstractWriter.computeMessageSetItemSize(descriptor.getNumber(),
                            ((ExchangeChannel) entry.getValue()).getTrailers())
                    : ExtensionValueWriter.size(descriptor.getParserForType(), descriptor.getNumber(), entry.getValue());
        }
        return size;
    }

    /** Writes the extensions and the unknown fields, in the order that the writer takes them. */
    @Override
    public void writeTo(T message, FieldWriter writer) throws IOException {
        List<Map.Entry<?, Object>> extensions = extensions(message);
        Object unknownFields = unknownFieldSchema.getFromMessage(message);
        if (writer.fieldOrder() == FieldOrder.DESCENDING) {
            writeUnknownFields(unknownFields, writer);
            Collections.reverse(extensions);
            writeExtensions(extensions, writer);
        } else {
            writeExtensions(extensions, writer);
            writeUnknownFields(unknownFields, writer);
        }
    }

    private void writeUnknownFields(Object unknownFields, FieldWriter writer) throws IOException {
        if (messageSet) {
            unknownFieldSchema.writeAsMessageSetTo(unknownFields, writer);
        } else {
            unknownFieldSchema.writeTo(unknownFields, writer);
        }
    }

    private void writeExtensions(List<Map.Entry<?, Object>> extensions, FieldWriter writer) throws IOException {
        for (Map.Entry<?, Object> entry : extensions) {
            if (messageSet) {
                writer.writeMessageSetItem(extensionSchema.extensionNumber(entry), entry.getValue());
            } else {
                extensionSchema.serializeExtension(writer, entry);
            }
        }
    }

    /** The extensions of {@code message} by ascending field number (none when the type has no extensions). */
    private List<Map.Entry<?, Object>> extensions(T message) {
        List<Map.Entry<?, Object>> entries = new ArrayList<>();
        if (extensionSchema != null) {
            entries.addAll(extensionSchema.getExtensions(message).fields.entrySet());
            entries.sort(Comparator.comparingInt(extensionSchema::extensionNumber));
        }
        return entries;
    }

    @Override
    public boolean equalsItem(T message, T other) {
        if (!unknownFieldSchema.getFromMessage(message).equals(unknownFieldSchema.getFromMessage(other))) {
            return false;
        }
        return extensionSchema == null
                || extensionSchema.getExtensions(message).fields.equals(extensionSchema.getExtensions(other).fields);
    }

    @Override
    public int hashOf(T message) {
        int hash = unknownFieldSchema.getFromMessage(message).hashCode();
        if (extensionSchema != null) {
            hash = hash * 53 + extensionSchema.getExtensions(message).fields.hashCode();
        }
        return hash;
    }

    /** Whether the message values among the extensions are initialized (no field of the type is required here). */
    @Override
    public boolean isEmpty(T message) {
        for (Map.Entry<?, Object> entry : extensions(message)) {
            Object value = entry.getValue();
            for (Object element : value instanceof List ? (List<?>) value : Collections.singletonList(value)) {
                if (element instanceof GeneratedMessage2 && !((GeneratedMessage2<?, ?>) element).isInitialized()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Freezes the message: its unknown fields, its extensions and the message itself. */
    @Override
    public void clear(T message) {
        unknownFieldSchema.makeImmutable(message);
        if (extensionSchema != null) {
            extensionSchema.makeImmutable(message);
        }
        if (message instanceof GeneratedMessage2) {
            ((GeneratedMessage2<?, ?>) message).makeImmutable();
        }
    }

    /** Merges {@code other} into {@code message}: unknown fields are appended, extensions set or appended. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyInto(T message, T other) {
        unknownFieldSchema.setToMessage(message, unknownFieldSchema.merge(unknownFieldSchema.getFromMessage(message),
                unknownFieldSchema.getFromMessage(other)));
        if (extensionSchema == null) {
            return;
        }
        Map<Object, Object> mine = ((ExtensionRegistry4) extensionSchema.getMutableExtensions(message)).fields;
        for (Map.Entry<?, Object> entry : extensionSchema.getExtensions(other).fields.entrySet()) {
            Object value = entry.getValue();
            Object current = mine.get(entry.getKey());
            if (value instanceof List && current instanceof List) {
                List<Object> merged = new ArrayList<>((List<Object>) current);
                merged.addAll((List<Object>) value);
                mine.put(entry.getKey(), merged);
            } else {
                mine.put(entry.getKey(), value);
            }
        }
    }
}
