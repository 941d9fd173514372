package app.core;

/**
 * One data character of an expanded row: its value and the part it adds to the row's checksum.
 */
public class TripleItem {
    public final int value;
    public final int checksumPortion;

    public TripleItem(int value, int checksumPortion) {
        this.value = value;
        this.checksumPortion = checksumPortion;
    }

    /** The value of the character, whose low 12 bits go into the row's bits. */
    public final int toMask() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TripleItem)) {
            return false;
        }
        TripleItem that = (TripleItem) o;
        return value == that.value && checksumPortion == that.checksumPortion;
    }

    @Override
    public int hashCode() {
        return value ^ checksumPortion;
    }

    @Override
    public String toString() {
        return value + "(" + checksumPortion + ')';
    }
}
