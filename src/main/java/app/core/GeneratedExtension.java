package app.core;

/**
 * An extension declared in a generated message: the default instance of the message type that it extends, its
 * default value, the default instance of its message type (for a message-typed extension) and its field
 * descriptor. Made by {@link GeneratedMessage2#newExtension}.
 */
public class GeneratedExtension<ContainingType, Type> extends ExtensionKey<ContainingType, Type> {
    public final ContainingType containingType;
    public final Type defaultValue;
    public final Object messageDefaultInstance;
    public final FieldDescriptor descriptor;

    public GeneratedExtension(ContainingType containingType, Type defaultValue, Object messageDefaultInstance,
            FieldDescriptor descriptor) {
        if (containingType == null) {
            throw new IllegalArgumentException("Null containingTypeDefaultInstance");
        }
        if (descriptor.getLiteType() == FieldType.MESSAGE && messageDefaultInstance == null) {
            throw new IllegalArgumentException("Null messageDefaultInstance");
        }
        this.containingType = containingType;
        this.defaultValue = defaultValue;
        this.messageDefaultInstance = messageDefaultInstance;
        this.descriptor = descriptor;
    }

    /** The value of one element as the caller sees it: an enum number becomes its enum value. */
    public Object convertValue(Object value) {
        if (descriptor.getContainingType() == FieldType2.ENUM) {
            return descriptor.containingType.getItem((Integer) value);
        }
        return value;
    }
}
