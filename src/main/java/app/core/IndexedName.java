package app.core;

/**
 * Holds a name together with an optional index.
 */
public final class IndexedName extends ValueHolder3 {

    public final String name;
    public final boolean indexed;
    public final int index;

    /**
     * Initializes an instance of {@link IndexedName} without an index.
     *
     * @param head Value passed to the base holder.
     * @param name Name.
     */
    public IndexedName(int head, String name) {
        super(head);
        this.name = name;
        this.indexed = false;
        this.index = 0;
    }

    /**
     * Initializes an instance of {@link IndexedName} with an index.
     *
     * @param head  Value passed to the base holder.
     * @param name  Name.
     * @param index Index.
     */
    public IndexedName(int head, String name, int index) {
        super(head);
        this.indexed = true;
        this.index = index;
        this.name = name;
    }

    /**
     * Getter for the name.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Indicates if an index was given.
     *
     * @return boolean
     */
    public boolean isIndexed() {
        return indexed;
    }

    /**
     * Getter for the index.
     *
     * @return int
     */
    public int getIndex() {
        return index;
    }
}
