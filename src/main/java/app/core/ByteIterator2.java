package app.core;

import java.util.Iterator;

/** An iterator over the bytes of a byte string that also gives them unboxed. */
public interface ByteIterator2 extends Iterator<Byte> {
    byte nextByte();
}
