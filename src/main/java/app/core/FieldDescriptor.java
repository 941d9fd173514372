/*
 * An immutable descriptor for one message field. It holds the field number, its FieldType, the
 * packed and repeated flags and a supplier, and exposes them through the ProtoField contract.
 * Merging casts to the concrete builder and message types. Descriptors order by field number.
 */
package app.core;

public final class FieldDescriptor implements ProtoField<FieldDescriptor> {
    /**
     * Despite its name, this is returned by getParserForType, not by getContainingType.
     */
    public final IndexedSupplier<?> containingType;
    public final FieldType fieldType;
    public final int number;
    public final boolean packed;
    public final boolean repeated;

    public FieldDescriptor(IndexedSupplier<?> enumValueDescriptor, int i, FieldType fieldTypei, boolean packed, boolean repeated) {
        this.containingType = enumValueDescriptor;
        this.number = i;
        this.fieldType = fieldTypei;
        this.packed = packed;
        this.repeated = repeated;
    }

    @Override
    public int getNumber() {
        return this.number;
    }

    @Override
    public FieldType getLiteType() {
        return this.fieldType;
    }

    /**
     * Returns the Java-level type derived from fieldType, not the supplier stored in
     * containingType.
     */
    @Override
    public FieldType2 getContainingType() {
        return this.fieldType.getJavaType();
    }

    @Override
    public boolean isPacked() {
        return this.packed;
    }

    @Override
    public boolean isRepeated() {
        return this.repeated;
    }

    @Override
    public IndexedSupplier<?> getParserForType() {
        return this.containingType;
    }

    /**
     * Both casts are unchecked here: a builder that is not a MessageBuilder5, or a message that is
     * not an AbstractMessage2, throws ClassCastException.
     */
    @Override
    public ProtoMessage mergeFrom(ProtoMessage validationBehaviorBuilderThingy, EncodableMessage encodableRepeatedMessage) {
        return ((MessageBuilder5) validationBehaviorBuilderThingy).mergeFrom2((AbstractMessage2) encodableRepeatedMessage);
    }

    /**
     * Orders by field number through subtraction: numbers 3 and 7 give -4, so field 3 sorts first,
     * and equal numbers give 0.
     */
    @Override
    public int compareTo(FieldDescriptor other) {
        return this.number - other.number;
    }
}
