/*
 * Serializes double arrays as a length prefix followed by the values, using a prefix of zero for
 * null.
 */
package app.core;

public class DoubleArraySerializer extends BaseTypeAdapter<double[]> {

    public DoubleArraySerializer() {
        setEnabled(true);
    }

    @Override
    public void write(AdapterContext context, JsonWriter2 writer, double[] value) {
        if (value == null) {
            writer.writeLength(0, true);
            return;
        }
        // The length is stored plus one so that zero can mean null; an empty array writes 1 and
        // reads back as an empty array.
        writer.writeLength(value.length + 1, true);
        writer.writeDoubles(value);
    }

    @Override
    public double[] read(AdapterContext context, JsonReader2 reader, Class<double[]> type) {
        int count = reader.readLength(true);
        if (count == 0) {
            return null;
        }
        return reader.readDoubles(count - 1);
    }

    @Override
    public double[] copy(AdapterContext context, double[] original) {
        // A null original throws NullPointerException here.
        int size = original.length;
        double[] duplicate = new double[size];
        System.arraycopy(original, 0, duplicate, 0, size);
        return duplicate;
    }
}
