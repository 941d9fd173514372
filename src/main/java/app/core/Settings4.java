/*
 * Plain mutable holder for a title, label, name, path, enabled flag, slot, start and end times,
 * count, index and index array. Its getters and setters store and return values unchanged. Slot,
 * startTime, endTime and count start at -1; index starts at 0, enabled at false and the references
 * at null.
 */
package app.core;

public final class Settings4  {

    public String title;

    public String label;

    public String name;

    public String path;

    public boolean enabled;

    /**
     * -1 marks an unset slot, as getSlot documents. setSlot accepts any value, including -1 to
     * clear it.
     */
    public int slot = -1;

    /**
     * startTime and endTime both start at -1. Their setters do not check that the end comes after
     * the start.
     */
    public long startTime = -1;

    public long endTime = -1;

    public int count = -1;
    public int index;
    /**
     * The deprecated accessors store and return this array by reference, so later changes to it
     * show up through the holder.
     */
    public int[] indices;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Deprecated
    public int[] getIndices() {
        return indices;
    }

    @Deprecated
    public void setIndices(final int[] indices) {
        this.indices = indices;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return -1 if not set else set value
     */
    public int getSlot() {
        return slot;
    }

    public void setSlot(final int slot) {
        this.slot = slot;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

}
