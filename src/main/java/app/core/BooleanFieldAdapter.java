/*
 * Adapter that handles a single boolean field through reflection. It can read the field from an
 * instance, write it to a JSON writer, set it from a JSON reader, and copy it from one object to
 * another. Every operation goes through the primitive boolean accessors of this.field. When one of
 * the write, read or copy operations fails, the exception is wrapped in a DetailedException whose
 * detail names this adapter and the field type.
 */
package app.core;

public final class BooleanFieldAdapter extends ReflectiveFieldAdapter {
    public BooleanFieldAdapter(FieldInfo3 fieldInfo) {
        super(fieldInfo);
    }

    @Override
    public Object getFieldValue(Object instance) throws IllegalArgumentException, IllegalAccessException {
        return this.field.getBoolean(instance);
    }

    @Override
    public void writeValue(JsonWriter2 jsonWriter, Object instance) {
        // Any reflective failure is rethrown as a DetailedException carrying extra detail, not as
        // the original checked exception. Examples are an instance that lacks the field or access
        // that is denied.
        try {
            jsonWriter.writeBoolean(this.field.getBoolean(instance));
        } catch (Exception e) {
            DetailedException detailedException = new DetailedException(e);
            // The detail text is built from four parts: this adapter's toString, a fixed text, the
            // field type's name and a closing text.
            StringBuilder sb = new StringBuilder();
            sb.append(this);
            sb.append(TextTools.decodeKeyed("", (short) (KeyProviderI.key() ^ 0xffffadb4), (short) (KeyProviderI.key() ^ 0xffffce3e)));
            sb.append(this.fieldType.getName());
            sb.append(Utils2.decodeTriple("3", (short) (KeyProviderI.key() ^ 0xffff8aad)));
            detailedException.appendDetail(sb.toString());
            throw detailedException;
        }
    }

    @Override
    public void readValue(JsonReader2 jsonReader, Object instance) {
        try {
            // The boolean is read from the reader before the field is set. A failure in the reader
            // therefore lands in the same catch block as a failure in the reflective setter.
            this.field.setBoolean(instance, jsonReader.readBoolean());
        } catch (Exception e) {
            DetailedException detailedException = new DetailedException(e);
            StringBuilder sb = new StringBuilder();
            sb.append(this);
            sb.append(TextTools.decodeShifted("", (short) (SeedProvider.key() ^ 0x55ec), (short) (SeedProvider.key() ^ 0x1b2d)));
            sb.append(this.fieldType.getName());
            // The closing text is assembled in place, one code point at a time, instead of through
            // a helper call.
            short key = (short) (FallbackKeyProvider.key() ^ 0x4b87);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[i] = codec.fromValue(key + key + i + codec.toValue(codePoint));
                i++;
            }
            sb.append(new String(codePoints, 0, i));
            detailedException.appendDetail(sb.toString());
            throw detailedException;
        }
    }

    @Override
    public void bindValue(Object obj, Object instance) {
        try {
            // Copies the boolean held by obj into instance. Both objects must carry this field, or
            // the reflective call throws and the exception is wrapped below.
            this.field.setBoolean(instance, this.field.getBoolean(obj));
        } catch (Exception e) {
            DetailedException detailedException = new DetailedException(e);
            StringBuilder sb = new StringBuilder();
            sb.append(this);
            sb.append(AppUtils.decodeString("", (short) (FallbackKeyProvider.key() ^ 0x5d85)));
            sb.append(this.fieldType.getName());
            short key = (short) (KeyProviderB.key() ^ 0xffff94f2);
            short step = (short) (KeyProviderB.key() ^ 0xffffeae4);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.keys;
                codePoints[i] = codec.fromValue((table[i % table.length] ^ key + key + i * step) + value);
                i++;
            }
            sb.append(new String(codePoints, 0, i));
            detailedException.appendDetail(sb.toString());
            throw detailedException;
        }
    }
}
