/*
 * Writes int arrays as a varint equal to length plus one, followed by the elements; the value 0
 * stands for null.
 */
package app.core;

public class IntArrayAdapter extends BaseTypeAdapter<int[]> {
    public IntArrayAdapter() {
        setEnabled(true);
    }

    @Override // app.core.BaseTypeAdapter
    public void write(AdapterContext adapterContext, JsonWriter2 jsonWriter2, int[] array) {
        // The length is offset by one so that 0 can mean null: an empty array writes 1, and a
        // three-element array writes 4.
        if (array == null) {
            jsonWriter2.writeVarInt(0, true);
            return;
        }
        jsonWriter2.writeVarInt(array.length + 1, true);
        jsonWriter2.writeIntArray(array, false);
    }

    @Override // app.core.BaseTypeAdapter
    public int[] read(AdapterContext adapterContext, JsonReader2 jsonReader2, Class<int[]> cls) {
        int readVarInt = jsonReader2.readVarInt(true);
        if (readVarInt == 0) {
            return null;
        }
        // Subtracting one restores the real length; for example, 4 reads back three ints.
        return jsonReader2.readIntArray(readVarInt - 1, false);
    }

    @Override // app.core.BaseTypeAdapter
    public int[] copy(AdapterContext adapterContext, int[] array) {
        // Returns a new array with the same elements; a null array throws NullPointerException
        // here.
        int length = array.length;
        int[] result = new int[length];
        System.arraycopy(array, 0, result, 0, length);
        return result;
    }
}
