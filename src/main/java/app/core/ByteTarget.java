package app.core;

public class ByteTarget {
}
