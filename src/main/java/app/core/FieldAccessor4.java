package app.core;

import java.lang.reflect.Field;

/**
 * One field of a class that an {@link OwnerSerializer} writes and reads. Subclasses implement writing, reading and
 * copying under any one of the method names below; each default hands on to the next form.
 */
public abstract class FieldAccessor4 {
    public Field field;
    public Field target;
    public long offset = -1;
    public long fieldOffset = -1;
    public Class valueClass;
    public boolean canBeNull = true;
    /** Whether int and long values are written in the variable-length form. */
    public boolean stringified = true;
    public int accessIndex = -1;

    public Field getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
        this.target = field;
    }

    public void setOffset(long offset) {
        this.offset = offset;
        this.fieldOffset = offset;
    }

    public void setCanBeNull(boolean canBeNull) {
        this.canBeNull = canBeNull;
    }

    public void setValueClass(Class valueClass) {
        this.valueClass = valueClass;
    }

    // writing

    public void writeField(JsonWriter2 output, Object object) {
        writeTo(output, object);
    }

    public void writeTo(JsonWriter2 output, Object object) {
        write(output, object);
    }

    public void write(JsonWriter2 output, Object object) {
        serialize(output, object);
    }

    public void serialize(JsonWriter2 output, Object object) {
        writeChar(output, object);
    }

    public void writeChar(JsonWriter2 output, Object object) {
        writeValue(output, object);
    }

    public void writeValue(JsonWriter2 output, Object object) {
        readField(output, object);
    }

    public void readField(JsonWriter2 output, Object object) {
        readChar(output, object);
    }

    public void readChar(JsonWriter2 output, Object object) {
        readInto(output, object);
    }

    public void readInto(JsonWriter2 output, Object object) {
        throw new UnsupportedOperationException("No writer for field: " + field);
    }

    // reading

    public void readField(JsonReader2 input, Object object) {
        readFrom(input, object);
    }

    public void readFrom(JsonReader2 input, Object object) {
        read(input, object);
    }

    public void read(JsonReader2 input, Object object) {
        deserialize(input, object);
    }

    public void deserialize(JsonReader2 input, Object object) {
        readChar(input, object);
    }

    public void readChar(JsonReader2 input, Object object) {
        readValue(input, object);
    }

    public void readValue(JsonReader2 input, Object object) {
        writeField(input, object);
    }

    public void writeField(JsonReader2 input, Object object) {
        writeChar(input, object);
    }

    public void writeChar(JsonReader2 input, Object object) {
        writeFrom(input, object);
    }

    public void writeFrom(JsonReader2 input, Object object) {
        throw new UnsupportedOperationException("No reader for field: " + field);
    }

    // copying

    public void copyField(Object original, Object copy) {
        copy(original, copy);
    }

    public void copy(Object original, Object copy) {
        copyChar(original, copy);
    }

    public void copyChar(Object original, Object copy) {
        copyValue(original, copy);
    }

    public void copyValue(Object original, Object copy) {
        bindValue(original, copy);
    }

    public void bindValue(Object original, Object copy) {
        throw new UnsupportedOperationException("No copier for field: " + field);
    }

    @Override
    public String toString() {
        return field != null ? field.getName() : super.toString();
    }
}
