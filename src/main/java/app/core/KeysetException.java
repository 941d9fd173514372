package app.core;

import java.util.List;

/**
 * Runtime exception with a fixed message; its error list is always null.
 */
public final class KeysetException extends RuntimeException {
  public final List<String> errors;

  public KeysetException(Descriptor errors) {
    super(TextTools.decodeStringPair("", (short) (KeySource.key() ^ 0xfffff7b2), (short) (KeySource.key() ^ 0xffffb9e7)));
    this.errors = null;
  }
}
