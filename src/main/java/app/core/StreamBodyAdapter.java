/*
 * Presents an AbstractRecord as a Body3 by forwarding its length and stream directly and
 * converting its media type to a string, or null when the record has none.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class StreamBodyAdapter implements Body3 {
	public final AbstractRecord source;

	public StreamBodyAdapter(final AbstractRecord source) {
		this.source = source;
	}

	@Override
	public String getMediaType() {
		final MediaType3 mediaType = source.getMediaType();
		return mediaType == null ? null : mediaType.toString();
	}

	@Override
	public long getContentLength() {
		return source.getLength();
	}

	@Override
	public InputStream openStream() throws IOException {
		return source.getStream();
	}

}
