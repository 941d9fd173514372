/*
 * Creates adapters of a configured class by reflection, trying public constructors in a fixed
 * order: (AdapterContext, Class), then (AdapterContext), then (Class), then the no-argument one. A
 * missing constructor moves on to the next candidate. Any other failure, including one thrown
 * inside a constructor, becomes an IllegalArgumentException that names the class and the value
 * type.
 */
package app.core;

public class ReflectiveFactory implements AdapterResolver {
    public final Class<? extends BaseTypeAdapter> implType;

    public ReflectiveFactory(final Class<? extends BaseTypeAdapter> implType) {
        this.implType = implType;
    }

    @Override
    public BaseTypeAdapter resolveAdapter(final AdapterContext adapterContext, final Class<?> valueType) {
        return instantiate(adapterContext, implType, valueType);
    }

    public static BaseTypeAdapter instantiate(final AdapterContext adapterContext,
                                         final Class<? extends BaseTypeAdapter> implType,
                                         final Class<?> valueType) {

        try {
            try {
                // getConstructor finds only public constructors, so a non-public one with a
                // matching signature is skipped as if it were absent.
                return implType.getConstructor(AdapterContext.class, Class.class).newInstance(adapterContext, valueType);
            } catch (final NoSuchMethodException ignored) {
            }

            try {
                return implType.getConstructor(AdapterContext.class).newInstance(adapterContext);
            } catch (final NoSuchMethodException ignored) {
            }

            try {
                return implType.getConstructor(Class.class).newInstance(valueType);
            } catch (final NoSuchMethodException ignore) {
            }

            // Class.newInstance rethrows a checked exception from the constructor as it is, and
            // the catch below wraps it like any other failure.
            return implType.newInstance();

        } catch (final Exception e) {
            // Decode the obfuscated message prefix
            final short key = (short) (SeedSource.value() ^ 0x5ba6);
            final int[] codes = new int["".length()];
            final CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                final int codePoint = iterator.next();
                final CharCodec codec = CharCodec.of(codePoint);
                // Each code point is raised by three times the key plus its index, forming the
                // message prefix.
                codes[i] = codec.fromCode(key + key + key + i + codec.toCode(codePoint));
                i++;
            }
            // The message is the prefix, the adapter class name, a built separator and the
            // described value type; the original exception is kept as the cause.
            throw new IllegalArgumentException(new StringBuilder()
                    .append(new String(codes, 0, i))
                    .append(implType.getName())
                    .append(StringScrambler.decodeOffsetString("", (short) (SaltSource.value() ^ 0x396a),
                            (short) (SaltSource.value() ^ 0x24a5)))
                    .append(ReflectUtils.describeClass(valueType))
                    .toString(), e);
        }
    }
}
