package app.core;

import java.io.IOException;

/**
 * The schema of a message type built from what {@link AdapterFactory} resolves for it ({@link ResolvedMember}) and
 * the handlers that it picks: new instances, repeated fields, map fields, unknown fields and extensions. The field
 * table of the message info is blank in this source, so the schema names no numbered field: every field read is
 * kept with the unknown fields. A message-set type ({@link GroupSerializer}) reads its items in the message-set wire
 * format, each into the extension of its type id that the registry knows, or else into the unknown fields.
 */
public final class ReflectiveSerializer<T> implements GroupSchema<T> {
    public final Object defaultInstance;
    public final Transformer newInstanceSchema;
    public final UnsafeAccessor2 listFieldSchema;
    public final UnknownFieldHandler<Object, Object> unknownFieldSchema;
    /** Null when the type has no extensions. */
    public final FieldSchema<?> extensionSchema;
    public final ValueConverter2 mapFieldSchema;
    public final boolean messageSet;

    @SuppressWarnings("unchecked")
    public ReflectiveSerializer(Object defaultInstance, Transformer newInstanceSchema, UnsafeAccessor2 listFieldSchema,
            UnknownFieldHandler<?, ?> unknownFieldSchema, FieldSchema<?> extensionSchema,
            ValueConverter2 mapFieldSchema, boolean messageSet) {
        this.defaultInstance = defaultInstance;
        this.newInstanceSchema = newInstanceSchema;
        this.listFieldSchema = listFieldSchema;
        this.unknownFieldSchema = (UnknownFieldHandler<Object, Object>) unknownFieldSchema;
        this.extensionSchema = extensionSchema != null && defaultInstance instanceof Descriptor
                && extensionSchema.hasExtension((Descriptor) defaultInstance) ? extensionSchema : null;
        this.mapFieldSchema = mapFieldSchema;
        this.messageSet = messageSet;
    }

    public static <T> Serializer2<T> create(Class<T> messageClass, ResolvedMember info, Transformer newInstanceSchema,
            UnsafeAccessor2 listFieldSchema, UnknownFieldHandler<?, ?> unknownFieldSchema, FieldSchema<?> extensionSchema,
            ValueConverter2 mapFieldSchema) {
        return new ReflectiveSerializer<>(info.getPrototype(), newInstanceSchema, listFieldSchema, unknownFieldSchema,
                extensionSchema, mapFieldSchema, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T newInstance() {
        return (T) newInstanceSchema.transform(defaultInstance);
    }

    @Override
    public void mergeFromBytes(T message, byte[] data, int position, int limit, Snapshot3 registers)
            throws IOException {
        if (readFields(message, data, position, limit, 0, registers) != limit) {
            throw CodecException2.failureOne();
        }
    }

    /** Reads the fields of a message encoded as a group, up to {@code endGroupTag}; returns the position after it. */
    @Override
    public int readGroupPayload(T message, byte[] data, int position, int limit, int endGroupTag, Snapshot3 registers)
            throws IOException {
        position = readFields(message, data, position, limit, endGroupTag, registers);
        if (registers.sequence != endGroupTag) {
            throw CodecException2.failureSeven();
        }
        return position;
    }

    /** Reads fields up to {@code limit} or the tag {@code endGroupTag} (when not 0); returns the position reached. */
    private int readFields(T message, byte[] data, int position, int limit, int endGroupTag, Snapshot3 registers)
            throws IOException {
        while (position < limit) {
            position = WireReader.readVarint(data, position, registers);
            int tag = registers.sequence;
            if (endGroupTag != 0 && tag == endGroupTag) {
                return position;
            }
            if (messageSet && tag == ReflectiveFactories.ITEM_TAG) {
                position = readItem(message, data, position, limit, registers);
            } else {
                position = unknownFieldSchema.readField(tag, data, position, limit,
                        unknownFieldSchema.getBuilderFromMessage(message), registers);
            }
        }
        registers.sequence = 0;
        return position;
    }

    /** Reads a message-set item: its type id and message bytes, up to its end tag. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private int readItem(T message, byte[] data, int position, int limit, Snapshot3 registers) throws IOException {
        int typeId = 0;
        ByteString2 bytes = null;
        while (position < limit) {
            position = WireReader.readVarint(data, position, registers);
            int tag = registers.sequence;
            if (tag == ReflectiveFactories.ITEM_END_TAG) {
                break;
            } else if (tag == ReflectiveFactories.TYPE_ID_TAG) {
                position = WireReader.readVarint(data, position, registers);
                typeId = registers.sequence;
            } else if (tag == ReflectiveFactories.MESSAGE_TAG) {
                position = WireReader.readBytes(data, position, registers);
                bytes = (ByteString2) registers.payload;
            } else {
                position = WireReader.skipField(tag, data, position, limit, registers);
            }
        }
        if (bytes == null) {
            return position;
        }
        Object extension = extensionSchema == null ? null
                : extensionSchema.parseFieldNumber(registers.clock, (Descriptor) defaultInstance, typeId);
        if (extension instanceof GeneratedExtension) {
            ((FieldSchema) extensionSchema).writeFields(bytes, extension, registers.clock,
                    extensionSchema.getMutableExtensions(message));
        } else {
            unknownFieldSchema.storeLengthDelimited(unknownFieldSchema.getBuilderFromMessage(message), typeId, bytes);
        }
        return position;
    }

    /** Freezes the message: its unknown fields and its extensions. */
    @Override
    public void makeImmutable(T message) {
        unknownFieldSchema.makeImmutable(message);
        if (extensionSchema != null) {
            extensionSchema.clearExtensions(message);
        }
    }
}
