/*
 * Builder that sets fields on a ConfigMessage9 through its static setters. Every mutator first
 * checks the built flag and copies the message, so a message already handed out is not changed by
 * later calls. The setters write fields that differ from their own names: setText sets the name,
 * setLongValue sets the duration and setCount sets the timestamp.
 */
package app.core;

public final class RecordBuilder2 extends
        MessageBuilder7<ConfigMessage9, RecordBuilder2> implements Checkable2 {
	public final RecordBuilder2 setText(String value) {
		// Copy-on-write: after a build the builder works on a fresh copy and clears the flag, so
		// only the first mutation after a build pays for the copy.
		if (built) {
			makeCopy();
			built = false;
		}
		ConfigMessage9.setName(message, value);
		return this;

	}
	public final RecordBuilder2 setLongValue(long value) {
		if (built) {
			makeCopy();
			built = false;
		}
		ConfigMessage9.setDurationMillisOn(message, value);
		return this;

	}
	public final RecordBuilder2 setCount(long value) {
		if (built) {
			makeCopy();
			built = false;
		}
		ConfigMessage9.setTimestampMillisOn(message, value);
		return this;

	}


	public final RecordBuilder2 addAllItems(
			final Iterable<? extends SessionInfo> values) {
		if (built) {
			makeCopy();
			built = false;
		}
		ConfigMessage9.addAllEntries(message, values);
		return this;

	}






	public RecordBuilder2() {
		// Building starts from the shared default instance, so nothing is written to it until the
		// first mutation.
		super(ConfigMessage9.getDefaultInstance());

	}

	/**
	 * The access argument is ignored; this constructor behaves like the no-argument one.
	 */
	public RecordBuilder2(BuilderMarker access) {
		this();

	}

}
