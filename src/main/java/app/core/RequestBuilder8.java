/*
 * Builds a SpanInfo by writing a label and start and end times into the instance held by
 * AbstractBuilder3. Each setter returns the builder so calls can be chained.
 */
package app.core;

public final class RequestBuilder8
    extends AbstractBuilder3<SpanInfo, RequestBuilder8>
    implements LiteMessage {

    // Default constructor: creates a new builder with a fresh default instance
    public RequestBuilder8() {
        super(SpanInfo.getDefaultInstance());
    }

    public final RequestBuilder8 setTimestamp(long timestamp) {
        // ensureMutable runs before every write. setTimestamp stores its value as the span's end
        // time.
        this.ensureMutable();
        SpanInfo.setEndMillisOf(this.instance, timestamp);
        return this;
    }

    public final RequestBuilder8 setTag(String tag) {
        this.ensureMutable();
        SpanInfo.setLabelOf(this.instance, tag);
        return this;
    }

    public final RequestBuilder8 setDuration(long duration) {
        this.ensureMutable();
        // The value is stored as the start time, so setDuration(5) and setStartMillis(5) write the
        // same field.
        SpanInfo.setStartMillisOf(this.instance, duration);
        return this;
    }

    /**
     * This setter and the two after it are aliases that only delegate to the setters above.
     */
    public final RequestBuilder8 setLabel(String label) {
        return setTag(label);
    }

    public final RequestBuilder8 setStartMillis(long startMillis) {
        return setDuration(startMillis);
    }

    public final RequestBuilder8 setEndMillis(long endMillis) {
        return setTimestamp(endMillis);
    }
}
