/*
 * Supplies an EncryptedKeyset writer and a KeysetHandle2 reader; either may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface StreamPair {
  EncryptedKeyset openWriter() throws IOException;
  KeysetHandle2 openReader() throws IOException;
}
