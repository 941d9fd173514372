/*
 * Reaches private fields of a BeaconManager through reflection. One method returns the connection
 * held by an ApiClient2 field, one returns that ApiClient2 itself, and one sets a boolean field to
 * true. Each field name is built at run time from a source string and a seed-derived key. Any
 * failure, including a missing field, a wrong type or a null target, is caught and rethrown as a
 * RuntimeException whose message is built the same way.
 */
package app.core;

import java.lang.reflect.Field;

public class ReflectionUtils2 {

    public static GattConnection2 getDataField(BeaconManager target) {
        try {
            Class cls = target.getClass();
            // Each code point is mapped through its GlyphCodec. Since + binds tighter than ^, each
            // step computes the table entry XOR (2 * key + index) and then adds the decoded value.
            short key = (short) (RandomState.getSeed() ^ 0x7a3a);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                // The table is reused cyclically; with four entries, index 5 reads entry 1.
                short[] table = KeyTable.VALUES;
                codes[i] = codec.encode((table[i % table.length] ^ key + key + i) + decoded);
                i++;
            }
            String string = new String(codes, 0, i);
            // getDeclaredField searches only fields declared on the runtime class itself, not on
            // its superclasses.
            Field dataField = cls.getDeclaredField(string);
            // Needed because the field is not public; without it, get throws
            // IllegalAccessException, which would land in the catch below.
            dataField.setAccessible(true);
            // A field holding a value that is not an ApiClient2 fails this cast, and the
            // ClassCastException is caught and wrapped as well.
            return ((ApiClient2) dataField.get(target)).connection;
        } catch (Exception e) {
            short key = (short) (KeySource.key() ^ 0xffffe07a);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(key + i + codec.decode(codePoint));
                i++;
            }
            String string = new String(codes, 0, i);
            // The original exception is kept as the cause.
            throw new RuntimeException(string, e);
        }
    }

    public static ApiClient2 getWrapperField(BeaconManager target) {
        try {
            Class cls = target.getClass();
            // Same lookup as getDataField, but the name comes from a helper and the ApiClient2
            // itself is returned.
            String string = AppUtils.decodeStringOffset("", (short) (KeyProviderI.getKey() ^ 0xffffb565));
            Field dataField = cls.getDeclaredField(string);
            dataField.setAccessible(true);
            return (ApiClient2) dataField.get(target);
        } catch (Exception e) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6ed4);
            short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x47ee);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(key + i + codec.decode(codePoint) - offset);
                i++;
            }
            String string = new String(codes, 0, i);
            throw new RuntimeException(string, e);
        }
    }

    public static void setFlagField(BeaconManager target) {
        try {
            Class cls = target.getClass();
            short key = (short) (SeedState.getSeed() ^ 0xffffe918);
            short offset = (short) (SeedState.getSeed() ^ 0xffffc733);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                // Here the key plus index is subtracted from each decoded code point and the
                // offset is added, the reverse direction of the other loops.
                codes[i] = codec.encode(codec.decode(codePoint) - (key + i) + offset);
                i++;
            }
            String string = new String(codes, 0, i);
            Field dataField = cls.getDeclaredField(string);
            dataField.setAccessible(true);
            // setBoolean needs a boolean field; any other field type raises an exception handled
            // below.
            dataField.setBoolean(target, true);
        } catch (Exception e) {
            short key = (short) (SeedState.getSeed() ^ 0xffffd2d8);
            short offset = (short) (SeedState.getSeed() ^ 0xffffc8ac);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(key + i + codec.decode(codePoint) + offset);
                i++;
            }
            String string = new String(codes, 0, i);
            // Unlike the other two methods, this exception carries only the message, not the
            // original cause.
            throw new RuntimeException(string);
        }
    }

}
