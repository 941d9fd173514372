package app.core;

/** Builds a hash code from a sequence of values, each folded in as {@code 31 * hash + valueHash}. */
public final class HashBuilder {
    private int hash = 1;

    public HashBuilder append(Object value) {
        hash = 31 * hash + (value == null ? 0 : value.hashCode());
        return this;
    }

    public HashBuilder appendBoolean(boolean value) {
        hash = 31 * hash + (value ? 1 : 0);
        return this;
    }

    public int hash() {
        return hash;
    }
}
