/*
 * Collects the fields of one outgoing request from a client session: identity values copied at
 * construction, plus a header stamped with unlock state, wall-clock and elapsed times, timezone
 * offset and an optional body. start may run only once; it builds connection parameters and a
 * record, stores the record, and sends it only if storage accepted it, otherwise reporting a
 * failure.
 */
package app.core;

import java.util.ArrayList;
import java.util.TimeZone;

public class RequestBuilder11 {
	public final ClientSession2 request;
	public int type;
	public String tag;
	public String appId;
	public String token;
	public Callback3 callback;
	public ArrayList<Integer> sizes;
	public ArrayList<String> names;
	public ArrayList<Integer> ids;
	public ArrayList<ScanRecord3> parts;
	public ArrayList<byte[]> chunks;
	public boolean reusable;
	public final RequestHeader header;
	public boolean started;
	public final ByteSource4 pipe;

	public RequestBuilder11(ClientSession2 request, byte[] body) {
		this(request, body, (ByteSource4)null);
	}

	public RequestBuilder11(ClientSession2 request, byte[] body, ByteSource4 pipe) {
		this.request = request;
		this.type = ClientSession2.getRevision(request);
		this.tag = ClientSession2.getLabel(request);
		this.appId = ClientSession2.getAppKey(request);
		this.token = null;
		this.callback = ClientSession2.getState(request);
		this.sizes = null;
		this.names = null;
		this.ids = null;
		this.parts = null;
		this.chunks = null;
		this.reusable = true;
		this.header = new RequestHeader();
		this.started = false;
		this.appId = ClientSession2.getAppKey(request);
		this.token = null;
		this.header.unlocked = UserUnlockHelper.isUserUnlockedSafe(ClientSession2.getContext(request));
		this.header.timestamp = ClientSession2.getScheduler(request).currentTime();
		this.header.elapsed = ClientSession2.getScheduler(request).elapsedRealtime();
		ClientSession2.getBuffer(request);
		long timestamp = this.header.timestamp;
		// getOffset returns milliseconds, so dividing by 1000 stores seconds, e.g. UTC+2 gives
		// 7200; using the header timestamp picks the offset in force at that moment, including
		// daylight saving.
		this.header.tzOffset = TimeZone.getDefault().getOffset(timestamp) / 1000;
		// A null body leaves the header's own default body untouched.
		if(body != null) this.header.body = body;
		this.pipe = null;
	}

	public RequestBuilder11(ClientSession2 request, byte[] body, ClientFactory2 pipe) {
		this(request, body);
	}

	public RequestBuilder11 setPriority(int priority) {
		this.header.priority = priority;
		return this;
	}

	/**
	 * Alias for setPriority; both return this so calls can be chained.
	 */
	public RequestBuilder11 withLevel(int level) {
		return setPriority(level);
	}

	/**
	 * Same as start, so calling send and then start throws on the second call.
	 */
	public void send() {
		start();
	}

	public void start() {
		// A second call throws IllegalStateException; the flag is set before the record is stored,
		// so even a rejected insert counts as started.
		if(this.started) {
			// Decode the error message text.
			short key = (short) (KeySource.key() ^ 0xffffd53a);
			short offset = (short) (KeySource.key() ^ 0xffffc716);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while(reader.hasNext()) {
				int codePoint = reader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) + offset);
				length++;
			}
			throw new IllegalStateException(new String(codes, 0, length));
		}
		this.started = true;
		ConnectionParams params = new ConnectionParams(ClientSession2.getPackageName(this.request), ClientSession2.getVersionCode(this.request), this.type, this.tag, this.appId, this.token, ClientSession2.isDebuggable(this.request), this.callback);
		ParcelableRecord record = new ParcelableRecord(params, this.header, null, null, ClientSession2.nullIntArray(null), null, ClientSession2.nullIntArray(null), null, null, this.reusable);
		// The record goes to the transport only after storage accepts it; a rejected insert
		// reports a failure result instead.
		if(ClientSession2.getStorage(this.request).insert(record)) ClientSession2.getTransport(this.request).send(record);else ResultReporter.report(ErrorResult3.failure, null);
	}
}
