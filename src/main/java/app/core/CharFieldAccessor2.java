/*
 * Reads, writes and copies one char field by reflection for a JSON-style serializer: getFieldValue
 * returns the boxed char, writeValue sends it to a JsonWriter2, readValue stores a char taken from
 * a JsonReader2, and bindValue copies it from one object to another. Each of the three transfer
 * methods catches any exception, wraps it in a DetailedException, attaches a detail naming this
 * accessor and the field type, then throws it.
 */
package app.core;

public final class CharFieldAccessor2 extends ReflectiveFieldAdapter {
    public CharFieldAccessor2(FieldInfo3 fieldInfo) {
        super(fieldInfo);
    }

    @Override
    public Object getFieldValue(Object obj) throws IllegalArgumentException, IllegalAccessException {
        // The char is boxed to a Character; Field.getChar throws IllegalArgumentException when obj
        // does not have this field.
        return field.getChar(obj);
    }

    @Override
    public void writeValue(JsonWriter2 out, Object value) {
        try {
            // value is the object holding the field, not the char itself; the char is read from it
            // and then written out.
            out.writeChar(field.getChar(value));
        } catch (Exception e) {
            // Any exception, from the reflective read or from the writer, ends up as a
            // DetailedException, so callers handle one exception type.
            DetailedException ce = new DetailedException(e);
            StringBuilder builder = new StringBuilder().append(this);
            // Two key-derived shorts drive a per-code-point transform through GlyphCodec, and its
            // text is appended between this accessor's string form and the field type name.
            short offset = (short) (KeySource.key() ^ 0xffffb310);
            short shift = (short) (KeySource.key() ^ 0xffff92ff);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[length] = codec.encode(codec.decode(codePoint) - (offset + length) - shift);
                length++;
            }
            ce.appendDetail(builder.append(new String(codes, 0, length)).append(fieldType.getName())
                .append(Utils2.decodeTriple("", (short) (KeyProviderI.nextValue() ^ 0xffffcb04))).toString());
            throw ce;
        }
    }

    @Override
    public void readValue(JsonReader2 in, Object value) {
        try {
            // in.readChar runs before setChar, so a failing read leaves the field unchanged.
            field.setChar(value, in.readChar());
        } catch (Exception e) {
            DetailedException ce = new DetailedException(e);
            StringBuilder builder = new StringBuilder().append(this);
            // The detail text is assembled as in writeValue, but from two transformed pieces
            // placed around the field type name.
            short mask = (short) (RandomState.getSeed() ^ 0x57ec);
            short step = (short) (RandomState.getSeed() ^ 0x50a7);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes[length] = codec.encode((length * step ^ mask) + codec.decode(codePoint));
                length++;
            }
            StringBuilder builder1 = builder.append(new String(codes, 0, length)).append(fieldType.getName());
            short shift = (short) (SeedState.getSeed() ^ 0xffffaadf);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int length1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                codes1[length1] = codec.encode(shift + shift + length1 + codec.decode(codePoint));
                length1++;
            }
            ce.appendDetail(builder1.append(new String(codes1, 0, length1)).toString());
            throw ce;
        }
    }

    @Override
    public void bindValue(Object src, Object target) {
        try {
            // The same Field is used on both objects, so src and target must each be an instance
            // of the class that declares it.
            field.setChar(target, field.getChar(src));
        } catch (Exception e) {
            DetailedException ce = new DetailedException(e);
            // The detail has the same shape as the other handlers: this accessor, decoded text,
            // the field type name, then more decoded text.
            ce.appendDetail(this + AppUtils.decodeString("", (short) (KeySource.key() ^ 0xffffc8f9)) + fieldType.getName()
                + CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0x56a7), (short) (SecureRandomSource.getSeedInt() ^ 0x6927)));
            throw ce;
        }
    }
}
