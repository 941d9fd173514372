package app.core;

import java.io.InputStream;
import java.io.OutputStream;

public interface BufferCodec {

    void attachContext(AdapterContext context);

    JsonReader2 createReader();

    JsonReader2 createReader(int bufferSize);

    JsonReader2 createReader(InputStream source);

    JsonReader2 createReader(InputStream source, int bufferSize);

    JsonReader2 createReader(byte[] source);

    JsonReader2 createReader(byte[] source, int offset, int length);

    JsonWriter2 createWriter();

    JsonWriter2 createWriter(int bufferSize);

    JsonWriter2 createWriter(int bufferSize, int chunkSize);

    JsonWriter2 createWriter(OutputStream stream);

    JsonWriter2 createWriter(OutputStream stream, int chunkSize);

    JsonWriter2 createWriter(byte[] data);

    JsonWriter2 createWriter(byte[] data, int chunkSize);
}
