package app.core;

/** Thrown when JSON cannot be parsed or bound. */
public class ElementParseException extends JsonParseException {
    public ElementParseException(String message) {
        super(message);
    }

    public ElementParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ElementParseException(Throwable cause) {
        super(cause);
    }
}
