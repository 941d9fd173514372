package app.core;

/** What the runtime knows of a message type: its default instance, its syntax and its wire format. */
public interface ResolvedMember {
    Descriptor getSchema();

    int getSyntax();

    /** Whether the message uses the message-set wire format. */
    boolean isProto3();

    default Descriptor getPrototype() {
        return getSchema();
    }

    default int getMode() {
        return getSyntax();
    }

    default boolean isGrouped() {
        return isProto3();
    }
}
