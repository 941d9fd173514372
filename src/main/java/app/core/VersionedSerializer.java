/*
 * Serializer that stamps its output with a version and reads older data field by field. Fields
 * carry a Since number. computeVersions fills versions in the same order as getFields(), raises
 * maxVersion to the highest value, and must rerun whenever the field list changes. write puts
 * maxVersion first and then every field. read takes that number back and reads only fields whose
 * Since value does not exceed it, or throws when the version is refused.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class VersionedSerializer<T> extends VersionedBase<T> {
    /**
     * versions[i] belongs to getFields()[i]; read relies on this index match.
     */
    public int[] versions;
    public int maxVersion = 0;
    public boolean strict = true;

    /**
     * RUNTIME retention is required because computeVersions reads the annotation by reflection; a
     * field without it counts as version 0, the same as the default value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Since {
        int value() default 0;
    }

    public VersionedSerializer(AdapterContext context, Class clazz) {
        super(context, clazz);
        computeVersions();
    }

    public VersionedSerializer(AdapterContext context, Class clazz, boolean strict) {
        this(context, clazz);
        this.strict = strict;
    }

    @Override
    public void computeVersions() {
        FieldAccessor4[] fieldList = getFields();
        this.versions = new int[fieldList.length];
        int i = 0;
        int length = fieldList.length;
        int i2 = 0;
        while (i2 < length) {
            FieldAccessor4 fld = fieldList[i2];
            Since vAttr = fld.getField().getAnnotation(Since.class);
            if (vAttr != null) {
                this.versions[i] = vAttr.value();
                // maxVersion is not reset at the start, so across recomputations it keeps the
                // highest value seen; for example, Since values 0, 2, 1 give versions {0, 2, 1}
                // and maxVersion 2.
                this.maxVersion = Math.max(this.versions[i], this.maxVersion);
            } else {
                this.versions[i] = 0;
            }
            i++;
            i2++;
        }
        // Clears the inherited cache so nothing built for the previous field list is reused.
        this.cache.clear();
        // The warning reports the type name and maxVersion, and it is built only when warnings are
        // enabled.
        if (Logger5.warnEnabled) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (KeyProviderB.getKeyValue() ^ 0x712c);
            short step = (short) (KeyProviderB.getKeyValue() ^ 0x7e69);
            // decodes an obfuscated literal
            int[] codePoints = new int["".length()];
            CodePointIterator ci = new CodePointIterator("");
            int n = 0;
            while (ci.hasNext()) {
                int codePoint = ci.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int offset = codec.offsetOf(codePoint);
                short[] table = DecodeTable.table;
                codePoints[n] = codec.toChar((table[n % table.length] ^ key + key + n * step) + offset);
                n++;
            }
            Logger5.warn(builder.append(new String(codePoints, 0, n)).append(getType().getName()).append(TextTools.decodeLiteral("", (short) (KeyProviderH.getKeyValue() ^ 0xffffdb27), (short) (KeyProviderH.getKeyValue() ^ 0xfffffa29))).append(this.maxVersion).toString());
        }
    }

    @Override
    public void setFieldName(String v) {
        // Both this and addField call super first and then computeVersions, which keeps versions
        // as long as getFields() and aligned with it.
        super.setFieldName(v);
        computeVersions();
    }

    @Override
    public void addField(FieldAccessor4 fld) {
        super.addField(fld);
        computeVersions();
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, T value) {
        FieldAccessor4[] allFields = getFields();
        // The version comes before the fields, so read can fetch it first with readVersion.
        writer.writeVersion(this.maxVersion, true);
        for (FieldAccessor4 aFld : allFields) {
            aFld.writeField(writer, value);
        }
    }

    @Override
    public T read(AdapterContext context, JsonReader2 reader, Class<T> cls) {
        T instance = createInstance(context, reader, cls);
        // The instance is registered with the context before any field is read.
        context.registerInstance(instance);
        int v = reader.readVersion(true);
        // With strict true any stream version is accepted; with strict false only one equal to
        // maxVersion is accepted, and any other falls through to the exception below. For example,
        // versions {0, 2, 1} with v = 1 read fields 0 and 2 and skip field 1.
        if (this.strict || v == this.maxVersion) {
            FieldAccessor4[] allFields = getFields();
            int length = allFields.length;
            for (int i = 0; i < length; i++) {
                FieldAccessor4 aFld = allFields[i];
                // A field newer than the stream is left as createInstance set it, and only a
                // warning naming the field is logged.
                if (this.versions[i] > v) {
                    if (Logger5.warnEnabled) {
                        Logger5.warn(new StringBuilder().append(Utils2.decodeTriple("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1a66))).append(aFld.getField().getName()).toString());
                    }
                } else {
                    aFld.readField(reader, instance);
                }
            }
            return instance;
        }
        // A refused version ends in a DetailedException whose message carries the stream version v
        // and maxVersion.
        StringBuilder builder = new StringBuilder().append(ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xfffffb0a))).append(v);
        short key = (short) (KeyProviderB.getKeyValue() ^ 0x70cd);
        short shift = (short) (KeyProviderB.getKeyValue() ^ 0x3046);
        // decodes an obfuscated literal
        int[] codePoints = new int["".length()];
        CodePointIterator ci = new CodePointIterator("");
        int n = 0;
        while (ci.hasNext()) {
            int codePoint = ci.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[n] = codec.toChar(codec.offsetOf(codePoint) - (key + n) - shift);
            n++;
        }
        throw new DetailedException(builder.append(new String(codePoints, 0, n)).append(this.maxVersion).toString());
    }
}
