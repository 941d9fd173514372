/*
 * A request body whose parts are written one after another, each between markers built from a
 * shared tag. The constructor requires a type, derives the content type from the type, a built
 * separator and the tag, and stores the header entries and child bodies as lists paired by index.
 * writeTo emits, for each part, a group marker, the tag, a header block, a blank line, the child's
 * bytes and a separator. It then closes with group, tag, group.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class MessageNode extends RequestBody2 {
    public final ByteRange tag;
    public final MediaType3 descriptor;
    public final List<RawResponse> entries;
    public final List<RequestBody2> children;

    public MessageNode(MediaType3 type, ByteRange tag, List<RawResponse> entries, List<RequestBody2> children) {
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x42ec);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            chars[length] = mapper.encode(key + key + key + length + mapper.decode(codePoint));
            length++;
        }
        // A null type fails here, before the tag is used to build the content type.
        Objects.requireNonNull(type, new String(chars, 0, length));
        this.tag = tag;
        StringBuilder sb = new StringBuilder();
        sb.append(type);
        sb.append(ReflectionUtil.decodeStringWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x7b64), (short) (SecureRandomSource.getSeedInt() ^ 0x7285)));
        sb.append(tag.asString());
        // The tag is part of the content type, so readers of the content type can find the markers
        // written by writeTo.
        this.descriptor = MediaType3.parse(sb.toString());
        // Entries and children are read by the same index and the loop runs over the size of
        // entries, so children needs at least as many elements.
        this.entries = ObjectUtils.immutableCopy(entries);
        this.children = ObjectUtils.immutableCopy(children);
    }

    @Override
    public MediaType3 contentType() {
        return this.descriptor;
    }

    @Override
    public long contentLength() throws IOException {
        // -1 signals an unknown length, because the total depends on the children and is not
        // computed.
        return -1L;
    }

    @Override
    public void writeTo(ByteSink4 sink) throws IOException {
        int size = this.entries.size();

        for (int i = 0; i < size; ++i) {
            RawResponse headers = this.entries.get(i);
            RequestBody2 body = this.children.get(i);
            sink.writeBytes(WireTags.group());
            sink.writeRange(this.tag);
            sink.writeBytes(WireTags.separator());
            // A null header entry skips only the header lines; the part is still written.
            if (headers != null) {
                int j = 0;

                for (int headerCount = headers.count(); j < headerCount; ++j) {
                    // Each header line is the name, a name/value separator, the value returned by
                    // key(j) and a line separator.
                    sink.writeUtf8(headers.name(j)).writeBytes(WireTags.nameValueSeparator()).writeUtf8(headers.key(j)).writeBytes(WireTags.separator());
                }
            }

            MediaType3 contentType = body.contentType();
            // A content-type line is written only when the child reports a type.
            if (contentType != null) {
                short key = (short) (KeySource.key() ^ 0xffffdd81);
                int[] chars = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    chars[length] = mapper.encode(mapper.decode(codePoint) - (key + key + length));
                    length++;
                }
                sink.writeUtf8(new String(chars, 0, length)).writeUtf8(contentType.toString()).writeBytes(WireTags.separator());
            }

            long contentLength = body.contentLength();
            // A length line is written only when the child reports a length other than -1.
            if (contentLength != -1L) {
                short key = (short) (RandomSource.getSeedLong() ^ 0x734f);
                short step = (short) (RandomSource.getSeedLong() ^ 0x2a36);
                int[] chars = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    chars[length] = mapper.encode(mapper.decode(codePoint) - (length * step ^ key));
                    length++;
                }
                sink.writeUtf8(new String(chars, 0, length)).writeUtf8(Long.toString(contentLength)).writeBytes(WireTags.separator());
            }
            // This extra separator leaves a blank line that ends the header block before the body.
            sink.writeBytes(WireTags.separator());
            this.children.get(i).writeTo(sink);
            sink.writeBytes(WireTags.separator());
        }

        // The closing marker wraps the tag in group markers on both sides, which sets it apart
        // from the opening marker of each part.
        sink.writeBytes(WireTags.group());
        sink.writeRange(this.tag);
        sink.writeBytes(WireTags.group());
        sink.writeBytes(WireTags.separator());
    }
}
