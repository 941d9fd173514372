/*
 * Builder for LogData messages that writes four long fields into the held message and returns
 * itself for chaining. Each setter first calls makeCopy and clears built when the message was
 * already built.
 */
package app.core;

public final class RecordBuilder
extends
MessageBuilder7<LogData, RecordBuilder>
implements
Checkable2
{
    public RecordBuilder() {
	super (LogData.getDefaultInstance());
    }

    /**
     * Setter names differ from the fields written: this one sets start time, and the next three
     * set end time, duration and offset.
     */
    public final RecordBuilder setCreatedAt(final long value) {
	if (built) {
	    makeCopy();
	    built = false;
	}
	LogData.setStartTimeOf(message, value);
	return this;
    }

    public final RecordBuilder setUpdatedAt(final long value) {
	if (built) {
	    makeCopy();
	    built = false;
	}
	LogData.setEndTimeOf(message, value);
	return this;
    }

    public final RecordBuilder setExpiresAt(final long value) {
	if (built) {
	    makeCopy();
	    built = false;
	}
	LogData.setDurationOf(message, value);
	return this;
    }

    public final RecordBuilder setSize(final long value) {
	if (built) {
	    makeCopy();
	    built = false;
	}
	LogData.setOffsetOf(message, value);
	return this;
    }

}
