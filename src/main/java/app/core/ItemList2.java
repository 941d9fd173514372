/*
 * Holds a list of OptionalTriple items with a count and an enabled flag. Equality and hashing look
 * only at the items and the flag, so the count is ignored.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemList2 {
    public final List<OptionalTriple> items;
    public final int count;
    public final boolean enabled;

    public ItemList2(List<OptionalTriple> items, int count, boolean enabled) {
        // The caller's list is copied, so later changes to it don't reach this object. A null list
        // throws NullPointerException.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.enabled = enabled;
    }

    public List<OptionalTriple> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean matchesItems(List<OptionalTriple> other) {
        // Compares items only, ignoring both the count and the flag.
        return items.equals(other);
    }


    @Override
    public String toString() {
        // decode the obfuscated prefix
        short key = (short) (KeySource.key() ^ 0xffff8249);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i] = codec.encode(codec.decode(codePoint) - (key + i));
            i++;
        }
        String prefix = new String(chars, 0, i);
        // The result is the computed prefix, then the items list's own string form, then the
        // computed suffix.
        StringBuilder builder = new StringBuilder(prefix).append(items);
        // decode the obfuscated suffix
        short key2 = (short) (MaskSource.mask() ^ 0xffffea7c);
        int[] chars2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int i2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars2[i2] = codec.encode((key2 ^ i2) + codec.decode(codePoint));
            i2++;
        }
        return builder.append(new String(chars2, 0, i2)).toString();
    }


    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ItemList2)) return false;

        ItemList2 other = (ItemList2) object;

        // Counts are ignored, so lists with the same items and flag but counts 3 and 5 are equal.
        // hashCode below uses the same two fields to stay consistent with this.
        return this.items.equals(other.getItems()) &&
                this.enabled == other.enabled;
    }


    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(enabled).hashCode();
    }
}
