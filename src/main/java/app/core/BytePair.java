package app.core;

/**
 * A pair of byte arrays.
 */
public final class BytePair {

    public final byte[] first;

    public final byte[] second;

    /**
     * Creates a new pair.
     */
    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Returns the first bytes.
     */
    public byte[] getFirst() {
        return first;
    }

    /**
     * Returns the second bytes.
     */
    public byte[] getSecond() {
        return second;
    }
}
