/*
 * Runtime exception that can collect extra detail lines and add them to its message. appendDetail
 * grows a buffer created on first use, and getMessage joins the base message, a separator string
 * built at run time and that buffer.
 */
package app.core;

public class DetailedException extends RuntimeException {

    public StringBuffer detailBuffer;

    public DetailedException() {
        super();
    }

    public DetailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public DetailedException(String message) {
        super(message);
    }

    public DetailedException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        // Without any appended detail, the base message is returned unchanged.
        if (detailBuffer == null) {
            return super.getMessage();
        }

        StringBuffer buffer = new StringBuffer(512);

        // 添加原有的消息。
        buffer.append(super.getMessage());
        // A null base message is appended by StringBuffer as the text null, so the newline is
        // still added.
        if (buffer.length() > 0) {
            buffer.append('\n');
        }

        // 添加详细信息。
        short key = (short) (SeedState.getSeed() ^ 0xffffd5b1);
        // The separator text is built by shifting each source code point by a seed-derived key
        // plus its index, minus a second seed-derived offset.
        short offset = (short) (SeedState.getSeed() ^ 0xffffb93c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[i] = codec.encode(key + i + codec.decode(codePoint) - offset);
            i++;
        }
        String message = new String(codes, 0, i);
        buffer.append(message).append(detailBuffer);

        return buffer.toString();
    }

    public void appendDetail(String detail) {
        if (detail == null) {
            String s = AppUtils.decodeStringOffset("", (short) (RandomSource.nextInt2() ^ 0x5922));
            throw new IllegalArgumentException(s);
        }
        // Created on first use; each detail is preceded by a newline, so the buffer always starts
        // with one.
        if (detailBuffer == null) {
            detailBuffer = new StringBuffer(512);
        }
        detailBuffer.append('\n');
        detailBuffer.append(detail);
    }

}
