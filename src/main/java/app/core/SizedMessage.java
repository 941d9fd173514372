package app.core;

public interface SizedMessage
        extends Identifiable {
    MessageHeader getHeader();

    CurveType getBody();

    public int getWidth();

    public int getHeight();

    public ByteString getBytes();
}
