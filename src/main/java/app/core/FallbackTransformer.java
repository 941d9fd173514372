package app.core;

/**
 * Makes a new, empty mutable instance of a generated message from its default instance
 * ({@link GeneratedMessageLite2} or {@link GeneratedMessage2}).
 */
public final class FallbackTransformer implements Transformer, Transformer3 {
    @Override
    public Object transform(Object defaultInstance) {
        if (defaultInstance instanceof GeneratedMessage2) {
            return ((GeneratedMessage2<?, ?>) defaultInstance)
                    .dynamicMethod(GeneratedMessage2.NEW_MUTABLE_INSTANCE, null, null);
        }
        return ((GeneratedMessageLite2<?, ?>) defaultInstance)
                .dynamicMethod(GeneratedMessageLite2.NEW_MUTABLE_INSTANCE, null, null);
    }
}
