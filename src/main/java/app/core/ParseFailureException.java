package app.core;

/** Thrown when JSON cannot be parsed or bound. */
public class ParseFailureException extends JsonParseException {
    public ParseFailureException(String message) {
        super(message);
    }

    public ParseFailureException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseFailureException(Throwable cause) {
        super(cause);
    }
}
