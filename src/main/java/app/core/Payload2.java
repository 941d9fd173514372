package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Payload interface
 */
public interface Payload2 {
  /**
   * File name
   * @return The file name.
   */
  String getName();

  /**
   * Content mime type.
   * @return The content mime type.
   */
  String getMimeType();

  /**
   * The size of the content.
   *
   * @return The content-length
   */
  long getContentLength();

  /**
   * Write the content to the OutputStream.
   *
   * @param out The target OutputStream.
   * @throws IOException if writing fails
   */
  void writeTo(OutputStream out) throws IOException;
}
