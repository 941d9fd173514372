package app.core;

/** What went wrong with a message that the packet protocol reassembled from its frames. */
public enum PacketError {
    /** The frames of one message named different registers. */
    INCONSICTENT_REGISTER,
    /** The checksum at the end of the message did not match its bytes. */
    INVALID_CHECKSUM
}
