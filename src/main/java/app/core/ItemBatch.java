/*
 * Collects KeyMapper items into one CompositeSource, and drain hands that source out only when it
 * holds at least one item.
 */
package app.core;

public class ItemBatch {
    public CompositeSource items = new CompositeSource();

    public ItemBatch add(KeyMapper<? extends Object> item) {
        CompositeSource.getItems(this.items).add(item);
        // Returns this, so calls to add can be chained.
        return this;
    }

    public CompositeSource drain() {
        // With items present, drain returns the same CompositeSource instance, not a copy.
        if (CompositeSource.getItems(items).size() != 0) {
            return items;
        }
        // With no items, the exception message is built by raising each code point index by key ^
        // i, and a RuntimeException is thrown.
        short key = (short) (InitSalt.value() ^ 0xffffe094);
        int[] messageChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            messageChars[length] = codec.fromIndex((key ^ length) + codec.toIndex(codePoint));
            length++;
        }
        throw new RuntimeException(new String(messageChars, 0, length));
    }
}
