package app.core;

/**
 * Holds a fixed-size byte array and a writer over it.
 */
public final class ByteBufferHolder {
    // The backing byte array
    public final byte[] bytes;
    public final AbstractWriter outputStream;

    /**
     * Constructs a new holder with a byte array of the given size.
     */
    public ByteBufferHolder(int bufferSize) {
        bytes = new byte[bufferSize];
        outputStream = AbstractWriter.forBytes(bytes);
    }


    public final AbstractWriter getStream() {
        return outputStream;
    }


    public final ByteString2 getOutput() {

      // The array must be completely filled
      if (outputStream.spaceLeft() == 0) {
        return new ArrayBytes(bytes);
      }
      // Decode the error message
      short key = (short) (SecureRandomSource.getSeedInt() ^ 0x296a);
      int[] codes = new int["".length()];
      CharStream chars = new CharStream("");
      int i = 0;
      while (chars.hasNext()) {
          int ch = chars.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[i] = codec.fromCode((key ^ i) + codec.toCode(ch));
          i++;
      }
      throw new IllegalStateException(new String(codes, 0, i));
    }
}
