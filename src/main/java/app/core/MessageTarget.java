package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;

/**
 * A response object that {@link StreamJsonReader} fills from JSON: it names its fields ({@link #getFields()}) and
 * takes each value through a setter. A field with a converter gets its value converted first and stored as the
 * converted type. Subclasses store the values by overriding the {@code reject...} methods, each of which refuses its
 * kind of value here.
 */
public abstract class MessageTarget {

    /** The fields by their JSON name. */
    public abstract Map<String, FieldDescriptor2<?, ?>> getFields();

    /** The stored value of a field, by its name. */
    public abstract Object getField(String name);

    /** Whether the field of a primitive type has a value. */
    public abstract boolean isFieldSet(String name);

    /** The stored value of a field with a converter, converted back to the field's input type; else the value. */
    @SuppressWarnings("unchecked")
    public static Object convertValue(FieldDescriptor2 field, Object value) {
        return field.converter != null ? field.convertBackward(value) : value;
    }

    // setters used by the parser

    public final void setInt(FieldDescriptor2 field, int value) {
        if (field.converter != null) setConverted(field, value);
        else rejectInt(field, field.fieldName, value);
    }

    public final void setIntList(FieldDescriptor2 field, ArrayList<Integer> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectIntList(field, field.fieldName, value);
    }

    public final void setBigInteger(FieldDescriptor2 field, BigInteger value) {
        if (field.converter != null) setConverted(field, value);
        else rejectBigInteger(field, field.fieldName, value);
    }

    public final void setBigIntegerList(FieldDescriptor2 field, ArrayList<BigInteger> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectBigIntegerList(field, field.fieldName, value);
    }

    public final void setLong(FieldDescriptor2 field, long value) {
        if (field.converter != null) setConverted(field, value);
        else rejectLong(field, field.fieldName, value);
    }

    public final void setLongList(FieldDescriptor2 field, ArrayList<Long> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectLongList(field, field.fieldName, value);
    }

    public final void setFloat(FieldDescriptor2 field, float value) {
        if (field.converter != null) setConverted(field, value);
        else rejectFloat(field, field.fieldName, value);
    }

    public final void setFloatList(FieldDescriptor2 field, ArrayList<Float> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectFloatList(field, field.fieldName, value);
    }

    public final void setDouble(FieldDescriptor2 field, double value) {
        if (field.converter != null) setConverted(field, value);
        else rejectDouble(field, field.fieldName, value);
    }

    public final void setDoubleList(FieldDescriptor2 field, ArrayList<Double> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectDoubleList(field, field.fieldName, value);
    }

    public final void setBigDecimal(FieldDescriptor2 field, BigDecimal value) {
        if (field.converter != null) setConverted(field, value);
        else rejectBigDecimal(field, field.fieldName, value);
    }

    public final void setBigDecimalList(FieldDescriptor2 field, ArrayList<BigDecimal> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectBigDecimalList(field, field.fieldName, value);
    }

    public final void setBoolean(FieldDescriptor2 field, boolean value) {
        if (field.converter != null) setConverted(field, value);
        else rejectBoolean(field, field.fieldName, value);
    }

    public final void setBooleanList(FieldDescriptor2 field, ArrayList<Boolean> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectBooleanList(field, field.fieldName, value);
    }

    public final void setString(FieldDescriptor2 field, String value) {
        if (field.converter != null) setConverted(field, value);
        else rejectString(field, field.fieldName, value);
    }

    public final void setStringList(FieldDescriptor2 field, ArrayList<String> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectStringList(field, field.fieldName, value);
    }

    public final void setBytes(FieldDescriptor2 field, byte[] value) {
        if (field.converter != null) setConverted(field, value);
        else rejectBytes(field, field.fieldName, value);
    }

    public final void setStringMap(FieldDescriptor2 field, Map<String, String> value) {
        if (field.converter != null) setConverted(field, value);
        else rejectStringMap(field, field.fieldName, value);
    }

