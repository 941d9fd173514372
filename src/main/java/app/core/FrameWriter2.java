/*
 * Declares the outgoing frame operations of a multiplexed stream connection, with one method for
 * each HTTP/2-style frame type: GOAWAY, ALTSVC, PRIORITY, PING, PUSH_PROMISE, SETTINGS and its
 * acknowledgement, HEADERS, DATA, WINDOW_UPDATE and RST_STREAM. Only pushPromise and data declare
 * IOException.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public interface FrameWriter2 {

  void goAway(int lastGoodStreamId, ErrorCode errorcode, ByteString3 debugData);

  void alternateService(int streamId, String origin, ByteString3 protocol, String host, int port, long maxAge);

  void priority(int streamId, int streamDependency, int weight, boolean exclusive);

  /**
   * The ping payload is passed as two ints.
   */
  void ping(boolean ack, int payload1, int payload2);

  void pushPromise(int streamId, int promisedStreamId,
      List<StringPair4> streamHeaders) throws IOException;

  void settings(boolean clearPrevious, Settings settings);

  void ackSettings();

  void headers(boolean outFinished, int streamId, int associatedStreamId,
      List<StringPair4> headerBlock);

  /**
   * Sends byteCount bytes taken from source on the given stream.
   */
  void data(boolean outFinished, int streamId, BufferedSource3 source, int byteCount) throws IOException;

  void windowUpdate(int streamId, long windowSizeIncrement);

  void rstStream(int streamId, ErrorCode errorCode);
}
