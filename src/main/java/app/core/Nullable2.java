package app.core;

import javax.annotation.Nullable;

/** One part of a {@link MultipartBody}: its own headers, if any, and its body. */
public final class Nullable2 {
    @Nullable
    public final Headers headers;
    public final ByteSource3 body;

    public Nullable2(@Nullable Headers headers, ByteSource3 body) {
        this.headers = headers;
        this.body = body;
    }

    public static Nullable2 create(ByteSource3 body) {
        return createWithHeaders(null, body);
    }

    public static Nullable2 createWithHeaders(@Nullable Headers headers, ByteSource3 body) {
        if (body == null) throw new NullPointerException();
        return new Nullable2(headers, body);
    }

    /** A form field {@code name} with the text {@code value}. */
    public static Nullable2 createFormField(String name, String value) {
        return createFormFile(name, null, ByteSource3.fromString(null, value));
    }

    /** A form field {@code name} holding {@code body}, sent as the file {@code filename} where one is given. */
    public static Nullable2 createFormFile(String name, @Nullable String filename, ByteSource3 body) {
        if (name == null) throw new NullPointerException();
        // The disposition text and the header name are hidden strings in the first commit: blank here.
        StringBuilder disposition = new StringBuilder("");
        MultipartBody.appendQuoted(disposition, name);
        if (filename != null) {
            disposition.append("");
            MultipartBody.appendQuoted(disposition, filename);
        }
        return createWithHeaders(Headers.of("", disposition.toString()), body);
    }

    public Headers headers() {
        return headers;
    }

    public ByteSource3 body() {
        return body;
    }
}
