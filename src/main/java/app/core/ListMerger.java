/*
 * Merges and trims ExtendedList fields reached at a raw offset through Memory. resetLong trims the
 * target's list in place, and resetReference appends another object's list to the target's.
 */
package app.core;

public final class ListMerger extends UnsafeAccessor2 {
    public ListMerger() {
        super(null);
    }

    public ListMerger(AccessMarker marker) {
        this();
    }

    @Override // app.core.UnsafeAccessor2
    public final void resetLong(Object target, long offset) {
        getList(target, offset).trimToSize();
    }

    @Override // app.core.UnsafeAccessor2
    public final <E> void resetReference(Object target, Object other, long offset) {
        ExtendedList<E> list = getList(target, offset);
        ExtendedList<E> list2 = getList(other, offset);
        int size = list.size();
        int size2 = list2.size();
        // When either side is empty nothing is copied. If the target's list is empty, its field is
        // pointed at the other object's list itself, so the two share one list.
        if (size > 0 && size2 > 0) {
            if (list.isFrozen()) {
                list = list.slice(size2 + size);
            }
            list.addAll(list2);
        }
        Memory.putObject(target, offset, size > 0 ? list : list2);
    }

    public static <L> ExtendedList<L> getList(Object target, long offset) {
        return (ExtendedList) Memory.getObject(target, offset);
    }
}
