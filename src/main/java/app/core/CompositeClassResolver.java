/*
 * Combines several TypeResolver instances and asks them in array order. isSupported is true if any
 * resolver accepts the class, and resolve delegates to the first one that accepts it. A class that
 * no resolver supports raises UnsupportedOperationException, whose message is a keyed-decoded
 * prefix followed by the class name.
 */
package app.core;

public final class CompositeClassResolver implements TypeResolver {

    public TypeResolver[] resolvers;

    /**
     * The varargs array is kept as given, so calling with no arguments yields a resolver that
     * supports nothing.
     */
    public CompositeClassResolver(TypeResolver... resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        for (TypeResolver resolver : resolvers) {
            if (resolver.isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ResolvedMember resolve(Class<?> clazz) {
        for (TypeResolver resolver : resolvers) {
            if (resolver.isSupported(clazz)) {
                return resolver.resolve(clazz);
            }
        }
        final short k1 = (short) (0xf5cd ^ KeyProviderB.getKey());
        String prefix = KeyedStringDecoder.decode("", k1);
        String name = String.valueOf(clazz.getName());
        String message = name.length() != 0 ? prefix.concat(name) : new String(prefix);
        throw new UnsupportedOperationException(message);
    }
}
