package app.core;

/**
 * Immutable tuple of handler, integer code and result request, all fixed at construction.
 */
public final class RequestKey {
	public final RemoteErrorHandler kind;
	public final int code;
	public final ResultRequest<?> payload;

	public RequestKey(RemoteErrorHandler type, int code, ResultRequest<?> res) {
		this.kind = type;
		this.code = code;
		this.payload = res;
	}
}
