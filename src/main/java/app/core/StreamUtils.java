/*
 * Turns streamed bodies into in-memory NamedByteData bodies and checks that a class is a plain
 * interface. readAllBytes drains a stream. bufferBody uses it on a Context2 body and closes the
 * stream afterward, while toByteArrayBody has the ItemDescriptor payload write itself into a
 * buffer. Both return their input unchanged when there is no body or it is already a
 * NamedByteData. copyWithBody rebuilds a Context2 around the new body.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
  public static final int BUFFER_SIZE = 4096;

  public static byte[] readAllBytes(InputStream input) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // A null stream gives an empty array instead of an error. The stream is not closed here; the
    // caller owns it.
    if (input != null) {
      int nRead;
      byte[] data = new byte[BUFFER_SIZE];
      // read may fill less than the whole buffer, so only the first nRead bytes are written each
      // time.
      while ((nRead = input.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
    }
    return buffer.toByteArray();
  }
  public static ItemDescriptor toByteArrayBody(final ItemDescriptor descriptor) throws IOException {
    Payload2 body = descriptor.getPayload();
    // Null or already-buffered payloads are passed through unchanged, so repeated calls do no
    // extra work.
    if (body != null && !(body instanceof NamedByteData)) {
      String mediaType = body.getMimeType();
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      body.writeTo(output);
      // The new payload keeps the original MIME type; name, id and children are copied unchanged
      // into the new descriptor.
      NamedByteData strictBody = new NamedByteData(mediaType, output.toByteArray());
      return new ItemDescriptor(
              descriptor.getName(), descriptor.getId(), descriptor.getChildren(), strictBody);
    } else {
      return descriptor;
    }
  }

  public static Context2 bufferBody(final Context2 interceptorResponse) throws IOException {
    Body3 body = interceptorResponse.getBody();
    if (body != null && !(body instanceof NamedByteData)) {
      String mediaType = body.getMimeType();
      InputStream input = body.openStream();
      try {
        byte[] data = readAllBytes(input);
        Body3 strictBody = new NamedByteData(mediaType, data);
        return copyWithBody(interceptorResponse, strictBody);
      } finally {
        if (input != null) {
          try {
            input.close();
          } catch (IOException ignored) {
          }
        }
      }
    } else {
      return interceptorResponse;
    }
  }

  public static Context2 copyWithBody(final Context2 response, final Body3 body) {
    // Only the body changes; url, status, reason and headers are passed through from the original
    // response.
    return new Context2(
            response.getUrl(),
            response.getStatus(),
            response.getReason(),
            response.getHeaders(),
            body
    );
  }

  public static <T> void validateInterface(final Class<T> service) {
    // Rejects classes and also interfaces that extend another interface, so only a top-level
    // interface is accepted.
    if (!service.isInterface()) {
      throw new IllegalArgumentException(TextDecoder.decode(""
          ,(short)(XorOffset.value() ^ 0x7315)));
    }
    if (service.getInterfaces().length > 0) {
      throw new IllegalArgumentException(StringDecoder.decode(""
          ,(short)(XorPad.value() ^ 0xffffef43)));
    }
  }
}
