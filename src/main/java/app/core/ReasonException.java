/*
 * An exception carrying a Descriptor3 reason and an int code. Its message is a built prefix, the
 * reason, a built separator and the code in decimal.
 */
package app.core;

/**
 * 这个原因异常
 */
public class ReasonException extends GeneralException {

    /**
     * 原因
     */
    public final Descriptor3 reason;

    /**
     * 代码
     */
    public final int code;

    /**
     * 原因异常
     *
     * @param reason 原因
     * @param code   代码
     */
    public ReasonException(Descriptor3 reason, int code) {
        // The message must be ready before super runs, so it comes from a static helper, since
        // fields can't be set until super returns.
        super(buildMessage(reason, code));
        this.reason = reason;
        this.code = code;
    }

    /**
     * 构建消息
     *
     * @param reason 原因
     * @param code   代码
     * @return {@link String}
     */
    private static String buildMessage(Descriptor3 reason, int code) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextTools.decodeString("", (short) (KeyProviderB.getValue() ^ 0xFFFFB7C9)));
        // StringBuilder.append turns a null reason into the text "null" instead of failing.
        sb.append(reason);
        short key = (short) (KeyProviderB.getValue() ^ 0xffffd561);
        short step = (short) (KeyProviderB.getValue() ^ 0xffffcab1);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // Each separator code point is reduced by (index * step XOR key), with both values
            // read from KeyProviderB.
            chars[length] = mapper.encode(mapper.decode(codePoint) - (length * step ^ key));
            length++;
        }
        sb.append(new String(chars, 0, length));
        sb.append(code);
        return sb.toString();
    }

    public int getCode() {
        return code;
    }

    public Descriptor3 getReason() {
        return reason;
    }
}
