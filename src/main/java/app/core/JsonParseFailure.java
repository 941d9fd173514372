package app.core;

/** Thrown when JSON cannot be parsed or bound. */
public class JsonParseFailure extends JsonParseException {
    public JsonParseFailure(String message) {
        super(message);
    }

    public JsonParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonParseFailure(Throwable cause) {
        super(cause);
    }
}
