package app.core;

import java.util.List;

/**
 * A list of strings that keeps each element as it was added (text, bytes or a byte string) and turns it
 * into text when read.
 */
public interface LazyStringView extends ExtendedList {
    /** The elements as they are held, unconverted. */
    List<?> asRawList();

    /** The element at {@code index} as it is held. */
    Object getRaw(int index);

    /** This list, or an unmodifiable one with its elements when this one can still change. */
    LazyStringView getUnmodifiableView();

    ExtendedList mutableCopyWithCapacity(int capacity);

    @Override
    default ExtendedList slice(int size) {
        return mutableCopyWithCapacity(size);
    }
}
