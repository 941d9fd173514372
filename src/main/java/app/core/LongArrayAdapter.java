/*
 * Serializes long arrays as a count followed by the values, where a count of 0 means null and n+1
 * means n elements, so an empty array stays apart from null.
 */
package app.core;

public class LongArrayAdapter
        extends BaseTypeAdapter<long[]> {

    public LongArrayAdapter() {
        setEnabled(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer,
                      long[] value) {
        if (value == null) {
            writer.writeCount(0, true);
        } else {
            // For example, {5, 7} writes a count of 3 and then the two longs.
            writer.writeCount(1 + value.length, true);
            writer.writeLongs(value, false);
        }
    }

    @Override
    public long[] read(AdapterContext context, JsonReader2 reader,
                       Class<long[]> type) {
        int count = reader.readCount(true);
        if (count == 0) {
            return null;
        } else {
            // Undoes the +1 from write, so a count of 3 reads two longs and a count of 1 gives an
            // empty array.
            return reader.readLongs(count - 1, false);
        }
    }

    @Override
    public long[] copy(AdapterContext context, long[] value) {
        // Returns a new array with the same elements. A null value throws NullPointerException at
        // value.length.
        long[] copy = new long[value.length];
        System.arraycopy(value, 0, copy, 0, copy.length);
        return copy;
    }

}
