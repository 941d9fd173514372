package app.core;

import java.io.IOException;
import java.util.Map;

/**
 * The extension schema of the generated messages with extensions ({@link GeneratedExtendableMessage}): their
 * extensions are the {@link FieldSet} in {@code extensions}, keyed by the extensions' field descriptors; the
 * extensions that a registry ({@link Clock}) knows are found by containing message and field number.
 */
public final class LiteProvider extends FieldSchema<FieldDescriptor> {

    @Override
    public FieldSet<FieldDescriptor> getExtensions(Object message) {
        return ((GeneratedExtendableMessage<?, ?>) message).extensions;
    }

    @Override
    public void writeExtension(FieldWriter writer, Map.Entry<?, ?> extension) throws IOException {
        FieldDescriptor descriptor = (FieldDescriptor) extension.getKey();
        ExtensionValueWriter.write(writer, descriptor.getLiteType(), descriptor.getNumber(), extension.getValue());
    }

    /** The field number of the extension. */
    @Override
    public int extensionSize(Map.Entry<?, ?> extension) {
        return ((FieldDescriptor) extension.getKey()).getNumber();
    }

    /** Freezes the extensions of {@code message}. */
    @Override
    public void clearExtensions(Object message) {
        getExtensions(message).makeImmutable();
    }

    /** Reading from a {@link Session} is not done here: no session of this runtime reads fields. */
    @Override
    public void parseExtension(Session input, Object extension, Clock extensionRegistry,
            FieldSet<FieldDescriptor> extensions) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public FieldSet<FieldDescriptor> getMutableExtensions(Object message) {
        return ((GeneratedExtendableMessage<?, ?>) message).getExtensionSet();
    }

    /** The extension of {@code containingType} with {@code fieldNumber} that {@code from} knows, or null. */
    @Override
    public Object parseFieldNumber(Clock from, Descriptor containingType, int fieldNumber) {
        return from.extensionsByNumber.get(new ExtensionRegistry5.ObjectIntPair(containingType, fieldNumber));
    }

    /** Parses {@code output}, the encoding of the message value of {@code message} (an extension), into the set. */
    @Override
    public void writeFields(ByteString2 output, Object message, Clock unknownFields,
            FieldSet<FieldDescriptor> extensions) throws IOException {
        GeneratedExtension<?, ?> extension = (GeneratedExtension<?, ?>) message;
        @SuppressWarnings("unchecked")
        Serializer2<Object> schema =
                (Serializer2<Object>) new AdapterFactory().createAdapter(extension.messageDefaultInstance.getClass());
        byte[] data = new byte[output.size()];
        output.copyTo(data, 0, 0, data.length);
        Object value = schema.newInstance();
        schema.mergeFromBytes(value, data, 0, data.length, new Snapshot3(unknownFields));
        schema.makeImmutable(value);
        extensions.setField(extension.descriptor, value);
    }

    @Override
    public boolean hasExtension(Descriptor extensionDescriptor) {
        return extensionDescriptor instanceof GeneratedExtendableMessage;
    }

    /** Reading from a {@link Session} is not done here: no session of this runtime reads fields. */
    @Override
    public <UnknownType, UnknownBuilder> UnknownBuilder parseUnknownField(Session input, Object extensionRegistry,
            Clock field, FieldSet<FieldDescriptor> extends_, UnknownBuilder unknownFields,
            UnknownFieldHandler<UnknownType, UnknownBuilder> handler) throws IOException {
        throw new UnsupportedOperationException();
    }
}
