package app.core;

/**
 * One keyline of a carousel layout: its offset from the start, the location of its center, how
 * much of the item is masked and the size that the item keeps. Callers read the same values under
 * several names, which all hold the same value.
 */
public final class KeylineItem {
    public final float offset;
    public final float position;
    public final float loc;
    public final float locOffset;
    public final float center;
    public final float mask;
    public final float cutoff;
    public final float size;
    public final float maskedItemSize;

    public KeylineItem(float offset, float position, float mask, float size) {
        this.offset = offset;
        this.position = position;
        this.loc = position;
        this.locOffset = position;
        this.center = position;
        this.mask = mask;
        this.cutoff = mask;
        this.size = size;
        this.maskedItemSize = size;
    }

    /** The keyline the given fraction of the way from one keyline to the other. */
    public static KeylineItem lerp(KeylineItem from, KeylineItem to, float progress) {
        return new KeylineItem(
                from.offset + (to.offset - from.offset) * progress,
                from.position + (to.position - from.position) * progress,
                from.mask + (to.mask - from.mask) * progress,
                from.size + (to.size - from.size) * progress);
    }
}