    /** Converts the value with the field's converter and stores it as the field's output type. */
    @SuppressWarnings("unchecked")
    private void setConverted(FieldDescriptor2 field, Object value) {
        String name = field.fieldName;
        Object converted = field.convertForward(value);
        switch (field.outputType) {
            case 0:
                if (converted != null) rejectInt(field, name, (Integer) converted);
                return;
            case 1:
                rejectBigInteger(field, name, (BigInteger) converted);
                return;
            case 2:
                if (converted != null) rejectLong(field, name, (Long) converted);
                return;
            case 3:
                if (converted != null) rejectFloat(field, name, (Float) converted);
                return;
            case 4:
                if (converted != null) rejectDouble(field, name, (Double) converted);
                return;
            case 5:
                rejectBigDecimal(field, name, (BigDecimal) converted);
                return;
            case 6:
                if (converted != null) rejectBoolean(field, name, (Boolean) converted);
                return;
            case 7:
                rejectString(field, name, (String) converted);
                return;
            case 8:
            case 9:
                if (converted != null) rejectBytes(field, name, (byte[]) converted);
                return;
            default:
                throw new IllegalStateException("Unsupported type for conversion: " + field.outputType);
        }
    }

    // storage, by kind of value; a subclass overrides those that it stores

    public void rejectInt(FieldDescriptor2<?, ?> field, String name, int value) {
        throw new UnsupportedOperationException("Integer not supported");
    }

    public void rejectIntList(FieldDescriptor2<?, ?> field, String name, ArrayList<Integer> value) {
        throw new UnsupportedOperationException("Integer list not supported");
    }

    public void rejectBigInteger(FieldDescriptor2<?, ?> field, String name, BigInteger value) {
        throw new UnsupportedOperationException("BigInteger not supported");
    }

    public void rejectBigIntegerList(FieldDescriptor2<?, ?> field, String name, ArrayList<BigInteger> value) {
        throw new UnsupportedOperationException("BigInteger list not supported");
    }

    public void rejectLong(FieldDescriptor2<?, ?> field, String name, long value) {
        throw new UnsupportedOperationException("Long not supported");
    }

    public void rejectLongList(FieldDescriptor2<?, ?> field, String name, ArrayList<Long> value) {
        throw new UnsupportedOperationException("Long list not supported");
    }

    public void rejectFloat(FieldDescriptor2<?, ?> field, String name, float value) {
        throw new UnsupportedOperationException("Float not supported");
    }

    public void rejectFloatList(FieldDescriptor2<?, ?> field, String name, ArrayList<Float> value) {
        throw new UnsupportedOperationException("Float list not supported");
    }

    public void rejectDouble(FieldDescriptor2<?, ?> field, String name, double value) {
        throw new UnsupportedOperationException("Double not supported");
    }

    public void rejectDoubleList(FieldDescriptor2<?, ?> field, String name, ArrayList<Double> value) {
        throw new UnsupportedOperationException("Double list not supported");
    }

    public void rejectBigDecimal(FieldDescriptor2<?, ?> field, String name, BigDecimal value) {
        throw new UnsupportedOperationException("BigDecimal not supported");
    }

    public void rejectBigDecimalList(FieldDescriptor2<?, ?> field, String name, ArrayList<BigDecimal> value) {
        throw new UnsupportedOperationException("BigDecimal list not supported");
    }

    public void rejectBoolean(FieldDescriptor2<?, ?> field, String name, boolean value) {
        throw new UnsupportedOperationException("Boolean not supported");
    }

    public void rejectBooleanList(FieldDescriptor2<?, ?> field, String name, ArrayList<Boolean> value) {
        throw new UnsupportedOperationException("Boolean list not supported");
    }

    public void rejectString(FieldDescriptor2<?, ?> field, String name, String value) {
        throw new UnsupportedOperationException("String not supported");
    }

    public void rejectStringList(FieldDescriptor2<?, ?> field, String name, ArrayList<String> value) {
        throw new UnsupportedOperationException("String list not supported");
    }

    public void rejectBytes(FieldDescriptor2<?, ?> field, String name, byte[] value) {
        throw new UnsupportedOperationException("byte[] not supported");
    }

    public void rejectStringMap(FieldDescriptor2<?, ?> field, String name, Map<String, String> value) {
        throw new UnsupportedOperationException("String map not supported");
    }

    public <T extends MessageTarget> void rejectMessage(FieldDescriptor2<?, ?> field, String fieldName, T object) {
        throw new UnsupportedOperationException("Concrete type not supported");
    }

    public <T extends MessageTarget> void rejectMessageList(FieldDescriptor2<?, ?> field, String fieldName, ArrayList<T> objList) {
        throw new UnsupportedOperationException("Concrete type array not supported");
    }
}
