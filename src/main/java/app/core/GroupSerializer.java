package app.core;

/**
 * Makes the schema of a message-set type for {@link AdapterFactory}: a {@link ReflectiveSerializer} that reads its
 * items in the message-set wire format.
 */
public final class GroupSerializer {
    private GroupSerializer() {
    }

    public static <T> Serializer2<T> of(UnknownFieldHandler<?, ?> unknownFieldSchema, FieldSchema<?> extensionSchema,
            Descriptor defaultInstance) {
        Transformer newInstanceSchema = defaultInstance instanceof GeneratedMessageLite2
                ? Providers.getFallback() : Providers.getPrimary();
        return new ReflectiveSerializer<>(defaultInstance, newInstanceSchema, null, unknownFieldSchema,
                extensionSchema, null, true);
    }
}
