package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The extension schema of the generated messages with extensions ({@link ExtendableMessage}): their extensions are
 * the {@link ExtensionRegistry4} in {@code extensions}, keyed by the extensions' descriptors.
 */
public final class EmptyExtensionSchema<T extends MessageType<T>> extends ExtensionSchema<T> {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ExtensionRegistry4<T> getExtensions(Object message) {
        return (ExtensionRegistry4) ((ExtendableMessage<?, ?>) message).extensions;
    }

    @Override
    public int extensionNumber(Map.Entry<?, ?> entry) {
        return ((MessageType<?>) entry.getKey()).getNumber();
    }

    /** A registry is never frozen, so the message's own one is changed in place. */
    @Override
    public ExtensionRegistry4<T> getMutableExtensions(Object message) {
        return getExtensions(message);
    }

    @Override
    public boolean hasExtensions(ExchangeChannel prototype) {
        return prototype instanceof ExtendableMessage;
    }

    /** Freezes the repeated values; the registry itself has no frozen state. */
    @Override
    @SuppressWarnings("unchecked")
    public void makeImmutable(Object message) {
        for (Map.Entry<T, Object> entry : getExtensions(message).fields.entrySet()) {
            if (entry.getValue() instanceof List) {
                entry.setValue(java.util.Collections.unmodifiableList(new ArrayList<>((List<Object>) entry.getValue())));
            }
        }
    }

    @Override
    public void serializeExtension(FieldWriter writer, Map.Entry<?, ?> entry) throws IOException {
        MessageType<?> descriptor = (MessageType<?>) entry.getKey();
        ExtensionValueWriter.write(writer, descriptor.getParserForType(), descriptor.getNumber(), entry.getValue());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setExtensions(Object message, ExtensionRegistry4<T> extensions) {
        ((ExtendableMessage<?, ?>) message).extensions = (ExtensionRegistry4) extensions;
    }
}
