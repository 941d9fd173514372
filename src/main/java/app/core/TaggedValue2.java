package app.core;

/**
 * Mutable holder pairing a value with an int count, printed as the count, then a separator
 * computed at run time from a one-character literal, then the value.
 */
public class TaggedValue2<V> {
    public V value;
    public int count;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(count);
        // decode the obfuscated separator
        short key = (short) (SeedState.getSeed() ^ 0xffff8c7c);
        int[] chars = new int["(".length()];
        StringCursor cursor = new StringCursor("(");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i] = codec.encode((key ^ i) + codec.decode(codePoint));
            i++;
        }
        return builder.append(new String(chars, 0, i)).append(value).toString();
    }
}
