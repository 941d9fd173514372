/*
 * Derives key bytes with HMAC in two stages. The first stage runs the input keying material
 * through a MAC keyed with the salt, producing a pseudorandom key. The second stage chains MAC
 * blocks over the previous block, info and a one-byte counter until size bytes are filled.
 * deriveKey feeds the concatenation of an ephemeral public key and a shared secret into expand.
 */
package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Hkdf {
    public static byte[] expand(String macAlgorithm, final byte[] ikm, final byte[] salt, final byte[] info, int size) throws GeneralSecurityException {
        Mac mac = EngineFactory.macFactory.newEngine(macAlgorithm);
        // The counter is written as a single byte, so at most 255 blocks can be produced; larger
        // requests are refused before any MAC work.
        if (size > mac.getMacLength() * 255) {
            throw new GeneralSecurityException(TextTools.decodeStringWithXor("", (short) (RandomSource.nextInt2() ^ 0x362a), (short) (RandomSource.nextInt2() ^ 0x3744)));
        }
        if (salt == null || salt.length == 0) {
            // A null or empty salt becomes a zero-filled key as long as one MAC output.
            mac.init(new SecretKeySpec(new byte[mac.getMacLength()], macAlgorithm));
        } else {
            mac.init(new SecretKeySpec(salt, macAlgorithm));
        }
        final byte[] prk = mac.doFinal(ikm);
        byte[] result = new byte[size];
        mac.init(new SecretKeySpec(prk, macAlgorithm));
        byte[] digest = new byte[0];
        int pos = 0;
        int count = 1;
        while (true) {
            mac.update(digest);
            mac.update(info);
            mac.update((byte) count);
            digest = mac.doFinal();
            // The final block is copied only partly, below. For example, with a 32-byte MAC and
            // size 42, block 1 fills bytes 0–31 and block 2 breaks the loop because 32 + 32 >= 42,
            // so 10 of its bytes are copied. A size of 0 still computes one block and copies
            // nothing.
            if (digest.length + pos >= size) {
                break;
            }
            System.arraycopy(digest, 0, result, pos, digest.length);
            pos += digest.length;
            count++;
        }
        System.arraycopy(digest, 0, result, pos, size - pos);
        return result;
    }

    public static byte[] deriveKey(final byte[] ephemeralPublicKeyBytes, final byte[] sharedSecret, String hmacAlgo, final byte[] hkdfSalt, final byte[] hkdfInfo, int keySizeInBytes) throws GeneralSecurityException {
        return Hkdf.expand(hmacAlgo, ByteUtils2.concat(ephemeralPublicKeyBytes, sharedSecret), hkdfSalt, hkdfInfo, keySizeInBytes);
    }
}
