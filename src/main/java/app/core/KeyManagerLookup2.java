/*
 * Supplies the KeyManager for Decrypter primitives. create accepts only one primitive name,
 * compared after lowercasing the input. validateTypeUrl then accepts only one type URL and returns
 * a new ConcreteKeyManager. That manager is returned only if its version is at least minVersion;
 * every other path throws GeneralSecurityException with a formatted message.
 */
package app.core;

import java.security.GeneralSecurityException;

public class KeyManagerLookup2 implements KeyFactory2<Decrypter> {
    @Override
    public KeyManager<Decrypter> create(String typeUrl, String primitiveName, int minVersion)
            throws GeneralSecurityException {
        // primitiveName must be non-null, because toLowerCase on null throws NullPointerException
        // before any check.
        if (primitiveName.toLowerCase().equals(TextDecoder.decode("", (short) (KeySource.key() ^ 0x6d9d)))) {
            KeyManager<Decrypter> keyManager = validateTypeUrl(typeUrl);
            if (keyManager.getVersion() >= minVersion) {
                return keyManager;
            }
            // Builds the version-failure format code point by code point from GlyphCodec indices
            // offset by seed, step and position, then fills it with typeUrl and minVersion.
            short seed = (short) (SaltSource.salt() ^ 0x48d1);
            short step = (short) (SaltSource.salt() ^ 0x6b3a);
            int[] chars = new int["".length()];
            CodePointReader input = new CodePointReader("");
            int count = 0;
            while (input.hasNext()) {
                int codePoint = input.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                chars[count] = codec.fromIndex(codec.toIndex(codePoint) - (seed + count) + step);
                count++;
            }
            throw new GeneralSecurityException(String.format(
                    new String(chars, 0, count),
                    typeUrl, minVersion));
        } else {
            // Unsupported primitive name: the format built here takes primitiveName as its only
            // argument.
            short seed = (short) (MaskSource.mask() ^ 0x4d9c);
            short step = (short) (MaskSource.mask() ^ 0x2701);
            int[] chars = new int["".length()];
            CodePointReader input = new CodePointReader("");
            int count = 0;
            while (input.hasNext()) {
                int codePoint = input.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                chars[count] = codec.fromIndex(seed + count + codec.toIndex(codePoint) + step);
                count++;
            }
            throw new GeneralSecurityException(
                    String.format(
                            new String(chars, 0, count),
                            primitiveName));
        }
    }
    private KeyManager<Decrypter> validateTypeUrl(String typeUrl) throws GeneralSecurityException {
        // typeUrl must be non-null, since equals is called on it.
        if (!typeUrl.equals(CharDecoder.decodeWithSalt("",
                (short) (SaltSource.salt() ^ 0x24db), (short) (SaltSource.salt() ^ 0x11ec)))) {
            throw new GeneralSecurityException(
                    String.format(StringCodec.decode("", (short) (MaskSource.mask() ^ 0x845)), typeUrl));
        }
        return new ConcreteKeyManager();
    }
}
