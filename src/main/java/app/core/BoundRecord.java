/*
 * Immutable value holding a media source, a timestamp and a buffer target, each set once in the
 * constructor and returned unchanged by the overridden accessors.
 */
package app.core;

public final class BoundRecord extends AbstractRecord {
	public final MediaType3 source;
	public final long timestamp;
	public final BufferSource target;

	public BoundRecord(MediaType3 source, long timestamp, BufferSource target) {
		this.source = source;
		this.timestamp = timestamp;
		this.target = target;
	}

	@Override
	public MediaType3 getSource() {
		return source;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public BufferSource getTarget() {
		return target;
	}
}
