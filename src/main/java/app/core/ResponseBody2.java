/*
 * Response body backed by a Snapshot2. The body stream is the snapshot's source 1, wrapped in a
 * SnapshotForwardingSource and buffered, and the content type and length come from stored header
 * strings parsed on each call.
 */
package app.core;

public class ResponseBody2 extends AbstractRecord {
    public final String contentLength;
    public final String contentType;
    public final BufferSource bodySource;
    public final Snapshot2 source;

    public static Snapshot2 getSource(ResponseBody2 responseBody) {
        return responseBody.source;
    }

    public ResponseBody2(Snapshot2 snapshot, String contentType, String contentLength) {
        this.source = snapshot;
        this.contentType = contentType;
        this.contentLength = contentLength;
        // The buffered source is created once in the constructor, so every getBody call returns
        // the same stream object.
        this.bodySource = Streams.buffer(new SnapshotForwardingSource(this, snapshot.getSource(1), snapshot));
    }

    @Override
    public MediaType3 contentType() {
        // A null stored type returns null without parsing.
        String type = this.contentType;
        if (type != null) {
            return MediaType3.parse(type);
        }
        return null;
    }

    @Override
    public long contentLength() {
        // -1 means the length is unknown. It is returned both when no length was stored and when
        // the text is not a valid long, such as "12a".
        try {
            String length = this.contentLength;
            if (length != null) {
                return Long.parseLong(length);
            }
            return -1L;
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    @Override
    public BufferSource getBody() {
        return this.bodySource;
    }
}
