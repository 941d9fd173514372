/*
 * Declares one method per frame kind a connection can write, taking stream ids, flags, header
 * lists and payload parts as plain arguments. Only pushPromise and data declare IOException.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public interface Http2FrameWriter
{
	void connectionPreface();

	void settings(boolean clearPrevious, Settings settings);

	void pushPromise(int streamId, int promisedStreamId, List<SecretPair> requestHeaders)
			throws IOException;

	void synStream(
			boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
			List<SecretPair> headerBlock, HeaderPolicy formatHeaders);


	/**
	 * byteCount gives how much of source this frame carries; outFinished flags whether it ends the
	 * outgoing side of the stream.
	 */
	void data(boolean outFinished, int streamId, BufferSource source, int byteCount)
			throws IOException;

	void ping(boolean reply, int payload1, int payload2);

	void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteRange debugData);

	void windowUpdate(int streamId, long windowSizeIncrement);

	void rstStream(int streamId, ErrorCode errorCode);

	void priority(
			int streamId, int streamDependency, int weight, boolean exclusive);

	void sendStreamInfo(int streamId, String streamInfo, ByteRange mac, String detail, int value, long timeValue);
}
