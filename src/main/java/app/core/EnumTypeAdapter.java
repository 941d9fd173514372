/*
 * Serializes an enum value as a variable-length integer equal to its ordinal plus one, with zero
 * reserved for null. Reading maps the number back through the constant array captured at
 * construction. Both the constructor and read can fail. The constructor rejects a class that has
 * no enum constants. Read rejects any number outside the constant range. In both cases the
 * exception message is built by a keyed per-character transform and then the type is appended.
 */
package app.core;

public class EnumTypeAdapter extends BaseTypeAdapter<Enum> {
    /**
     * Constants in ordinal order, so index i returns the constant whose ordinal is i; filled once
     * in the constructor.
     */
    public Object[] enumConstants;

    public EnumTypeAdapter(Class<? extends Enum> type) {
        setNoCopy(true);
        setEnabled(true);
        this.enumConstants = type.getEnumConstants();
        // getEnumConstants returns null when the class is not an enum type, so construction fails
        // here instead of read failing later.
        if (this.enumConstants == null) {
            StringBuilder stringBuilder = new StringBuilder();
            short key = (short) (KeyProviderI.getKey() ^ -17363);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                int value = shifter.toValue(codePoint);
                short[] keys = KeyTable.keys;
                codes[index] = shifter.fromValue(value - (keys[index % keys.length] ^ (key + index)));
                index++;
            }
            stringBuilder.append(new String(codes, 0, index));
            stringBuilder.append(type);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, Enum value) {
        if (value == null) {
            writer.writeVarInt(0, true);
            return;
        }
        // Shifted by one so zero stays free for null; the constant with ordinal 2 is written as 3.
        writer.writeVarInt(value.ordinal() + 1, true);
    }

    @Override
    public Enum read(AdapterContext context, JsonReader2 reader2, Class<Enum> type) {
        int value = reader2.readVarInt(true);
        if (value == 0) {
            return null;
        }
        // Undo the plus-one shift from write: a read value of 3 becomes index 2.
        value--;
        // Only indexes 0 to length-1 are accepted; with 4 constants, a decremented value of 4
        // (read as 5) throws DetailedException.
        if (value < 0 || value > this.enumConstants.length - 1) {
            StringBuilder stringBuilder = new StringBuilder();
            short key = (short) (SecureRandomSource.getSeedInt() ^ 723);
            short offset = (short) (SecureRandomSource.getSeedInt() ^ 32404);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - (key + index) + offset);
                index++;
            }
            stringBuilder.append(new String(codes, 0, index)).append(type.getName());
            short key2 = (short) (SecureRandomSource.getSeedInt() ^ 5131);
            short offset2 = (short) (SecureRandomSource.getSeedInt() ^ 1909);
            int[] codes2 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int index2 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codes2[index2] = shifter.fromValue(key2 + index2 + shifter.toValue(codePoint) + offset2);
                index2++;
            }
            // The message ends with the zero-based index that failed the range check.
            stringBuilder.append(new String(codes2, 0, index2)).append(value);
            throw new DetailedException(stringBuilder.toString());
        }
        return (Enum) this.enumConstants[value];
    }
}
