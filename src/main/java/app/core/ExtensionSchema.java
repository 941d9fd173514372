/*
 * Declares the operations a concrete schema supplies to read, replace, freeze and serialize the
 * extension registry attached to a message object, to test a channel for extensions, and to take
 * an extension's number from a map entry.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSchema<T extends MessageType<T>> {
    public abstract ExtensionRegistry4<T> getExtensions(Object obj);

    public abstract int extensionNumber(Map.Entry<?, ?> entry);

    public abstract ExtensionRegistry4<T> getMutableExtensions(Object obj);

    public abstract boolean hasExtensions(ExchangeChannel exchangeChannel2);

    public abstract void makeImmutable(Object obj);

    public abstract void serializeExtension(FieldWriter writer, Map.Entry<?, ?> entry) throws IOException;

    public abstract void setExtensions(Object obj, ExtensionRegistry4<T> extensionRegistry4);
}
