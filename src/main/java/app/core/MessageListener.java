/*
 * Callback with one method for an error result, one for bytes.
 */
package app.core;

public interface MessageListener {
  void onResult(GeneralException error);

  void onBytes(byte[] data);
}
