/*
 * Computes and checks truncated message authentication tags with the CMAC construction over a
 * 16-byte block cipher. The constructor checks the key length and tag size, builds the key spec,
 * and then derives two subkeys, which computeTag needs before it can run. computeMac and verifyMac
 * only delegate to computeTag and verify. verify recomputes the tag for the packet and throws when
 * it does not match. Each tag computation creates and initialises a fresh cipher, so calls share
 * only the key and the subkeys.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac implements MacAlgorithm {

    /**
     * Smallest accepted tag length in bytes; the constructor checks the same bound as the literal
     * 10.
     */
    public static final int MIN_TAG_SIZE = 10;
    public final SecretKey key;
    /**
     * Number of leading bytes of the final encrypted block kept as the tag; the constructor limits
     * it to 10 through 16.
     */
    public final int tagSize;
    /**
     * Set by generateSubkeys. subkey1 is mixed into a complete last block and subkey2 into a
     * padded one.
     */
    public byte[] subkey1;
    public byte[] subkey2;

    /**
     * Returns a new Cipher on every call, for an algorithm name decoded at runtime.
     */
    public static Cipher newCipher() throws GeneralSecurityException {
        return EngineFactory.cipherFactory.newEngine(AppUtils.decodeString("", (short)(RandomState.getSeed() ^ 0x7a8a)));
    }

    public AesCmac(byte[] key, int tagSize) throws GeneralSecurityException {
        // The key length is checked before any field is assigned.
        KeyLengthValidator.check(key.length);
        // Tags shorter than 10 bytes are rejected with an InvalidAlgorithmParameterException whose
        // message is built at runtime.
        if (tagSize < 10) {
            short offset = (short) (KeySource.key() ^ 0xfffff6da);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
                codePoints[index] = transcoder.encode(transcoder.decode(codePoint) - (offset + index));
                index++;
            }
            throw new InvalidAlgorithmParameterException(new String(codePoints, 0, index));
        }
        // Tags longer than one 16-byte block are rejected, because computeTag copies tagSize bytes
        // out of a single 16-byte cipher output.
        if (tagSize > 16) {
            short offset = (short) (KeyProviderI.value() ^ 0xffffe647);
            short step = (short) (KeyProviderI.value() ^ 0xffffecf4);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
                int decoded = transcoder.decode(codePoint);
                short[] table = KeyTable.values;
                codePoints[index] = transcoder.encode(decoded - (table[index % table.length] ^ index * step + offset));
                index++;
            }
            throw new InvalidAlgorithmParameterException(new String(codePoints, 0, index));
        }
        this.key = new SecretKeySpec(key, CipherReflectionUtil.decodeStringWithXor("", (short)(KeyProviderI.value() ^ 0xffffe948)));
        this.tagSize = tagSize;
        // Runs last because generateSubkeys initialises its cipher with this.key.
        generateSubkeys();
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return computeTag(data);
    }

    public byte[] computeTag(byte[] packet) throws GeneralSecurityException {
        Cipher cipher = newCipher();
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, this.key);
        int messageLength = packet.length;
        // Block count with a minimum of 1, so an empty message still yields one padded block. A
        // 20-byte message gives ceil(1.25) = 2 blocks, a 32-byte one gives 2 complete blocks, and
        // an empty one gives 1.
        int n = Math.max(1, (int) Math.ceil(((double) messageLength) / 16.0d));
        // A complete last block is mixed with the first subkey, a padded one with the second.
        byte[] xored = (n * 16 == messageLength ? 1 : 0) != 0
                ? ByteUtils2.xorRange(packet, (n - 1) * 16, this.subkey1, 0, 16)
                : ByteUtils2.xor(CmacUtil.pad(Arrays.copyOfRange(packet, (n - 1) * 16, messageLength)), this.subkey2);
        // Chaining starts from an all-zero block. Every block but the last is XORed into the
        // running value and encrypted. For 20 bytes the loop runs once, over bytes 0 to 15.
        byte[] xn = new byte[16];
        for (int offset = 0; offset < n - 1; offset++) {
            xn = cipher.doFinal(ByteUtils2.xorRange(xn, 0, packet, offset * 16, 16));
        }
        // The subkey-mixed last block is combined with the chain value, encrypted once more, and
        // truncated to tagSize bytes.
        byte[] xn2 = ByteUtils2.xor(xored, xn);
        byte[] data = new byte[this.tagSize];
        System.arraycopy(cipher.doFinal(xn2), 0, data, 0, this.tagSize);
        return data;
    }

    @Override
    public void verifyMac(byte[] macTag, byte[] data) throws GeneralSecurityException {
        verify(macTag, data);
    }

    public void verify(byte[] macTag, byte[] packet) throws GeneralSecurityException {
        // The tag is recomputed and compared with constantTimeEquals; on a match the method
        // returns without a result.
        if (ByteUtils2.constantTimeEquals(macTag, computeTag(packet))) {
            return;
        }
        // On a mismatch it throws a GeneralSecurityException whose message is built at runtime.
        short offset = (short) (KeySource.key() ^ 0xffff926a);
        short step = (short) (KeySource.key() ^ 0xffffd069);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharTranscoder transcoder = CharTranscoder.forCodePoint(codePoint);
            int decoded = transcoder.decode(codePoint);
            short[] table = KeyTable.values;
            codePoints[index] = transcoder.encode((table[index % table.length] ^ offset + offset + index * step) + decoded);
            index++;
        }
        throw new GeneralSecurityException(new String(codePoints, 0, index));
    }

    /**
     * subkey1 is the doubling of the encrypted zero block and subkey2 is the doubling of subkey1,
     * so subkey1 must be produced first.
     */
    private void generateSubkeys() throws GeneralSecurityException {
        Cipher cipher = newCipher();
        cipher.init(1, this.key);
        // Both subkeys are derived from the encrypted zero block.
        this.subkey2 = CmacUtil.doubleBlock(this.subkey1 = CmacUtil.doubleBlock(cipher.doFinal(new byte[16])));
    }
}
