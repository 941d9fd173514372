package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The extension fields of a message, keyed by their descriptors (ordered by field number): values, repeated values,
 * merging, immutability and the encoded size.
 */
public final class FieldSet<T extends ProtoField<T>> implements Cloneable {
    public final TreeMap<T, Object> fields;
    public boolean isImmutable;

    public FieldSet() {
        this.fields = new TreeMap<>();
    }

    public static <T extends ProtoField<T>> FieldSet<T> create() {
        return new FieldSet<>();
    }

    @SuppressWarnings("rawtypes")
    private static final FieldSet DEFAULT_INSTANCE = new FieldSet();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /** The shared empty set; it is immutable, so a message copies it before adding a field. */
    @SuppressWarnings("unchecked")
    public static <T extends ProtoField<T>> FieldSet<T> empty() {
        return DEFAULT_INSTANCE;
    }

    public void makeImmutable() {
        isImmutable = true;
    }

    public boolean isImmutable() {
        return isImmutable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public FieldSet<T> clone() {
        FieldSet<T> clone = new FieldSet<>();
        for (Map.Entry<T, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            clone.fields.put(entry.getKey(), value instanceof List ? new ArrayList<>((List<Object>) value) : value);
        }
        return clone;
    }

    private void checkMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    public boolean hasField(T descriptor) {
        if (descriptor.isRepeated()) {
            throw new IllegalArgumentException("hasField() can only be called on non-repeated fields.");
        }
        return fields.get(descriptor) != null;
    }

    public Object getField(T descriptor) {
        return fields.get(descriptor);
    }

    public void setField(T descriptor, Object value) {
        checkMutable();
        if (descriptor.isRepeated()) {
            if (!(value instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            value = new ArrayList<>((List<?>) value);
        }
        fields.put(descriptor, value);
    }

    public void clearField(T descriptor) {
        checkMutable();
        fields.remove(descriptor);
    }

    public int getRepeatedFieldCount(T descriptor) {
        Object value = fields.get(descriptor);
        return value == null ? 0 : ((List<?>) value).size();
    }

    public Object getRepeatedField(T descriptor, int index) {
        Object value = fields.get(descriptor);
        if (value == null) {
            throw new IndexOutOfBoundsException();
        }
        return ((List<?>) value).get(index);
    }

    @SuppressWarnings("unchecked")
    public void addRepeatedField(T descriptor, Object value) {
        checkMutable();
        List<Object> list = (List<Object>) fields.get(descriptor);
        if (list == null) {
            list = new ArrayList<>();
            fields.put(descriptor, list);
        }
        list.add(value);
    }

    /** The number of extension fields set. */
    public int countExtensions() {
        return fields.size();
    }

    public boolean isInitialized() {
        for (Map.Entry<T, Object> entry : fields.entrySet()) {
            if (entry.getKey().getContainingType() != FieldType2.MESSAGE) {
                continue;
            }
            Object value = entry.getValue();
            if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    if (element instanceof Base && !((Base) element).isInitialized()) {
                        return false;
                    }
                }
            } else if (value instanceof Base && !((Base) value).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public void mergeFrom(FieldSet<T> other) {
        checkMutable();
        for (Map.Entry<T, Object> entry : other.fields.entrySet()) {
            T descriptor = entry.getKey();
            Object value = entry.getValue();
            if (descriptor.isRepeated()) {
                List<Object> list = (List<Object>) fields.get(descriptor);
                if (list == null) {
                    list = new ArrayList<>();
                    fields.put(descriptor, list);
                }
                list.addAll((List<Object>) value);
            } else if (descriptor.getContainingType() == FieldType2.MESSAGE && fields.get(descriptor) != null) {
                EncodableMessage mine = (EncodableMessage) fields.get(descriptor);
                fields.put(descriptor, mine.getHeaders().mergeFrom((EncodableMessage) value).buildMessage());
            } else {
                fields.put(descriptor, value);
            }
        }
    }

    /** The wire type of a field of the given type; a packed field is length-delimited. */
    public static int tagFor(FieldType type, boolean isPacked) {
        return isPacked ? WireFormat.WIRETYPE_LENGTH_DELIMITED : type.getWireType();
    }

    /** Reads one value of a non-message, non-group type. */
    public static Object readValue(CodedInput input, FieldType type, boolean checkUtf8) throws IOException {
        switch (type) {
            case DOUBLE:
                return input.readDouble();
            case FLOAT:
                return input.readFloat();
            case INT64:
                return input.readInt64();
            case UINT64:
                return input.readUInt64();
            case INT32:
                return input.readInt32();
            case FIXED64:
                return input.readFixed64();
            case FIXED32:
                return input.readFixed32();
            case BOOL:
                return input.readBool();
            case BYTES:
                return input.readBytes();
            case UINT32:
                return input.readUInt32();
            case SFIXED32:
                return input.readSFixed32();
            case SFIXED64:
                return input.readSFixed64();
            case SINT32:
                return input.readSInt32();
            case SINT64:
                return input.readSInt64();
            case STRING:
                return checkUtf8 ? input.readStringRequireUtf8() : input.readString();
            case GROUP:
                throw new IllegalArgumentException("readValue() cannot be called on groups.");
            case MESSAGE:
                throw new IllegalArgumentException("readValue() cannot be called on messages.");
            case ENUM:
                throw new IllegalArgumentException("readValue() cannot be called on an enum.");
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }

    public int getSerializedSize() {
        int size = 0;
        for (Map.Entry<T, Object> entry : fields.entrySet()) {
            T descriptor = entry.getKey();
            Object value = entry.getValue();
            if (descriptor.isRepeated()) {
                List<?> list = (List<?>) value;
                if (descriptor.isPacked()) {
                    int dataSize = 0;
                    for (Object element : list) {
                        dataSize += computeElementSizeNoTag(descriptor.getLiteType(), element);
                    }
                    size += CodedWriter.computeTagSize(descriptor.getNumber()) + dataSize
                            + CodedWriter.computeUInt32SizeNoTag(dataSize);
                } else {
                    for (Object element : list) {
                        size += computeElementSize(descriptor.getLiteType(), descriptor.getNumber(), element);
                    }
                }
            } else {
                size += computeElementSize(descriptor.getLiteType(), descriptor.getNumber(), value);
            }
        }
        return size;
    }

    /** The encoded size, under the name that a nano message's extension array uses. */
    public int computeSerializedSize() {
        return getSerializedSize();
    }

    /** Writes every field, each element of a repeated field with its own tag. */
    public void writeTo(CodedWriter output) throws IOException {
        for (Map.Entry<T, Object> entry : fields.entrySet()) {
            T descriptor = entry.getKey();
            if (descriptor.isRepeated()) {
                for (Object element : (List<?>) entry.getValue()) {
                    writeField(output, descriptor.getLiteType(), descriptor.getNumber(), element);
                }
            } else {
                writeField(output, descriptor.getLiteType(), descriptor.getNumber(), entry.getValue());
            }
        }
    }

    /** Writes every field to a nano message's output. */
    public void writeTo(CodedOutput output) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        CodedWriter writer = CodedWriter.newInstance(bytes);
        writeTo(writer);
        writer.flush();
        output.writeRawBytes(bytes.toByteArray());
    }

    /** The encoded size of one field: its tag and {@code value} encoded as {@code type}. */
    public static int computeFieldSize(FieldType type, int number, Object value) {
        return computeElementSize(type, number, value);
    }

    /** Writes one field: its tag and {@code value} encoded as {@code type}. */
    public static void writeField(CodedWriter output, FieldType type, int number, Object value) throws IOException {
        switch (type) {
            case DOUBLE:
                output.writeDouble(number, (Double) value);
                break;
            case FLOAT:
                output.writeFloat(number, (Float) value);
                break;
            case INT64:
                output.writeInt64(number, (Long) value);
                break;
            case UINT64:
                output.writeUInt64(number, (Long) value);
                break;
            case INT32:
                output.writeSInt32(number, (Integer) value);
                break;
            case FIXED64:
                output.writeFixed64(number, (Long) value);
                break;
            case FIXED32:
                output.writeFixed32(number, (Integer) value);
                break;
            case BOOL:
                output.writeBool(number, (Boolean) value);
                break;
            case STRING:
                if (value instanceof ByteString) {
                    output.writeBytes(number, (ByteString) value);
                } else {
                    output.writeString(number, (String) value);
                }
                break;
            case GROUP:
                output.writeTag(number, WireFormat.WIRETYPE_START_GROUP);
                ((EncodableMessage) value).attachSink(output);
                output.writeTag(number, WireFormat.WIRETYPE_END_GROUP);
                break;
            case MESSAGE:
                output.writeMessage(number, (EncodableMessage) value);
                break;
            case BYTES:
                if (value instanceof ByteString) {
                    output.writeBytes(number, (ByteString) value);
                } else {
                    output.writeByteArray(number, (byte[]) value);
                }
                break;
            case UINT32:
                output.writeUInt32(number, (Integer) value);
                break;
            case ENUM:
                output.writeEnum(number, value instanceof NumberProvider ? ((NumberProvider) value).getNumber() : (Integer) value);
                break;
            case SFIXED32:
                output.writeSFixed32(number, (Integer) value);
                break;
            case SFIXED64:
                output.writeSFixed64(number, (Long) value);
                break;
            case SINT32:
                output.writeZigZagInt32(number, (Integer) value);
                break;
            case SINT64:
                output.writeSInt64(number, (Long) value);
                break;
        }
    }

    private static int computeElementSize(FieldType type, int number, Object value) {
        int tagSize = CodedWriter.computeTagSize(number);
        if (type == FieldType.GROUP) {
            tagSize *= 2;
        }
        return tagSize + computeElementSizeNoTag(type, value);
    }

    private static int computeElementSizeNoTag(FieldType type, Object value) {
        switch (type) {
            case DOUBLE:
            case FIXED64:
            case SFIXED64:
                return 8;
            case FLOAT:
            case FIXED32:
            case SFIXED32:
                return 4;
            case BOOL:
                return 1;
            case INT64:
            case UINT64:
                return CodedWriter.computeUInt64SizeNoTag((Long) value);
            case SINT64:
                return CodedWriter.computeSInt64SizeNoTag((Long) value);
            case INT32:
                return CodedWriter.computeInt32SizeNoTag((Integer) value);
            case UINT32:
                return CodedWriter.computeUInt32SizeNoTag((Integer) value);
            case SINT32:
                return CodedWriter.computeSInt32SizeNoTag((Integer) value);
            case STRING:
                return value instanceof ByteString ? CodedWriter.computeBytesSizeNoTag((ByteString) value)
                        : CodedWriter.computeStringSizeNoTag((String) value);
            case BYTES:
                return value instanceof ByteString ? CodedWriter.computeBytesSizeNoTag((ByteString) value)
                        : CodedWriter.computeByteArraySizeNoTag((byte[]) value);
            case ENUM:
                return CodedWriter.computeEnumSizeNoTag(value instanceof NumberProvider
                        ? ((NumberProvider) value).getNumber() : (Integer) value);
            case GROUP:
                return ((EncodableMessage) value).getVersion();
            case MESSAGE:
                return CodedWriter.computeMessageSizeNoTag((EncodableMessage) value);
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }
}
