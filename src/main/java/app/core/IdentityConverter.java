/*
 * Converter that returns its ByteSource3 input unchanged, shared through one instance.
 */
package app.core;

public final class IdentityConverter implements ValueConverter<ByteSource3, ByteSource3> {
    public static final IdentityConverter INSTANCE = new IdentityConverter();

    @Override
    public ByteSource3 convert(ByteSource3 input) {
        return input;
    }
}
