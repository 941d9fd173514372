/*
 * Supplies MAC key managers. create accepts a request only when the lower-cased primitive name
 * equals a fixed name built at run time, then looks up the manager by type URL. Afterwards it
 * rejects the manager if its version is below minVersion. A wrong primitive name, an unrecognised
 * type URL or a too-old version each ends in a GeneralSecurityException with a formatted message.
 * findKeyManager knows one type URL and returns a new MacKeyManager for it.
 */
package app.core;

import java.security.GeneralSecurityException;

public class KeyManagerRegistry3 implements KeyFactory2<MacFunction> {
    @Override
    public KeyManager<MacFunction> create(String typeUrl, String primitiveName, int minVersion) throws GeneralSecurityException {
        // toLowerCase uses the default locale, making the name check case-insensitive.
        String lowerCase = primitiveName.toLowerCase();
        short seed = (short) (KeyProviderI.getKey() ^ 0xfffff192);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each character of the expected name comes from shifting a code point down by twice
            // the seed plus its index.
            chars[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + i));
            i++;
        }
        if (lowerCase.equals(new String(chars, 0, i))) {
            KeyManager<MacFunction> keyManager = findKeyManager(typeUrl);
            // For example, a manager at version 0 asked for minVersion 1 is refused, and the
            // message is formatted with the type URL and minVersion.
            if (keyManager.getVersion() < minVersion) {
                Object[] args = {typeUrl, minVersion};
                String message = String.format(CryptoUtil.decode("",
                        (short) (RandomSource.nextInt2() ^ 0x328c),
                        (short) (RandomSource.nextInt2() ^ 0x55f0)), args);
                throw new GeneralSecurityException(message);
            }
            return keyManager;
        }
        // Reached for any primitive name that did not match. The message is formatted with the
        // name as given, before lower-casing.
        Object[] formatArgs = {primitiveName};
        short seed2 = (short) (KeyProviderB.getKey() ^ 0xffffc76f);
        int[] chars2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int i2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars2[i2] = codec.fromValue(codec.toValue(codePoint) - (seed2 ^ i2));
            i2++;
        }
        String message = String.format(new String(chars2, 0, i2), formatArgs);
        throw new GeneralSecurityException(message);
    }

    private KeyManager<MacFunction> findKeyManager(String typeUrl) throws GeneralSecurityException {
        if (typeUrl.equals(SingleKeyDecoder.decode("",
                (short) (KeyProviderB.getKey() ^ 0xffffd112)))) {
            // A fresh manager is built on every call; nothing is cached.
            return new MacKeyManager();
        }
        Object[] args = {typeUrl};
        short seed = (short) (RandomState.getSeed() ^ 0x4f4b);
        short seed2 = (short) (RandomState.getSeed() ^ 0x32dc);
        int[] chars = new int[""
                .length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[i] = codec.fromValue(seed + i + codec.toValue(codePoint) - seed2);
            i++;
        }
        // Unknown type URLs fail here, with the URL formatted into the message.
        throw new GeneralSecurityException(String.format(new String(chars, 0, i), args));
    }
}
