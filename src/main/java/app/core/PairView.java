/*
 * Read accessors for two ByteString values, a presence flag for the left one, SignatureParams
 * options and a count.
 */
package app.core;

public interface PairView extends Base {

  ByteString getLeft();

  boolean hasLeft();

  ByteString getRight();

  SignatureParams getOptions();

  int getCount();
}
