package app.core;

/** Copies a range of a byte array into a new array. */
public interface Copier {
    byte[] copyBytes(byte[] bytes, int offset, int size);
}
