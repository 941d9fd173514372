/*
 * Converts enum constants to and from JSON through the context's String adapter. Writing emits the
 * constant's name, and reading looks that name up in the stored enum class. An unknown name is
 * reported as a DetailedException that carries the class name and the rejected name.
 */
package app.core;

public class EnumAdapter extends BaseTypeAdapter<Enum> {
    public final BaseTypeAdapter stringAdapter;
    /**
     * Lookups use this class, not the clazz argument given to read.
     */
    public final Class<? extends Enum> enumClass;

    /**
     * Creates the enum adapter.
     *
     * @param context the adapter context
     * @param clazz   the enum class
     */
    public EnumAdapter(AdapterContext context, Class<? extends Enum> clazz) {
        this.enumClass = clazz;
        stringAdapter = context.getAdapter(String.class);
        setNoCopy(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, Enum value) {
        // The JSON holds the result of name(), so renaming a constant stops older data from
        // reading back.
        context.writeWith(writer, value.name(), stringAdapter);
    }

    @Override
    public Enum read(AdapterContext context, JsonReader2 reader, Class<Enum> clazz) {
        String name = context.readWith(reader, String.class, stringAdapter);
        try {
            // The lookup matches the exact, case-sensitive constant name.
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException e) {
            // The message prefix is built one code point at a time from a string literal, KeyTable
            // values and this mask.
            short mask = (short) (KeySeed.get() ^ 0x7b5b);
            int[] codePoints = new int["".length()];
            CodePointReader charReader = new CodePointReader("");
            int count = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int index = codec.toIndex(codePoint);
                short[] keys = KeyTable.VALUES;
                codePoints[count] = codec.fromIndex(index - (keys[count % keys.length] ^ mask + count));
                count++;
            }
            String prefix = new String(codePoints, 0, count);

            // The separator is built the same way, using a base and an offset instead of the key
            // table.
            short base = (short) (MaskSeed.get() ^ 0xffffb001);
            short offset = (short) (MaskSeed.get() ^ 0xffffc020);
            int[] separatorPoints = new int["".length()];
            CodePointReader separatorReader = new CodePointReader("");
            int separatorCount = 0;
            while (separatorReader.hasNext()) {
                int codePoint = separatorReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                separatorPoints[separatorCount] = codec.fromIndex(codec.toIndex(codePoint) - (base + separatorCount) + offset);
                separatorCount++;
            }
            String separator = new String(separatorPoints, 0, separatorCount);

            // The original IllegalArgumentException is kept as the cause.
            throw new DetailedException(prefix.concat(enumClass.getName()).concat(separator).concat(name), e);
        }
    }
}
