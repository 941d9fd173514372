/*
 * A copy-on-write builder over a mutable message instance. It starts from a fresh mutable instance
 * made by the default instance, then merges messages or streams into it. Building marks that
 * instance immutable and hands out the same object. After a build, isBuilt is set, so the next
 * mutation first copies the built message into a fresh instance and the returned one stays
 * unchanged.
 */
package app.core;

import java.io.IOException;

public abstract class MessageBuilder5<MessageType extends AbstractMessage2<MessageType, BuilderType>, BuilderType extends MessageBuilder5<MessageType, BuilderType>> extends AbstractMessageBuilder<MessageType, BuilderType> {
    public final MessageType defaultInstance;
    public MessageType instance;
    /**
     * True once instance has been marked immutable and handed out. Mutators must call
     * ensureMutable before they touch instance.
     */
    public boolean isBuilt;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return newInstance();
    }

    public MessageBuilder5(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (MessageType) defaultInstance.dispatch(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        this.isBuilt = false;
    }

    public void copyOnWrite() {
        ensureMutable();
    }

    public void ensureMutable() {
        if (!this.isBuilt) return;
        MessageType newInst = (MessageType) this.instance.dispatch(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        newInst.dispatchWith(MergeVisitor.MERGE_FROM_INSTANCE, this.instance);
        this.instance = newInst;
        this.isBuilt = false;
    }

    @Override // app.core.AbstractMessageBuilder, app.core.MessageBuilder4
    public final boolean isInitialized() {
        return AbstractMessage2.checkInitialized(this.instance, false);
    }

    public final BuilderType toBuilder() {
        // Unlike ensureMutable, this does not merge into the new instance, and it does not reset
        // isBuilt.
        this.instance = (MessageType) this.instance.dispatch(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        return (BuilderType) this;
    }

    @Override // app.core.AbstractMessageBuilder
    public BuilderType newInstance() {
        // Gets a new builder from getProvider().getFooter() and merges the current message into
        // it. Because getDefaultInstance marks this builder's instance as built, this builder
        // copies before its next change.
        BuilderType builderType = (BuilderType) getProvider().getFooter();
        builderType.mergeFrom2((MessageType) getDefaultInstance());
        return builderType;
    }

    @Override // app.core.ProtoMessage
    public BuilderType copy() {
        return newInstance();
    }

    @Override // app.core.ProtoMessage
    public MessageType buildMessage() {
        return getDefaultInstance();
    }

    /** The message built (checked to be initialized). */
    public MessageType build() {
        return getDefaultInstanceForType();
    }

    /** The message built, unchecked. */
    public MessageType buildPartial() {
        return getDefaultInstance();
    }

    public MessageType getDefaultInstance() {
        // Returns the built message. The first call marks instance immutable and sets isBuilt;
        // later calls return the same object.
        if (this.isBuilt) {
            return this.instance;
        }
        this.instance.markImmutable();
        this.isBuilt = true;
        return this.instance;
    }

    @Override // app.core.AbstractMessageBuilder, app.core.MessageBuilder4
    public final MessageType getDefaultInstanceForType() {
        MessageType defaultInstance = getDefaultInstance();
        // Throws the exception from AbstractMessageBuilder.wrap when the built message is not
        // initialized. The message stays marked as built either way.
        if (!defaultInstance.isInitialized()) throw AbstractMessageBuilder.wrap(defaultInstance);
        return defaultInstance;
    }

    @Override // app.core.AbstractMessageBuilder, app.core.MessageBuilder4
    public BuilderType mergeFromMessage(MessageType message) {
        return (BuilderType) mergeFrom2(message);
    }

    public BuilderType mergeFrom2(MessageType message) {
        ensureMutable();
        instance.dispatchWith(MergeVisitor.MERGE_FROM_INSTANCE, message);
        return (BuilderType) this;
    }

    @Override // app.core.AbstractMessageBuilder
    public MessageType getProvider() {
        return defaultInstance;
    }

    @Override // app.core.AbstractMessageBuilder
    public BuilderType mergeFrom(CodedInput stream, ExtensionRegistry5 extensions) throws IOException {
        // If the instance was already built, the stream is merged into a fresh copy.
        ensureMutable();
        try {
            instance.dispatchWithStream(MethodToInvoke.MERGE_FROM_STREAM, stream, extensions);
            return (BuilderType) this;
        } catch (RuntimeException e) {
            // An IOException wrapped in a RuntimeException during dispatch is unwrapped and
            // rethrown as declared. Other runtime exceptions pass through.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
    }
}
