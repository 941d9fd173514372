package app.core;

public interface ReadableState extends Identifiable {

    /**
     * Getter for the count.
     *
     * @return Int
     */
    int getCount();

    /**
     * Getter for the owner.
     *
     * @return FieldValue
     */
    FieldValue getOwner();

    /**
     *
     * @return boolean true if enabled, false otherwise
     */
    boolean isEnabled();


}
