package app.core;

/**
 * Thrown when a UTF-16 sequence holds a surrogate without its pair, at the given index of a sequence
 * of the given length.
 */
public class IndexRangeException extends IllegalArgumentException {
    public final int index;
    public final int length;

    public IndexRangeException(int index, int length) {
        super(index + "/" + length);
        this.index = index;
        this.length = length;
    }
}
