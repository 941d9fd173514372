/*
 * Singleton ClassResolver that accepts only GeneratedMessage2 subclasses. createFor takes the
 * class's default instance and asks it, through invokeMethod with BUILD_MESSAGE_INFO, for a
 * StatusSource2. A class outside that hierarchy raises IllegalArgumentException, and any exception
 * from the lookup, the invocation or the cast is rethrown as a RuntimeException whose message ends
 * with the class name and whose cause is the original exception.
 */
package app.core;

// Creates info objects for GeneratedMessage2 subclasses.
public final class ServiceFactory implements ClassResolver {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isSupported(Class<?> type) {
        return GeneratedMessage2.class.isAssignableFrom(type);
    }

    @Override
    public StatusSource2 createFor(Class<?> clazz) {

        // Checked again here because createFor can be called without a prior isSupported call.
        if (!GeneratedMessage2.class.isAssignableFrom(clazz)) {
            throw new IllegalArgumentException(TextTools.decodeString("", (short) (RandomState.getSeed() ^ 0x4fc9)) + clazz.getName());
        }

        try {
            GeneratedMessage2 instance = GeneratedMessage2.defaultInstance(clazz.asSubclass(GeneratedMessage2.class));
            // If the invocation returns some other type, the cast throws ClassCastException, which
            // the catch below also wraps.
            return (StatusSource2) instance.invokeMethod(GeneratedMessage2.BUILD_MESSAGE_INFO, null, null);
        } catch (Exception ex) {
            short shift = (short) (KeyProviderB.keyValue() ^ 0xffff906e);
            short base = (short) (KeyProviderB.keyValue() ^ 0xffff9fc6);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int cp = reader.next();
                CharMapper mapper = CharMapper.of(cp);
                decoded[count] = mapper.fromCode(mapper.toCode(cp) - (shift + count) - base);
                count++;
            }
            throw new RuntimeException(new String(decoded, 0, count) + clazz.getName(), ex);
        }
    }
}
