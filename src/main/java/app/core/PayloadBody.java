/*
 * Response body that takes its media type and length from the raw response headers and returns the
 * metadata source it was given.
 */
package app.core;

public final class PayloadBody extends AbstractRecord {

    public final RawResponse source;
    public final BufferSource metadata;

    public PayloadBody(RawResponse source, BufferSource metadata) {
        this.source = source;
        this.metadata = metadata;
    }

    @Override
    public MediaType3 getMediaType() {
        String contentType = this.source.getHeader(TextTools.decodeWithKeys("", (short) (RandomSource.nextInt2() ^ 16235), (short) (RandomSource.nextInt2() ^ 1798)));

        // Returns null when the header is missing; otherwise the header text is parsed as a media
        // type.
        return contentType != null ? MediaType3.parse(contentType) : null;
    }

    @Override
    public long getLength() {
        // The length is parsed from the raw response, and its meaning is left to HeaderUtils.
        return HeaderUtils.parseLength(this.source);
    }

    @Override
    public BufferSource getMetadata() {
        return this.metadata;
    }
}
