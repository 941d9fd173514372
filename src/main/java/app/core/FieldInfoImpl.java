package app.core;

import java.util.List;

/**
 * A type built by the reflection factory: what it refers to, its type arguments, the upper bound when it is a
 * platform type, and its flags (1 nullable, 2 mutable collection, 4 nothing type).
 */
public class FieldInfoImpl implements TypeInfo {
    private final SchemaRef schemaRef;
    private final List<FieldSpec> fieldSpecs;
    private final TypeInfo ownerInfo;
    private final int flags;

    public FieldInfoImpl(SchemaRef schemaRef, List<FieldSpec> fieldSpecs, boolean nullable) {
        this(schemaRef, fieldSpecs, null, nullable ? 1 : 0);
    }

    public FieldInfoImpl(SchemaRef schemaRef, List<FieldSpec> fieldSpecs, TypeInfo ownerInfo, int flags) {
        this.schemaRef = schemaRef;
        this.fieldSpecs = fieldSpecs;
        this.ownerInfo = ownerInfo;
        this.flags = flags;
    }

    @Override
    public SchemaRef getSchemaRef() {
        return schemaRef;
    }

    @Override
    public List<FieldSpec> getFieldSpecs() {
        return fieldSpecs;
    }

    public TypeInfo getOwnerInfo() {
        return ownerInfo;
    }

    public int getFlags() {
        return flags;
    }
}
