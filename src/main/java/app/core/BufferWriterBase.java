package app.core;

public class BufferWriterBase {
}
