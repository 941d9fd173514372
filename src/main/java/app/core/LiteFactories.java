package app.core;

/**
 * Makes the schema of a message-set type for {@link MessageSchemaFactory}: a {@link ReflectiveFactories} that reads
 * and writes its items in the message-set wire format.
 */
public final class LiteFactories {
    private LiteFactories() {
    }

    public static <T> Codec<T> create(UnknownFieldHandler<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema,
            ExchangeChannel defaultInstance) {
        Transformer3 newInstanceSchema = defaultInstance instanceof GeneratedMessage2
                ? TransformerProvider.proto2Transformer() : TransformerProvider.proto3Transformer();
        return new ReflectiveFactories<>(defaultInstance, newInstanceSchema, null, unknownFieldSchema, extensionSchema,
                null, false, true);
    }
}
