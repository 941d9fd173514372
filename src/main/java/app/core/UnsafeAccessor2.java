package app.core;

import java.util.List;

/**
 * The handling of the repeated fields of a message held at a memory offset ({@link ListMerger},
 * {@link UnsafeListAccessor}): the list at an offset, freezing it, and merging the list of another message into it.
 * The subclasses name the last two steps in two ways (freezeList or resetLong, mergeLists or resetReference); each
 * implements one name of each pair.
 */
public abstract class UnsafeAccessor2 {
    private static final UnsafeAccessor2 LITE_INSTANCE = new ListMerger();
    private static final UnsafeAccessor2 FULL_INSTANCE = new UnsafeListAccessor();

    /** The handling of the lists of the generated messages ({@link GeneratedMessage2}). */
    public static UnsafeAccessor2 getFallback() {
        return LITE_INSTANCE;
    }

    /** The handling of the lists of the other messages. */
    public static UnsafeAccessor2 getDefault() {
        return FULL_INSTANCE;
    }

    public UnsafeAccessor2() {
    }

    public UnsafeAccessor2(Object marker) {
        this();
    }

    /** The list at {@code offset} of {@code message}. */
    @SuppressWarnings("unchecked")
    public <L> List<L> getMutableList(Object message, long offset) {
        return (List<L>) Memory.getObject(message, offset);
    }

    /** Makes the list at {@code offset} of {@code message} immutable. */
    public void freezeList(Object message, long offset) {
        resetLong(message, offset);
    }

    public void resetLong(Object message, long offset) {
        freezeList(message, offset);
    }

    /** Appends the list at {@code offset} of {@code other} to that of {@code message}. */
    public <E> void mergeLists(Object message, Object other, long offset) {
        resetReference(message, other, offset);
    }

    public <E> void resetReference(Object message, Object other, long offset) {
        mergeLists(message, other, offset);
    }
}
