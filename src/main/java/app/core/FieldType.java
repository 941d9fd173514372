package app.core;

/** The declared type of a protocol field: its Java kind and the wire type it is encoded with. */
public enum FieldType {
    DOUBLE(FieldType2.DOUBLE, WireFormat.WIRETYPE_FIXED64),
    FLOAT(FieldType2.FLOAT, WireFormat.WIRETYPE_FIXED32),
    INT64(FieldType2.LONG, WireFormat.WIRETYPE_VARINT),
    UINT64(FieldType2.LONG, WireFormat.WIRETYPE_VARINT),
    INT32(FieldType2.INT, WireFormat.WIRETYPE_VARINT),
    FIXED64(FieldType2.LONG, WireFormat.WIRETYPE_FIXED64),
    FIXED32(FieldType2.INT, WireFormat.WIRETYPE_FIXED32),
    BOOL(FieldType2.BOOLEAN, WireFormat.WIRETYPE_VARINT),
    STRING(FieldType2.STRING, WireFormat.WIRETYPE_LENGTH_DELIMITED),
    GROUP(FieldType2.MESSAGE, WireFormat.WIRETYPE_START_GROUP),
    MESSAGE(FieldType2.MESSAGE, WireFormat.WIRETYPE_LENGTH_DELIMITED),
    BYTES(FieldType2.BYTE_STRING, WireFormat.WIRETYPE_LENGTH_DELIMITED),
    UINT32(FieldType2.INT, WireFormat.WIRETYPE_VARINT),
    ENUM(FieldType2.ENUM, WireFormat.WIRETYPE_VARINT),
    SFIXED32(FieldType2.INT, WireFormat.WIRETYPE_FIXED32),
    SFIXED64(FieldType2.LONG, WireFormat.WIRETYPE_FIXED64),
    SINT32(FieldType2.INT, WireFormat.WIRETYPE_VARINT),
    SINT64(FieldType2.LONG, WireFormat.WIRETYPE_VARINT);

    public final FieldType2 javaType;
    public final int wireType;

    FieldType(FieldType2 javaType, int wireType) {
        this.javaType = javaType;
        this.wireType = wireType;
    }

    public FieldType2 getJavaType() {
        return javaType;
    }

    public int getWireType() {
        return wireType;
    }

    /** Whether repeated fields of this type may be written packed. */
    public boolean isPackable() {
        return wireType != WireFormat.WIRETYPE_LENGTH_DELIMITED && wireType != WireFormat.WIRETYPE_START_GROUP;
    }
}
