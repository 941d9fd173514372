package app.core;

import java.util.HashMap;

/**
 * The constant pool of a class file being written: each UTF8 string is added once, and its
 * index is handed back on every later request.
 */
public class ConstantPoolWriter {
    /** The pool entries, each written as a tag byte and its contents. */
    public final ByteWriter pool = new ByteWriter();
    /** Index of each UTF8 string already in the pool. */
    public final HashMap<String, Integer> utf8Indexes = new HashMap<>();
    /** Index of the next pool entry; entry 0 is unused. */
    public int nextIndex = 1;

    /**
     * Adds a UTF8 constant to the pool, unless it is there already.
     *
     * @return the index of the constant.
     */
    public int putUtf8(final String value) {
        Integer index = utf8Indexes.get(value);
        if (index != null) {
            return index;
        }
        pool.writeByte(1).writeUtf(value);
        int added = nextIndex++;
        utf8Indexes.put(value, added);
        return added;
    }
}
