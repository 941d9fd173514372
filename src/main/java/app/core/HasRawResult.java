/*
 * Extends Base with accessors for a ByteString payload and an int count.
 */
package app.core;

public interface HasRawResult extends Base {

  ByteString getPayload();
  int getCount();

}
