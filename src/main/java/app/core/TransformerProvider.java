package app.core;

/**
 * The makers of new message instances for {@link MessageSchemaFactory}: the generated messages' one; the full
 * runtime's is not part of this app (see {@link SchemaInfos}).
 */
public final class TransformerProvider {
    public static final Transformer3 LITE = new FallbackTransformer();
    public static final Transformer3 FULL = null;

    private TransformerProvider() {
    }

    public static Transformer3 proto2Transformer() {
        return LITE;
    }

    public static Transformer3 proto3Transformer() {
        return FULL;
    }
}
