/*
 * Computes a shared value as in Diffie-Hellman, with generator 5 modulo the prime 4294967291, and
 * spreads its four bytes into a 16-byte key. A second 16-byte key is made from a device's hex key.
 * unwrapWithSession joins the two: it encrypts the device key bytes under the wrapped key, then
 * decrypts that result under the shared-value key. Cipher and key algorithm names come from
 * decoder helpers.
 */
package app.core;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static final long PRIME = 4294967291L;
    public static final long GENERATOR = 5L;
    public static final SecureRandom random = new SecureRandom();
    public static final byte[] EMPTY_KEY = new byte[0];
    public static final byte[] EMPTY_IV = new byte[0];

    /**
     * nextInt gives 0..2147483645; adding 1 yields a private key in 1..2147483646.
     */
    public static long randomPrivateKey() {
        return BoxedInt.of(random.nextInt(2147483646)).longValue() + 1L;
    }

    public static int generatorPow(long privateKey) {
        return modPow(GENERATOR, privateKey, PRIME);
    }

    /**
     * Square-and-multiply. With mod below 2^32 each product stays under 2^64, and
     * remainderUnsigned reduces it correctly even above Long.MAX_VALUE. Example modPow(5, 3,
     * PRIME): bit 1 gives result 5 and base 25, the next bit gives result 125, then exp reaches 0.
     */
    public static int modPow(long base, long exp, long mod) {
        long result = 1L;
        while (exp > 0) {
            if ((exp & 1) != 0) {
                result = UnsignedLongs.remainderUnsigned(result * base, mod);
            }
            base = UnsignedLongs.remainderUnsigned(base * base, mod);
            exp >>= 1;
        }
        // The result is below 2^32; values of 2^31 or more become negative ints, but all 32 bits
        // are kept.
        return (int)result;
    }

    public static long modPowLong(long privateKey, long remoteKey, long gen) {
        // Arguments go through as base, exponent, modulus in that order, whatever their names say.
        return BoxedInt.of(modPow(privateKey, remoteKey, gen)).longValue();
    }

    public static long hexToLong(String s) {
        // Reads the string as unsigned hex; Guava's fromBigInteger rejects values over 64 bits,
        // and non-hex text throws NumberFormatException.
        BigInteger big = new BigInteger(s, 16);
        return UnsignedLong.fromBigInteger(big).longValue();
    }

    public static byte[] deriveKeyA(long privateKey, long remoteKey) {
        long secret = PRIME;
        int tempDynamicKey = modPow(remoteKey,privateKey,secret);

        byte b1 = (byte) tempDynamicKey;
        byte b2 = (byte) (tempDynamicKey >> 8);
        byte b3 = (byte) (tempDynamicKey >> 16);
        byte b4 = (byte) (tempDynamicKey >> 24);

        // The four bytes are little-endian, and each appears exactly four times in a fixed
        // permutation.
        return new byte[]{b1, b2, b3, b4, b4, b3, b2, b1, b1, b4, b2, b3, b4, b1, b3, b2};
    }

    public static byte[] deriveKeyB(AddressNormalizer address) {
        long hex = hexToLong(address.getHexKey());

        // Extract lower 48 bits as bytes
        byte b1 = (byte) hex;           // bits 0-7
        byte b2 = (byte) (hex >> 8);    // bits 8-15
        byte b3 = (byte) (hex >> 16);   // bits 16-23
        byte b4 = (byte) (hex >> 24);   // bits 24-31
        byte b5 = (byte) (hex >> 32);   // bits 32-39
        byte b6 = (byte) (hex >> 40);   // bits 40-47

        // Bits 48 to 63 are ignored; b2 to b5 each appear three times, and b1 and b6 twice.
        return new byte[]{b1, b2, b3, b4, b5, b6, b3, b2, b1, b6, b5, b4, b5, b3, b4, b2};
    }

    public static byte[] encrypt(byte[] keyBytes, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, CryptoUtil2.decodeShiftString("",(short)(SecureRandomSource.getSeedInt() ^ 0x19e1)));
        Cipher cipher = Cipher.getInstance(AppUtils.decodeStringOffset("",(short)(SeedState.getSeed() ^ 0xfffff487)));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] keyBytes, byte[] encrypted) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, Utils2.decodeSum("",(short)(KeyProviderI.getKey() ^ 0xffff8e5b),(short)(KeyProviderI.getKey() ^ 0xfffff84d)));
        Cipher cipher = Cipher.getInstance(Utils2.decodeOffset("",(short)(KeyProviderI.getKey() ^ 0xffff8f38)));
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(encrypted);
    }

    public static byte[] unwrapWithSession(long privateKey, long remoteKey, AddressNormalizer device, byte[] wrappedDynamicKey) {
        byte[] staticKey = deriveKeyA(privateKey, remoteKey);
        byte[] fixedKey = deriveKeyB(device);
        try {
            // The order matters: the wrapped key serves as the encryption key with the fixed bytes
            // as data, then the static key decrypts that output.
            byte[] interim = encrypt(wrappedDynamicKey, fixedKey);
            byte[] dynamicKey = decrypt(staticKey, interim);
            return dynamicKey;
        } catch (Exception e) {
            return null;
        }
    }
}
