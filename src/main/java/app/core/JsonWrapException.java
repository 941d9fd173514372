package app.core;

/** Thrown when JSON cannot be parsed or bound. */
public class JsonWrapException extends JsonParseException {
    public JsonWrapException(String message) {
        super(message);
    }

    public JsonWrapException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonWrapException(Throwable cause) {
        super(cause);
    }
}
