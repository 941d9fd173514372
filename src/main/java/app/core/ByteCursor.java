package app.core;

import java.util.Iterator;

/**
 * An iterator over bytes that hands them out unboxed.
 */
public interface ByteCursor extends Iterator {
    byte nextByte();
}
