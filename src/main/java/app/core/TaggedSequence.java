/*
 * Section with three extra immutable values: an enabled flag, a count and a priority. All three
 * are set once in the constructor.
 */
package app.core;

public final class TaggedSequence extends Section {

    public final boolean enabled;
    public final int count;
    public final int priority;

    public TaggedSequence(BinaryBitmapSource source, Point2[] ranges, boolean enabled, int count, int priority) {
        super(source, ranges);
        this.enabled = enabled;
        this.count = count;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
