package app.core;

import java.io.IOException;

/**
 * The handling of the unknown fields of a message (the fields that its field table does not name): where a message
 * keeps them ({@code UT}; {@code UB} while they are read), reading one from encoded bytes, merging, encoding and
 * freezing them. {@link SchemaInfos} and {@link FieldSchemas} hold the instances for each kind of message.
 */
public abstract class UnknownFieldHandler<UT, UB> {

    /** The unknown fields of {@code message}, made mutable (and stored in it) first if they are not. */
    public abstract UB getBuilderFromMessage(Object message);

    public abstract UT getFromMessage(Object message);

    public abstract void setToMessage(Object message, UT fields);

    /** Reads the field that starts after {@code tag} at {@code position} into {@code fields}; returns the position after it. */
    public abstract int readField(int tag, byte[] data, int position, int limit, UB fields, Snapshot3 registers)
            throws IOException;

    /** Adds a length-delimited field (a message-set item whose type is not known is kept so). */
    public abstract void storeLengthDelimited(UB fields, int number, ByteString2 value);

    /** {@code other} appended to {@code message}. */
    public abstract UT merge(UT message, UT other);

    public abstract int getSerializedSize(UT fields);

    public abstract int getSerializedSizeAsMessageSet(UT fields);

    public abstract void writeTo(UT fields, FieldWriter writer) throws IOException;

    public abstract void writeAsMessageSetTo(UT fields, FieldWriter writer) throws IOException;

    /** Freezes the unknown fields of {@code message}. */
    public abstract void makeImmutable(Object message);
}
