package app.core;

import javax.annotation.Nullable;

public class StatusException extends RuntimeException {
    public final int code;
    public final String text;

    public static String buildMessage(Response2<?> response) {
        TypeUtils.requireNonNull(response, TextMask.reveal("",
                (short) (MaskSeed.get() ^ 0xffffffce), (short) (MaskSeed.get() ^ 0xffffed6c)));
        return TextShift.unshift("", (short) (MaskSeed.get() ^ 0xffffbfdd)) + response.getStatusCode()
                + TextCodec.decode("", (short) (KeySeed.get() ^ 0x177a))
                + response.getStatusText();
    }

    /**
     * The received response.
     */
    public final transient Response2<?> response;

    /**
     * Constructs an exception.
     *
     * @param response Specifies the data to be captured.
     */
    public StatusException(Response2<?> response) {
        super(buildMessage(response));
        this.code = response.getStatusCode();
        this.text = response.getStatusText();
        this.response = response;
    }

    /**
     * Returns the status code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the status text.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the received response, or {@code null} if not present.
     */
    @Nullable
    public Response2<?> getResponse() {
        return response;
    }
}
