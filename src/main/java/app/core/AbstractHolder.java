package app.core;

/** Base of the parsers of the generated messages that hold the default instance they parse into. */
public abstract class AbstractHolder<MessageType> implements Message2<MessageType> {
}
