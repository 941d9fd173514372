/*
 * Wraps a message value together with its default instance. getWrapped resolves the value through
 * getValue with that default, and hashCode, equals and toString all delegate to the resolved
 * message, so a wrapper hashes and prints as its message does.
 */
package app.core;

public class WrappedMessage extends MessageWrapper2 {

    public final EncodableMessage wrapped;

    public WrappedMessage(EncodableMessage defaultInstance, ExtensionRegistry5 extensionRegistry, ByteString input) {
        super(extensionRegistry, input);
        this.wrapped = defaultInstance;
    }

    @Override
    public boolean hasWrapped() {
        // The value counts as set once it is the default instance itself, even when the base class
        // reports otherwise.
        return super.hasWrapped() || this.value == this.wrapped;
    }

    public EncodableMessage getWrapped() {
        return getValue(this.wrapped);
    }

    public EncodableMessage setWrapped(EncodableMessage value) {
        return setValue(value);
    }

    @Override
    public int hashCode() {
        return getWrapped().hashCode();
    }

    @Override
    public boolean equals(Object rhs) {
        return getWrapped().equals(rhs);
    }

    @Override
    public String toString() {
        return getWrapped().toString();
    }
}
