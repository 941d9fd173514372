/*
 * Hands out a KeyManager<Decryptor> in three checked steps. First, the lowercased primitive name
 * must equal a name decoded at runtime. Next, keyManagerFor maps the type URL to a primary or
 * secondary manager by comparing it with two decoded strings. Finally, that manager's version must
 * be at least minVersion. A failure at any step throws GeneralSecurityException with the offending
 * input formatted into the message.
 */
package app.core;

import java.security.GeneralSecurityException;

public class KeyManagerRegistry
implements KeyFactory2<Decryptor> {
    @Override
    public KeyManager<Decryptor> create(String typeUrl, String primitiveName, int minVersion) throws GeneralSecurityException {
        // Only the caller's name is lowercased, so it matches only if the decoded name equals its
        // lowercase form.
        String string = primitiveName.toLowerCase();
        short shift = (short)(RandomState.getSeed() ^ 0x1A3C);
        short offset = (short)(RandomState.getSeed() ^ 0x4AA3);
        // Decode the embedded string one code point at a time
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point's index is lowered by shift + n + offset, so the amount grows by one
            // at each position.
            codePoints[n] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + n) - offset);
            n++;
        }
        if (!string.equals(new String(codePoints, 0, n))) {
            throw new GeneralSecurityException(String.format(CryptoUtil2.decode("", (short)(KeySource.key() ^ 0xFFFF81FB)), primitiveName));
        }
        KeyManager<Decryptor> keyManager = this.keyManagerFor(typeUrl);
        // A manager older than requested is rejected; for example, version 0 fails when minVersion
        // is 1.
        if (keyManager.getVersion() < minVersion) {
            short key = (short)(KeyProviderI.key() ^ 0xFFFF8AFD);
            int[] formatCodePoints = new int["".length()];
            CodePointReader formatReader = new CodePointReader("");
            int m = 0;
            while (formatReader.hasNext()) {
                int codePoint = formatReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Here the index is lowered by three times key plus the position.
                formatCodePoints[m] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + m));
                m++;
            }
            throw new GeneralSecurityException(String.format(new String(formatCodePoints, 0, m), typeUrl, minVersion));
        }
        return keyManager;
    }

    private KeyManager<Decryptor> keyManagerFor(String typeUrl) throws GeneralSecurityException {
        short base = (short)(KeyProviderI.key() ^ 0xFFFF8E33);
        short step = (short)(KeyProviderI.key() ^ 0xFFFFFA51);
        // Decode the embedded string one code point at a time
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] table = KeyTable.ENTRIES;
            // Because + binds tighter than ^, the table entry (cycled with n % table.length) is
            // XORed with 2 * base + n * step, and the code point's index is then added.
            codePoints[n] = mapper.fromIndex((table[n % table.length] ^ base + base + n * step) + index);
            n++;
        }
        // A match on the first decoded URL gives a new PrimaryKeyManager, and a match on the
        // second gives a new SecondaryKeyManager. Anything else throws. Each call returns a new
        // instance.
        if (!typeUrl.equals(new String(codePoints, 0, n))) {
            if (!typeUrl.equals(TextTools.decode("", (short)(SeedState.getSeed() ^ 0xFFFF8E57), (short)(SeedState.getSeed() ^ 0xFFFF8814)))) {
                throw new GeneralSecurityException(String.format(ReflectionUtil.decodeString("", (short)(KeyProviderB.key() ^ 0xFFFFEA46)), typeUrl));
            }
            return new SecondaryKeyManager();
        }
        return new PrimaryKeyManager();
    }

}
