package app.core;

public interface ByteSource2 {
    byte byteAt(int i);

    int size();
}
