/*
 * Delivers one call's outcome to its callback when run: a failure carrying an IOException if the
 * underlying call has been canceled, otherwise the stored response. Cancellation is checked at run
 * time, so a cancel that lands after the response arrived still produces a failure.
 */
package app.core;

import java.io.IOException;

public class ResponseDispatcher2 implements Runnable {
	public final ExecutorCallback call;
	public final Response2 response;

	public ResponseDispatcher2(ExecutorCallback call, Response2 response) {
		this.call = call;
		this.response = response;
	}

	@Override
	public void run() {
		if(this.call.executor.delegate.isCanceled()) {
			// Decode the failure message text.
			short key = (short) (KeyProviderB.getKey() ^ 0xffffd04d);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while(reader.hasNext()) {
				int codePoint = reader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
				length++;
			}
			this.call.delegate.onFailure(this.call.executor, new IOException(new String(codes, 0, length)));
		} else this.call.delegate.onResponse(this.call.executor, this.response);
	}
}
