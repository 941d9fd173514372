/*
 * Singleton resolver for GeneratedMessageLite2 subclasses. isSupported tests assignability, and
 * resolve fetches the class's default instance and asks it for its message info through
 * dynamicMethod.
 */
package app.core;

public final class MessageFactory implements TypeResolver {
    public static final MessageFactory INSTANCE = new MessageFactory();

    public static MessageFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        return GeneratedMessageLite2.class.isAssignableFrom(cls);
    }

    @Override
    public final ResolvedMember resolve(Class<?> cls) {
        // An unsupported class is rejected with IllegalArgumentException whose message ends with
        // the class name.
        if (!GeneratedMessageLite2.class.isAssignableFrom(cls)) {
            String message = StringCipher.decodeSum("", (short) (SaltSource.getSeed() ^ 0x231d), (short) (SaltSource.getSeed() ^ 0xbd2));
            String name = cls.getName();
            throw new IllegalArgumentException(name.length() != 0 ? message.concat(name) : new String(message));
        }
        try {
            // Any failure in looking up the default instance, in the dynamicMethod call or in the
            // cast to ResolvedMember is rethrown as RuntimeException. The class name goes in the
            // message and the original cause is kept.
            return (ResolvedMember) GeneratedMessageLite2.getDefaultInstance(cls.asSubclass(GeneratedMessageLite2.class)).dynamicMethod(MethodToInvoke.MESSAGE_INFO, (Object) null, (Object) null);
        } catch (Exception e) {
            String message = StringCipher.decodeOffsetString("", (short) (RandomState.getSeed() ^ 0x4ca2));
            String name = cls.getName();
            throw new RuntimeException(name.length() != 0 ? message.concat(name) : new String(message), e);
        }
    }
}
