/*
 * Builds a serializer for a message class by asking a TypeResolver for the class's resolved member
 * info. That info decides between a grouped serializer and a reflective one, and between lite and
 * full schema sets. The resolver comes either from the caller or from loadProvider, which tries to
 * find a resolver class at run time and calls its static factory method through reflection. If
 * that class or method cannot be reached, the NoOpRegistry default is used.
 */
package app.core;

import java.lang.reflect.Method;

public final class AdapterFactory implements AdapterProvider {

    /**
     * Shared fallback that loadProvider returns whenever reflective lookup or invocation throws.
     */
    public static final TypeResolver defaultProvider = new NoOpRegistry();

    public final TypeResolver provider;

    public AdapterFactory() {
        // Combines the MessageFactory instance with whatever loadProvider finds, so the default
        // constructor works even when no extra resolver is on the classpath.
        this(new CompositeClassResolver(MessageFactory.getInstance(), loadProvider()));
    }

    public AdapterFactory(TypeResolver cls) {
        // The resolver is passed through Checks.requireNonNull before it is stored, so a null
        // argument is caught at construction rather than on the first createAdapter call.
        this.provider = Checks.requireNonNull(cls, CryptoUtil.decode("", (short) (KeySource.key() ^ 0xffffeecd), (short) (KeySource.key() ^ 0xffffdf0a)));
    }

    /**
     * Four outcomes, chosen in order. Grouped info gets a GroupSerializer, with the lite or full
     * schema and lookup picked by whether cls extends GeneratedMessageLite2. Otherwise a
     * ReflectiveSerializer is built, with the fallback providers for lite classes and the primary
     * ones for full classes. For example, a non-grouped lite class whose mode is not VALUE_ONE
     * gets the lite schema and a null lookup.
     */
    @Override
    public final <T> Serializer2<T> createAdapter(Class<T> cls) {
        FieldSchemas.requireSupported(cls);
        ResolvedMember info = this.provider.resolve(cls);
        if (info.isGrouped()) {
            if (GeneratedMessageLite2.class.isAssignableFrom(cls)) {
                return GroupSerializer.of(FieldSchemas.liteSchema(), ProviderLookup.getLite(), info.getPrototype());
            }
            return GroupSerializer.of(FieldSchemas.fullSchema(), ProviderLookup.getFull(), info.getPrototype());
        } else if (GeneratedMessageLite2.class.isAssignableFrom(cls)) {
            // Only when the own flag is set does the reflective serializer receive a
            // ProviderLookup; otherwise null is passed in that slot.
            if (hasOwnFlag(info)) {
                return ReflectiveSerializer.create(cls, info, Providers.getFallback(), UnsafeAccessor2.getFallback(), FieldSchemas.liteSchema(), ProviderLookup.getLite(), ImplementationLoader.getFallback());
            }
            return ReflectiveSerializer.create(cls, info, Providers.getFallback(), UnsafeAccessor2.getFallback(), FieldSchemas.liteSchema(), null, ImplementationLoader.getFallback());
        } else if (hasOwnFlag(info)) {
            return ReflectiveSerializer.create(cls, info, Providers.getPrimary(), UnsafeAccessor2.getDefault(), FieldSchemas.fullSchema(), ProviderLookup.getFull(), ImplementationLoader.getInstance());
        } else {
            return ReflectiveSerializer.create(cls, info, Providers.getPrimary(), UnsafeAccessor2.getDefault(), FieldSchemas.fullSchemaPlain(), null, ImplementationLoader.getInstance());
        }
    }

    /**
     * True only when the resolved mode equals ModeConstants.VALUE_ONE; any other mode counts as
     * not having the flag.
     */
    public static boolean hasOwnFlag(ResolvedMember info) {
        return info.getMode() == ModeConstants.VALUE_ONE;
    }

    /**
     * Builds a class name and loads it with Class.forName. It then rebuilds a method name code
     * point by code point and invokes that no-argument static method, casting the result to
     * TypeResolver. A failure at either step returns defaultProvider instead of throwing.
     */
    public static TypeResolver loadProvider() {
        Class<?> cls;
        String str = CipherReflectionUtil.decodeStringWithXor("", (short) (RandomSource.nextInt2() ^ 0x6eff));
        try {
            cls = Class.forName(str);
        } catch (Exception unused) {
            return defaultProvider;
        }
        short base = (short) (RandomSource.nextInt2() ^ 0x784c);
        short step = (short) (RandomSource.nextInt2() ^ 0x65ff);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.shifts;
            chars[length] = mapper.fromValue(value - (table[length % table.length] ^ length * step + base));
            length++;
        }
        String methodName = new String(chars, 0, length);
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName);
            // invoke(null) requires the method to be static; an instance method or a
            // non-TypeResolver result lands in the catch below.
            return (TypeResolver) declaredMethod.invoke(null);
        } catch (Exception unused2) {
            return defaultProvider;
        }
    }
}
