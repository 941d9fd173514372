/*
 * Serializer for Wicket's MiniMap that records the length of the map's backing array as well as
 * its entries. At class load it looks up a declared field of MiniMap by reflection and makes it
 * accessible. write emits the array length, then the entry count, then each key followed by its
 * value. read consumes these in the same order and rebuilds a map of that capacity.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.Map;

import org.apache.wicket.util.collections.MiniMap;

public class MiniMapSerializer extends BaseTypeAdapter<MiniMap<Object, Object>> {
    public static final Field entriesField;

    static {
        Class<MiniMap> cls = MiniMap.class;
        short seed = (short) (RandomSource.nextInt2() ^ 23046);
        short step = (short) (RandomSource.nextInt2() ^ 2433);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[i] = codec.fromIndex((i * step ^ seed) + codec.toIndex(codePoint));
            i++;
        }
        String fieldName = new String(codes, 0, i);
        try {
            // If the lookup fails, class initialization throws a RuntimeException, so the
            // serializer cannot be used at all.
            entriesField = cls.getDeclaredField(fieldName);
            entriesField.setAccessible(true);
        } catch (Exception e) {
            throw new RuntimeException(StringDecoder.decode("", (short) (KeyProviderI.getKey() ^ (-18573))), e);
        }
    }

    private int backingArrayLength(MiniMap<?, ?> obj) {
        try {
            // The field is cast to Object[]; its length is the map's capacity, not its entry
            // count.
            Object[] arr = (Object[]) entriesField.get(obj);
            return arr.length;
        } catch (Exception e) {
            throw new RuntimeException(TextTools.decode("", (short) (RandomState.getSeed() ^ 19140), (short) (RandomState.getSeed() ^ 9457)), e);
        }
    }

    @Override // app.core.BaseTypeAdapter
    public void write(AdapterContext ctx, JsonWriter2 str, MiniMap<Object, Object> obj) {
        // Capacity is written first because read needs it to construct the map before any entry
        // arrives.
        str.writeVarInt(backingArrayLength(obj), true);
        // For example, a map with capacity 8 and 3 entries writes 8, 3, then three key/value
        // pairs.
        str.writeVarInt(obj.size(), true);
        for (Map.Entry<Object, Object> e : obj.entrySet()) {
            ctx.writeObject(str, e.getKey());
            ctx.writeObject(str, e.getValue());
        }
        // When error logging is enabled, the map is logged after it has been written.
        if (Logger5.errorEnabled) {
            String msg = Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 27475)) + obj;
            Logger5.errorWithTag(CryptoUtil2.decodeXorString("", (short) (KeyProviderB.getKey() ^ (-8715))), msg);
        }
    }

    @Override // app.core.BaseTypeAdapter
    public MiniMap<Object, Object> read(AdapterContext ctx, JsonReader2 str, Class<MiniMap<Object, Object>> cls) {
        int arrSize = str.readVarInt(true);
        // The map is sized from the recorded capacity before any put.
        MiniMap<Object, Object> ret = new MiniMap<>(arrSize);
        int i = str.readVarInt(true);
        // Reads exactly the recorded number of pairs, each key before its value as written; a
        // count of 0 yields an empty map.
        for (int idx = 0; idx < i; idx++) {
            Object key = ctx.readObject(str);
            Object val = ctx.readObject(str);
            ret.put(key, val);
        }
        return ret;
    }
}
