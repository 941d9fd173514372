/*
 * Reads and writes one byte-typed field through reflection, using the inherited `field` and
 * `fieldType`. getFieldValue returns the byte boxed, writeValue sends it to a JsonWriter2,
 * readValue stores a byte taken from a JsonReader2, and bindValue copies it from one object to
 * another. Each failure in the last three is wrapped in a DetailedException whose detail names
 * this accessor and the field's type, and is then rethrown.
 */
package app.core;

public final class ByteFieldAccessor extends ReflectiveFieldAdapter {

    public ByteFieldAccessor(final OwnerSerializer fieldInfo) {
        super(fieldInfo);
    }

    @Override
    public Object getFieldValue(final Object obj) throws IllegalArgumentException, IllegalAccessException {
        // Field.getByte throws IllegalArgumentException when obj is not an instance of the field's
        // declaring class; both declared exceptions reach the caller unwrapped here, unlike in the
        // methods below.
        return field.getByte(obj);
    }

    @Override
    public void writeValue(final JsonWriter2 jsonWriter, final Object o) {
        // Both the reflective read and the writer call sit inside this try, so an error from
        // either side is reported the same way.
        try {
            final byte aByte = field.getByte(o);
            jsonWriter.writeByte(aByte);
        } catch (final Exception e) {
            final DetailedException afException = new DetailedException(e);
            // The detail is this accessor's toString, a built separator, the field type's name,
            // and the suffix built by the loop below.
            final StringBuilder builder = new StringBuilder().append(this)
                    .append(StringCipher.decodeShifted("", (short) (SaltSource.value() ^ 0x504b)))
                    .append(fieldType.getName());
            // Decode the obfuscated message suffix
            final short key = (short) (SeedSource.value() ^ 0x6906);
            final int[] codes = new int["\r".length()];
            final CodePointIterator iterator = new CodePointIterator("\r");
            int i = 0;
            while (iterator.hasNext()) {
                final int codePoint = iterator.next();
                final CharCodec codec = CharCodec.of(codePoint);
                // Each code point of the literal is shifted by the key XORed with its index before
                // being turned back into a character.
                codes[i] = codec.fromCode((key ^ i) + codec.toCode(codePoint));
                i++;
            }
            afException.appendDetail(builder.append(new String(codes, 0, i)).toString());
            throw afException;
        }
    }

    @Override
    public void readValue(final JsonReader2 jsonReader, final Object o) {
        try {
            // The byte is read before the field is touched, so a reader failure leaves the
            // object's field unchanged.
            final byte b = jsonReader.readByte();
            field.setByte(o, b);
        } catch (final Exception e) {
            final DetailedException afException = new DetailedException(e);
            afException.appendDetail(
                    ((Object) this)
                            + CipherReflectionUtil.decodeStringWithXor("", (short) (PadSource.value() ^ 0xffffaf17))
                            + fieldType.getName()
                            + ReflectionUtil.decryptString("", (short) (SaltSource.value() ^ 0x11ce),
                            (short) (SaltSource.value() ^ 0x5b0e)));
            throw afException;
        }
    }

    @Override
    public void bindValue(final Object source, final Object target) {
        try {
            // The source is read before the target is written; a failure on either side leaves the
            // target as it was and gets the same kind of detail as readValue.
            final byte b = field.getByte(source);
            field.setByte(target, b);
        } catch (final Exception e) {
            final DetailedException afException = new DetailedException(e);
            afException.appendDetail(
                    ((Object) this)
                            + TextTools.decodeKeyed("", (short) (MaskSource.value() ^ 0xffffbb4f))
                            + fieldType.getName()
                            + CryptoUtil.decode("'", (short) (MaskSource.value() ^ 0xffff93f2),
                            (short) (MaskSource.value() ^ 0xffffdee0)));
            throw afException;
        }
    }

}
