package app.core;

public interface ByteSource5 {
    byte byteAt(int i);

    int size();
}
