package app.core;

/** Thrown when JSON cannot be parsed or bound. */
public class JsonReadException extends JsonParseException {
    public JsonReadException(String message) {
        super(message);
    }

    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonReadException(Throwable cause) {
        super(cause);
    }
}
