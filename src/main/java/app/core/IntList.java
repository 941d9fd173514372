package app.core;

import java.util.Arrays;

/** A growing list of ints; {@code ordered} tells whether removals keep the order of the rest. */
public class IntList {
    public int[] items;
    public int size;
    public boolean ordered;

    public IntList(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.items = new int[capacity];
    }

    public void add(int value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, Math.max(8, (int) (size * 1.75f)));
        }
        items[size++] = value;
    }
}
