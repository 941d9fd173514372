/*
 * Interface for identifiable messages that expose a header, a body, a width, a height and raw
 * bytes.
 */
package app.core;

public interface SizedMessage
        extends Identifiable {
    HashAlgorithm2 getHeader();

    CurveType getBody();

    public int getWidth();

    public int getHeight();

    public ByteString getBytes();
}
