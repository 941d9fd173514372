package app.core;

import java.util.List;

/** Builder of {@link MessageValue}. */
public final class MessageBuilder6 extends MessageBuilder5<MessageValue, MessageBuilder6> {
    public MessageBuilder6() {
        super(MessageValue.getDefaultInstance());
    }

    public MessageBuilder6(Object unused) {
        this();
    }


}
