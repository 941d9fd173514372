package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** Converts the service layer's bodies to and from JSON with Gson, in UTF-8 unless a body names its charset. */
public final class GsonCallAdapterFactory implements Serializer {
    public final Gson gson;
    public final String charset;

    public GsonCallAdapterFactory(Gson gson) {
        this(gson, StandardCharsets.UTF_8.name());
    }

    public GsonCallAdapterFactory(Gson gson, String charset) {
        this.gson = gson;
        this.charset = charset;
    }

    @Override
    public ContentSource serialize(Object object) {
        try {
            return new BytesBody(gson.toJson(object).getBytes(charset), charset);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public Object deserialize(Body2 body, Type type) throws WrappedException {
        String bodyCharset = charset;
        if (body.getContentType() != null) {
            bodyCharset = PatternStripper.removeMatches(body.getContentType(), bodyCharset);
        }
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(body.openStream(), bodyCharset);
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            throw new WrappedException(String.valueOf(e.getMessage()), e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                    // the body is read; nothing more to do
                }
            }
        }
    }
}
