/*
 * Immutable description of one field: its number, FieldType, default-value provider and repeated
 * and packed flags. compareTo orders fields by number. visit passes merging to
 * AbstractBuilder3.mergeMessage after casting both arguments. mergeFrom is unsupported, and
 * isInitialized and getDefaultInstanceForType return false.
 */
package app.core;

public final class FieldInfo implements MessageType {
    public final int number;
    public final FieldType type;
    public final IndexedProvider<?> defaultValue;
    public final boolean repeated;
    public final boolean packed;

    public FieldInfo(IndexedProvider<?> defaultValue, int number, FieldType type, boolean repeated, boolean packed) {
        this.defaultValue = defaultValue;
        this.number = number;
        this.type = type;
        this.repeated = repeated;
        this.packed = packed;
    }

    @Override
    public final FieldType getParserForType() {
        return type;
    }

    @Override
    public final MutableMessage visit(
            MutableMessage mutableMessage, ExchangeChannel visitor) {
        // Both casts are checked only at runtime, so a builder or visitor of another type fails
        // with ClassCastException.
        return ((AbstractBuilder3)mutableMessage).mergeMessage((GeneratedMessage2) visitor);
    }

    @Override
    public final CopyableMessage mergeFrom(CopyableMessage first, CopyableMessage second) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isInitialized() {
        return false;
    }

    @Override
    public final FieldType2 newBuilderForType() {
        return type.getJavaType();
    }

    @Override
    public final int getNumber() {
        return number;
    }

    @Override
    public final boolean getDefaultInstanceForType() {
        return false;
    }

    @Override
    public final int compareTo(Object o) {
        FieldInfo otherField = (FieldInfo) o;
        // The difference is negative when this field's number is smaller, e.g. 3 against 5 gives
        // -2. A non-FieldInfo argument throws ClassCastException.
        return number - otherField.number;
    }
}
