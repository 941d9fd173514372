/*
 * Factory that turns classes, names and field lists into descriptor objects: schemas are
 * LazySchema, accessors are FieldAccessorImpl, and field info and descriptors are FieldInfoImpl
 * and FieldDescriptorImpl. The with- and merge methods do not change an info in place; each builds
 * a new FieldInfoImpl from the old one's parts. Several methods cast their argument back to the
 * implementation type, so they need FieldInfoImpl or FieldDescriptorImpl arguments and throw
 * ClassCastException for other ones.
 */
package app.core;

import java.util.List;

public class FieldInfoFactory2 {
    public static final String label;

    static {
        // label is computed once at class load; each output code point is toChar of twice key,
        // plus its index, plus the codec offset of the input code point.
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ (0x5b2eff1f ^ 0x5b2e86b1));
        // decodes an obfuscated literal
        int[] codePoints = new int["".length()];
        CodePointIterator ci = new CodePointIterator("");
        int n = 0;
        while (ci.hasNext()) {
            int codePoint = ci.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[n] = codec.toChar(key + key + n + codec.offsetOf(codePoint));
            n++;
        }
        label = new String(codePoints, 0, n);
    }

    /**
     * Every schema method here builds a LazySchema from its class argument alone.
     */
    public TypeDescriptor newSchema(Class cls) {
        return new LazySchema(cls);
    }

    public TypeDescriptor newNamedSchema(Class parent, String fieldName) {
        return new LazySchema(parent);
    }

    public KotlinProperty newAccessor(Class parent, String name) {
        return new FieldAccessorImpl(parent, name);
    }

    public TypeDescriptor newPlainSchema(Class cls) {
        return new LazySchema(cls);
    }

    public TypeDescriptor newLabeledSchema(Class cls, String label) {
        return new LazySchema(cls);
    }

    public String describeInterface(FunctionBase obj) {
        return describeSupertype(obj);
    }

    /**
     * Reads the first generic interface of obj's class, so that class must implement at least one
     * or the index throws; when the text starts with the prefix from TextTools.decodePrefix, its
     * first 21 characters are dropped.
     */
    public String describeSupertype(ObjectType obj) {
        String value = obj.getClass().getGenericInterfaces()[0].toString();
        return value.startsWith(TextTools.decodePrefix("", (short) (RandomState.getSeed() ^ 0x5d9c), (short) (RandomState.getSeed() ^ 0x12c2))) ? value.substring(21) : value;
    }

    public TypeInfo newFieldInfo(SchemaRef schemaRef, List<FieldSpec> fields, boolean packed) {
        return new FieldInfoImpl(schemaRef, fields, packed);
    }

    public TypeParameterInfo newFieldDescriptor(Object extension2, String fullName, Decorator decorator, boolean isRepeated) {
        return new FieldDescriptorImpl(extension2, fullName, decorator, isRepeated);
    }

    /**
     * fd must be a FieldDescriptorImpl, as newFieldDescriptor returns, or the cast throws
     * ClassCastException.
     */
    public void setChildren(TypeParameterInfo fd, List<TypeInfo> children) {
        ((FieldDescriptorImpl) fd).setChildList(children);
    }

    /**
     * Keeps info's schema, field specs and flags, and takes info2 as the owner info of the result.
     */
    public TypeInfo mergeFieldInfo(TypeInfo info, TypeInfo info2) {
        return new FieldInfoImpl(info.getSchemaRef(), info.getFieldSpecs(), info2, ((FieldInfoImpl) info).getFlags());
    }

    /**
     * Flag bits accumulate by OR: flags 4 become 6 here, withPacked turns 2 into 6, and setting a
     * bit that is already set changes nothing.
     */
    public TypeInfo withRequired(TypeInfo fieldInfo) {
        FieldInfoImpl f = (FieldInfoImpl) fieldInfo;
        return new FieldInfoImpl(fieldInfo.getSchemaRef(), fieldInfo.getFieldSpecs(), f.getOwnerInfo(), f.getFlags() | 2);
    }

    public TypeInfo withPacked(TypeInfo fieldInfo) {
        FieldInfoImpl f = (FieldInfoImpl) fieldInfo;
        return new FieldInfoImpl(fieldInfo.getSchemaRef(), fieldInfo.getFieldSpecs(), f.getOwnerInfo(), f.getFlags() | 4);
    }

    /**
     * The as- methods return their argument unchanged, only typed as the wider interface.
     */
    public PrimaryField asPrimaryFieldInfo(ReflectiveMethod fieldInfo) {
        return fieldInfo;
    }

    public ReflectiveValue asRepeatedFieldInfo(ReflectiveDelegate fieldInfo) {
        return fieldInfo;
    }

    public MapField asMapFieldInfo(MapFieldBuilder mapFieldBuilder) {
        return mapFieldBuilder;
    }

    public OneofField asOneofFieldInfo(OneofFieldBuilder oneofFieldBuilder) {
        return oneofFieldBuilder;
    }

    public EnumField asEnumFieldInfo(ReflectedCallable enumFieldBuilder) {
        return enumFieldBuilder;
    }

    public BytesField asBytesFieldInfo(BaseProperty bytesFieldInfo) {
        return bytesFieldInfo;
    }

    public StringField asStringFieldInfo(ReflectedProperty stringFieldInfo) {
        return stringFieldInfo;
    }
}
