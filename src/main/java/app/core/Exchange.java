/*
 * Operations on a connection-level exchange: idle time, stream and header checks, protocol lookup,
 * and close or cancel.
 */
package app.core;

import javax.annotation.Nullable;

public interface Exchange {
	long getIdleNanos();

    boolean isStreamOpen(ByteString3 name);

    Endpoint getProtocol();

	boolean closeWithCode(int code, @Nullable String message);

	void cancel();

	boolean hasHeader(String name);
}
