package app.core;

/** Thrown when a message is built or parsed without all of its required fields. */
public class MessageWrapper extends RuntimeException {
    public static final long serialVersionUID = 1L;

    public MessageWrapper(EncodableMessage message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    /** The same failure as a checked parse exception. */
    public ServiceException asServiceException() {
        return new ServiceException(getMessage());
    }
}
