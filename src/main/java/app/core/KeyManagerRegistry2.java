/*
 * Resolves a StreamDecryptor KeyManager from a primitive name, a type URL and a minimum version.
 * create checks the name, has selectKeyManager map the URL to one of two manager classes, then
 * enforces the version floor, throwing GeneralSecurityException with a runtime-built message at
 * each rejection.
 */
package app.core;

import java.security.GeneralSecurityException;

public class KeyManagerRegistry2 implements KeyFactory2<StreamDecryptor> {
    @Override
    public KeyManager<StreamDecryptor> create(String typeUrl, String primitiveName, int minVersion) throws GeneralSecurityException {
        // The name is lowercased before comparing, so callers may pass it in any letter case.
        if (primitiveName.toLowerCase().equals(AppUtils.decodeStringOffset("", (short) (KeyProviderI.getKeyInt() ^ 0xffffa96fL)))) {
            KeyManager<StreamDecryptor> selectKeyManager = selectKeyManager(typeUrl);
            // Equal versions pass; only a manager older than minVersion is rejected.
            if (selectKeyManager.getVersion() >= minVersion) {
                return selectKeyManager;
            }
            short base = (short) (KeyProviderI.getKeyInt() ^ 0xffffc13eL);
            short offset = (short) (KeyProviderI.getKeyInt() ^ 0xffffb6ccL);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each offset is shifted by an amount that grows with index i. The array is sized
                // by char count, but only the first i entries, one per code point, go into the
                // string.
                decoded[i] = codec.fromOffset((codec.getOffset(codePoint) + (base + i)) - offset);
                i++;
            }
            throw new GeneralSecurityException(String.format(new String(decoded, 0, i), new Object[]{typeUrl, minVersion}));
        }
        short shift = (short) (SecureRandomSource.getSeedInt() ^ 0x5504);
        int[] decoded2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int i2 = 0;
        while (iterator2.hasNext()) {
            int codePoint2 = iterator2.next();
            CharCodec codec2 = CharCodec.of(codePoint2);
            decoded2[i2] = codec2.fromOffset(codec2.getOffset(codePoint2) - (shift + shift + i2));
            i2++;
        }
        // Reached for any unaccepted primitive name, which is formatted into the message.
        throw new GeneralSecurityException(String.format(new String(decoded2, 0, i2), new Object[]{primitiveName}));
    }

    /**
     * Checks two decoded identifiers in turn: the first yields a new HashedKeyManager, the second
     * a new SymmetricKeyManager, and anything else throws.
     */
    private KeyManager<StreamDecryptor> selectKeyManager(String typeUrl) throws GeneralSecurityException {
        if (!typeUrl.equals(Utils2.decodeSum("",
                (short) (SeedState.getSeed() ^ 0xffffd289), (short) (SeedState.getSeed() ^ 0xffffff1d)))) {
            short shift = (short) (SecureRandomSource2.getFallbackInt() ^ 16082);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                short[] table = DecodeTable.KEYS;
                // The shift here also XORs in an entry of DecodeTable.KEYS, cycled by i modulo the
                // table length.
                decoded[i] = codec.fromOffset(codec.getOffset(codePoint) + (table[i % table.length] ^ (shift + shift + i)));
                i++;
            }
            if (!typeUrl.equals(new String(decoded, 0, i))) {
                throw new GeneralSecurityException(String.format(CryptoUtil2.decodeShiftString("", (short) (RandomSource.nextInt2() ^ 12330)), new Object[]{typeUrl}));
            }
            return new SymmetricKeyManager();
        }
        return new HashedKeyManager();
    }
}
