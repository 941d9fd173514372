/*
 * Extends the base message builder for messages that carry an extensions FieldSet: copying also
 * replaces the extensions with a clone, and partial building freezes the extensions before handing
 * off to the base build.
 */
package app.core;

public class MessageBuilder4<MessageType extends GeneratedExtendableMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder4<MessageType, BuilderType>> extends MessageBuilder7<MessageType, BuilderType> implements Checkable2 {
    public MessageBuilder4(MessageType message) {
        super(message);
    }

    /**
     * The clone gives the copied message its own FieldSet object, so later edits through this
     * builder do not reach the set of the message it was copied from.
     */
    public void makeCopy() {
        super.makeCopy();
        ((GeneratedExtendableMessage) this.message).extensions = (FieldSet)((GeneratedExtendableMessage) this.message).extensions.clone();
    }

    public Descriptor buildPartialInstance() {
        // Once built, the same message is returned again with its extensions untouched; otherwise
        // the extensions are frozen first and the base buildPartial finishes the message.
        if (this.built) {
            return (GeneratedExtendableMessage)this.message;
        } else {
            ((GeneratedExtendableMessage) this.message).extensions.makeImmutable();
            return (GeneratedExtendableMessage)super.buildPartial();
        }
    }

    public MessageType buildPartial() {
        return (MessageType)this.buildPartialInstance();
    }
}
