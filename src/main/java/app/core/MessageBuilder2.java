/*
 * Builds an ItemList by appending items to the message held by MessageBuilder7, copying it first
 * if it was already built.
 */
package app.core;

public final class MessageBuilder2 extends MessageBuilder7<ItemList, MessageBuilder2> implements Checkable2 {
    public MessageBuilder2() {
        super(ItemList.getDefaultInstance());
    }

    public MessageBuilder2(BuilderMarker marker) {
        this();
    }

    public final MessageBuilder2 addOption(CountOffsetMessage value) {
        // The copy happens on the first add after built was set, and clearing the flag lets later
        // adds reuse that copy.
        if (built) {
            makeCopy();
            built = false;
        }
        ItemList.addItemTo(message, value);
        return this;
    }

    public final MessageBuilder2 addOptionHolder(OptionHolder value) {
        if (built) {
            makeCopy();
            built = false;
        }
        ItemList.addItemTo(message, value.getOptions());
        return this;
    }
}
