/*
 * Reads, writes and copies one object-typed field directly in memory through Unsafe, at the offset
 * inherited from ReflectiveFieldAdapter. When there is no usable offset, each operation builds a
 * message from code points and throws DetailedException instead of touching the object. bindValue
 * copies the source's field into the target through the inherited converter. On failure it appends
 * a detail naming this adapter and the field type, then rethrows.
 */
package app.core;

public final class FieldAccessor5
        extends ReflectiveFieldAdapter {
    public FieldAccessor5(FieldInfo3 info) {
        super(info);
    }

    @Override
    public Object getFieldValue(Object target) throws IllegalArgumentException, IllegalAccessException {
        // Only a non-negative offset is read, so any negative value takes the error path below.
        if (this.offset >= 0L) {
            return UnsafeAccess.unsafe().getObject(target, this.offset);
        }
        // decode the error message
        short mask = (short) (SecureRandomSource.getSeedInt() ^ 0x3f);
        short step = (short) (SecureRandomSource.getSeedInt() ^ 0x5f3d);
        int[] codes = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Each code point is decoded by the codec chosen for it, lowered by (n * step) ^ mask,
            // because * binds tighter than ^, and re-encoded; n ends as the string length.
            codes[n] = codec.encode(codec.decode(cp) - (n * step ^ mask));
            n++;
        }
        throw new DetailedException(new String(codes, 0, n));
    }

    @Override
    public void setFieldValue(Object target, Object value) throws IllegalArgumentException, IllegalAccessException {
        // Unlike the getter, only the exact value -1 counts as missing here.
        if (this.offset != -1L) {
            UnsafeAccess.unsafe().putObject(target, this.offset, value);
            return;
        }
        // decode the error message
        short mask = (short) (RandomSource.nextInt2() ^ 0x6fe7);
        int[] codes = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // The shift per position is mask ^ n, so position 0 uses mask itself and position 1
            // flips its lowest bit.
            codes[n] = codec.encode(codec.decode(cp) - (mask ^ n));
            n++;
        }
        throw new DetailedException(new String(codes, 0, n));
    }

    @Override
    public void bindValue(Object source, Object target) {
        // The suffix and separator are built before the try on every call, including successful
        // copies, so that all three error paths can use them.
        String suffix = AppUtils.decodeString("",            (short)(KeyProviderB.key() ^ 0xffff8404));
        // decode the separator used in the error detail
        short base = (short) (RandomSource.nextInt2() ^ 0x50a4);
        short shift = (short) (RandomSource.nextInt2() ^ 0x1cdb);
        int[] codes = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.encode(base + n + codec.decode(cp) - shift);
            n++;
        }
        String separator = new String(codes, 0, n);
        try {
            if (this.offset != -1L) {
                // Reads the source's field, passes it through converter.copy and stores the result
                // in the target at the same offset, so source and target must share this field's
                // layout.
                UnsafeAccess.unsafe().putObject(target, this.offset,
                        converter.copy(UnsafeAccess.unsafe().getObject(source, this.offset)));
                return;
            }
        } catch (DetailedException e) {
            // A DetailedException gets the detail appended and is rethrown as the same object; any
            // other RuntimeException is wrapped first so it can carry the detail.
            e.appendDetail(this + separator + this.fieldType.getName() + suffix);
            throw e;
        } catch (RuntimeException e) {
            DetailedException wrapped = new DetailedException(e);
            wrapped.appendDetail(this + separator + this.fieldType.getName() + suffix);
            throw wrapped;
        }
        // Reached only when the offset is -1; this error carries the same detail text as the
        // failure paths above.
        DetailedException error = new DetailedException(TextTools.unmask("", (short)(KeyProviderB.key() ^ 0xffffa111)));
        error.appendDetail(this + separator + this.fieldType.getName() + suffix);
        throw error;
    }
}
