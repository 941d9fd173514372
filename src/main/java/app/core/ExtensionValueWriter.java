package app.core;

import java.io.IOException;
import java.util.List;

/**
 * Encodes the value of an extension field onto a {@link FieldWriter} by the field's declared type, and gives its
 * encoded size; a repeated field's elements are written one by one, each with its tag. Used by the extension
 * schemas ({@link EmptyExtensionSchema}, {@link LiteProvider}) and the schemas that size their extensions.
 */
public final class ExtensionValueWriter {
    private ExtensionValueWriter() {
    }

    public static void write(FieldWriter writer, FieldType type, int number, Object value) throws IOException {
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                writeElement(writer, type, number, element);
            }
        } else {
            writeElement(writer, type, number, value);
        }
    }

    public static int size(FieldType type, int number, Object value) {
        if (value instanceof List) {
            int size = 0;
            for (Object element : (List<?>) value) {
                size += elementSize(type, number, element);
            }
            return size;
        }
        return elementSize(type, number, value);
    }

    public static void writeElement(FieldWriter writer, FieldType type, int number, Object value) throws IOException {
        switch (type) {
            case DOUBLE:
            case FIXED64:
            case SFIXED64:
                writer.writeFixed64(number, toFixed64(value));
                break;
            case FLOAT:
            case FIXED32:
            case SFIXED32:
                writer.writeFixed32(number, toFixed32(value));
                break;
            case GROUP: {
                // The group's body is the message's encoding: read back as fields, it is written between its tags.
                ByteString2 bytes = messageBytes(value);
                byte[] data = new byte[bytes.size()];
                bytes.copyTo(data, 0, 0, data.length);
                UnknownFieldSet body = UnknownFieldSet.newInstance();
                Snapshot3 registers = new Snapshot3();
                int position = 0;
                while (position < data.length) {
                    position = WireReader.readVarint(data, position, registers);
                    position = SchemaInfos.LITE_INFO.readField(registers.sequence, data, position, data.length, body,
                            registers);
                }
                writer.writeStartGroup(number);
                body.writeTo(writer);
                writer.writeEndGroup(number);
                break;
            }
            case STRING:
            case BYTES:
            case MESSAGE:
                writer.writeBytes(number, toBytes(value));
                break;
            default:
                writer.writeUInt64(number, toVarint(type, value));
                break;
        }
    }

    public static int elementSize(FieldType type, int number, Object value) {
        switch (type) {
            case DOUBLE:
            case FIXED64:
            case SFIXED64:
                return AbstractWriter.computeFixed64Size(number, 0L);
            case FLOAT:
            case FIXED32:
            case SFIXED32:
                return AbstractWriter.computeFixed32Size(number, 0);
            case GROUP:
                return AbstractWriter.computeTagSize(number) * 2 + messageBytes(value).size();
            case STRING:
            case BYTES:
            case MESSAGE:
                return AbstractWriter.computeBytesSize(number, toBytes(value));
            default:
                return AbstractWriter.computeUInt64Size(number, toVarint(type, value));
        }
    }

    private static long toFixed64(Object value) {
        return value instanceof Double ? Double.doubleToRawLongBits((Double) value) : (Long) value;
    }

    private static int toFixed32(Object value) {
        return value instanceof Float ? Float.floatToRawIntBits((Float) value) : (Integer) value;
    }

    /** The varint that encodes a value of a varint type. */
    private static long toVarint(FieldType type, Object value) {
        switch (type) {
            case BOOL:
                return ((Boolean) value) ? 1L : 0L;
            case ENUM:
                if (value instanceof NumberProvider) {
                    return ((NumberProvider) value).getNumber();
                }
                if (value instanceof Fragment2) {
                    return ((Fragment2) value).getNumber();
                }
                return (Integer) value;
            case INT32:
                return (Integer) value;
            case UINT32:
                return ((Integer) value) & 0xFFFFFFFFL;
            case SINT32: {
                int n = (Integer) value;
                return ((n << 1) ^ (n >> 31)) & 0xFFFFFFFFL;
            }
            case SINT64: {
                long n = (Long) value;
                return (n << 1) ^ (n >> 63);
            }
            default:
                return (Long) value;
        }
    }

    private static ByteString2 toBytes(Object value) {
        if (value instanceof String) {
            return ByteString2.copyFromUtf8((String) value);
        }
        if (value instanceof byte[]) {
            return ByteString2.wrap((byte[]) value);
        }
        return messageBytes(value);
    }

    /** The encoding of a message value (or the bytes of a bytes value). */
    private static ByteString2 messageBytes(Object value) {
        if (value instanceof ExchangeChannel) {
            return ((ExchangeChannel) value).getTrailers();
        }
        if (value instanceof Descriptor) {
            return ((Descriptor) value).toByteString();
        }
        return (ByteString2) value;
    }
}
