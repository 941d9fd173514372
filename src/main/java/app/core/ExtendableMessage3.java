/*
 * Keeps a message's extension fields in a FieldSet and parses, merges, reads and counts them.
 * parseExtension looks up the tag's field number in the registry and then, by wire type, reads an
 * unpacked value, reads a packed run, or hands the tag to parseUnknownField. Decoded values pass
 * through toProtoSingle before they are stored. Each accessor first checks that the extension
 * belongs to this message type, then converts stored values back with fromProtoValue or
 * fromProtoSingle. The set can be immutable after clearExtensions, so mergeExtensions clones it
 * before writing.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public abstract class ExtendableMessage3<
        MessageType extends ExtendableMessage3<MessageType, BuilderType>,
        BuilderType extends BuilderBase<MessageType, BuilderType>>
        extends AbstractMessage2<MessageType, BuilderType>
        implements ExtendableOrBuilder<MessageType, BuilderType> {

    /**
     * mergeExtensions and mergeFrom can replace this reference rather than mutate it, so an
     * earlier reference may no longer be this message's set.
     */
    public FieldSet<FieldDescriptor> extensions = FieldSet.create();

    public final void mergeExtensions(MessageType other) {
        // The merge writes into a clone rather than into a set marked immutable.
        if (extensions.isImmutable()) {
            extensions = extensions.clone();
        }
        extensions.mergeFrom(other.extensions);
    }

    @Override
    public final void mergeFrom(ConditionalSelector chooser, MessageType other) {
        super.mergeFrom(chooser, other);
        // After super has merged the other fields, the chooser's result replaces this message's
        // extension set.
        extensions = chooser.selectExtensions(extensions, other.extensions);
    }

    public <MessageType extends EncodableMessage> boolean parseExtension(
            MessageType containerType, CodedInput input, ExtensionRegistry5 registry, int tag)
            throws IOException {
        // The tag packs the field number and the wire type: tag 26 is field 3 with wire type 2
        // (length-delimited).
        int wireType = WireFormat.getTagWireType(tag);
        int fieldNumber = WireFormat.getTagFieldNumber(tag);

        ExtensionInfo2 extension = registry.findByNumber(containerType, fieldNumber);

        boolean unknown = false;
        boolean packed = false;
        if (extension == null) {
            unknown = true; // Unknown field.
        } else if (wireType == FieldSet.tagFor(extension.descriptor.getLiteType(), false)) {
            packed = false; // Normal, unpacked value.
        } else if (extension.descriptor.repeated &&
                extension.descriptor.fieldType.isPackable() &&
                wireType == FieldSet.tagFor(extension.descriptor.getLiteType(), true)) {
            packed = true; // Packed value.
        } else {
            unknown = true; // Wrong wire type.
        }

        // Unregistered extensions and mismatched wire types are both treated as unknown fields,
        // and the result of parseUnknownField is returned.
        if (unknown) { // Unknown field or wrong wire type.
            return parseUnknownField(tag, input);
        }

        if (packed) {
            int length = input.readRawVarint32();
            // The payload length becomes a limit so the loops stop at the end of this field;
            // popLimit then restores the enclosing limit.
            int limit = input.pushLimit(length);
            if (extension.descriptor.getLiteType() == FieldType.ENUM) {
                while (input.bytesUntilLimit() > 0) {
                    int rawValue = input.readEnum();
                    NumberProvider value = extension.descriptor.getParserForType().findValueByNumber(rawValue);
                    if (value == null) {
                        // Unrecognized enum number: drop it and read the rest.
                        continue;
                    }
                    extensions.addRepeatedField(extension.descriptor, extension.toProtoSingle(value));
                }
            } else {
                while (input.bytesUntilLimit() > 0) {
                    Object object =
                            FieldSet.readValue(input, extension.descriptor.getLiteType(), false);
                    extensions.addRepeatedField(extension.descriptor, object);
                }
            }
            input.popLimit(limit);
        } else {
            Object value;
            switch (extension.descriptor.getContainingType()) {
                case MESSAGE: {
                    ProtoMessage subBuilder = null;
                    // When isPacked is false and a value is already stored, parsing continues into
                    // that value's getHeaders builder, so the new bytes merge with it; otherwise a
                    // fresh builder from getFooter is used.
                    if (!extension.descriptor.isPacked()) {
                        EncodableMessage existingValue =
                                (EncodableMessage) extensions.getField(extension.descriptor);
                        if (existingValue != null) {
                            subBuilder = existingValue.getHeaders();
                        }
                    }
                    if (subBuilder == null) {
                        subBuilder = extension.getContainingType().getFooter();
                    }
                    // Group fields are read with the extension number as the closing group marker;
                    // other messages are read length-delimited.
                    if (extension.descriptor.getLiteType() == FieldType.GROUP) {
                        input.readGroup(extension.getNumber2(), subBuilder, registry);
                    } else {
                        input.readMessage(subBuilder, registry);
                    }
                    value = subBuilder.getDefaultInstanceForType();
                    break;
                }
                case ENUM: {
                    int rawValue = input.readEnum();
                    value = extension.descriptor.getParserForType().findValueByNumber(rawValue);
                    if (value == null) {
                        // The number isn't a known value of this enum.
                        handleUnknownEnumValue(fieldNumber, rawValue);
                        // Returning true reports the tag as consumed, even though nothing is
                        // stored.
                        return true;
                    }
                    break;
                }
                default: {
                    value = FieldSet.readValue(input, extension.descriptor.getLiteType(), false);
                    break;
                }
            }

            // isPacked chooses append or overwrite: two occurrences give two elements when it is
            // true, and only the last value when it is false.
            if (extension.descriptor.isPacked()) {
                extensions.addRepeatedField(extension.descriptor, extension.toProtoSingle(value));
            } else {
                extensions.setField(extension.descriptor, extension.toProtoSingle(value));
            }
        }
        return true;
    }

    private void verifyContainingType(ExtensionInfo2<MessageType, ?> extension) {
        // The container is compared by identity with this type's default instance, and a mismatch
        // throws IllegalArgumentException.
        if (extension.getContainer() != getDefaultInstanceForType()) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public final <Type> boolean hasExtension(FieldDescriptorBase<MessageType, Type> extensionLite) {
        ExtensionInfo2<MessageType, Object> extension =
                AbstractMessage2.infoOf(extensionLite);
        verifyContainingType(extension);
        return extensions.hasField(extension.descriptor);
    }

    @Override
    public final <Type> int getRepeatedExtensionCount(
            FieldDescriptorBase<MessageType, List<Type>> extensionLite) {
        ExtensionInfo2<MessageType, Object> extension =
                AbstractMessage2.infoOf(extensionLite);
        verifyContainingType(extension);
        return extensions.getRepeatedFieldCount(extension.descriptor);
    }

    @Override
    public final <Type> Type getExtension(FieldDescriptorBase<MessageType, Type> extensionLite) {
        ExtensionInfo2<MessageType, Object> extension =
                AbstractMessage2.infoOf(extensionLite);
        verifyContainingType(extension);

        // An unset extension returns the extension's default value without conversion, while a set
        // one goes through fromProtoValue.
        Object value = extensions.getField(extension.descriptor);
        if (value == null) {
            return (Type) extension.defaultValue;
        } else {
            return (Type) extension.fromProtoValue(value);
        }
    }

    @Override
    public final <Type> Type getRepeatedExtension(
            FieldDescriptorBase<MessageType, List<Type>> extensionLite, int index) {
        ExtensionInfo2<MessageType, Object> extension =
                AbstractMessage2.infoOf(extensionLite);
        verifyContainingType(extension);

        // Only the element at index is converted, with fromProtoSingle, whereas getExtension
        // converts the whole stored value.
        return (Type) extension.fromProtoSingle(extensions.getRepeatedField(extension.descriptor,
                index));
    }

    /**
     * Checks if all extensions are initialized.
     */
    public boolean isExtensionsInitialized() {
        return extensions.isInitialized();
    }

    @Override
    public final void clearExtensions() {
        super.clearExtensions();
        // Once the base clear is done the set is marked immutable, so a later mergeExtensions
        // clones it before writing.
        extensions.makeImmutable();
    }

    public LazyFieldWriter newExtensionIterator() {
        return new LazyFieldWriter(this, false, null);
    }

    public LazyFieldWriter newDescendingExtensionIterator() {
        return new LazyFieldWriter(this, true, null);
    }

    public int getSerializedExtensionsSize() {
        return extensions.getSerializedSize();
    }

    public int getExtensionsSize() {
        return extensions.countExtensions();
    }
}
