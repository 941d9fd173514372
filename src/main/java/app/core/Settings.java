package app.core;

import java.util.Arrays;

/**
 * Settings of one side of a framed (SPDY/HTTP/2) connection: up to ten numbered values, each set or not.
 */
public final class Settings {
    /** The id of the initial window size setting. */
    public static final int INITIAL_WINDOW_SIZE = 7;
    public static final int COUNT = 10;

    /** Bit n is set when value n is set. */
    public int set;
    public final int[] values = new int[COUNT];

    public void clear() {
        set = 0;
        Arrays.fill(values, 0);
    }

    public Settings set(int id, int value) {
        if (id < 0 || id >= values.length) {
            return this; // Discard unknown settings.
        }
        set |= 1 << id;
        values[id] = value;
        return this;
    }

    public boolean isSet(int id) {
        return ((1 << id) & set) != 0;
    }

    public int get(int id) {
        return values[id];
    }

    /** The initial window size, or {@code defaultValue} when the peer did not send one. */
    public int getInitialWindowSize(int defaultValue) {
        return isSet(INITIAL_WINDOW_SIZE) ? values[INITIAL_WINDOW_SIZE] : defaultValue;
    }

    public int getOrDefault(int defaultValue) {
        return getInitialWindowSize(defaultValue);
    }

    public int getWindowSize(int defaultValue) {
        return getInitialWindowSize(defaultValue);
    }

    /** The initial window size, 65535 bytes unless set. */
    public int getInitialWindowSize() {
        return getInitialWindowSize(65535);
    }

    public int initialWindowSize() {
        return getInitialWindowSize();
    }

    /** Writes {@code other} into this; values set in both take the value of {@code other}. */
    public void merge(Settings other) {
        for (int i = 0; i < COUNT; i++) {
            if (other.isSet(i)) {
                set(i, other.get(i));
            }
        }
    }
}
