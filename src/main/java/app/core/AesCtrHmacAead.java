/*
 * Encrypt-then-MAC authenticated encryption built from an AES-CTR ByteCipher and a MacAlgorithm.
 * create builds both parts from raw keys, and the instance keeps them in final fields. encrypt
 * runs the cipher, then appends a tag computed over the associated data, the ciphertext and the
 * associated data's length in bits as an 8-byte big-endian value. decrypt splits off the trailing
 * tagSize bytes and checks the tag over the same layout before it decrypts the body.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class AesCtrHmacAead implements AeadCipher2 {
    public final ByteCipher cipher;
    public final MacAlgorithm mac;
    public final int tagSize;

    public AesCtrHmacAead(final ByteCipher cipher, final MacAlgorithm mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    public static AeadCipher2 create(final byte[] aesCtrKey, int ivSize, String hmacAlgorithm, final byte[] hmacKey, int tagSize) throws GeneralSecurityException {
        AesCtrCipher ctrCipher = new AesCtrCipher(aesCtrKey, ivSize);
        // The key comes from the SeedState seed. The loop maps each code point of the literal
        // through the CharCodec chosen for it, shifted by key+key+index, and the result becomes
        // the algorithm name given to SecretKeySpec.
        short key = (short) (SeedState.getSeed() ^ 0xffffb26e);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
            index++;
        }
        String keyAlgorithm = new String(codePoints, 0, index);
        SecretKeySpec spec = new SecretKeySpec(hmacKey, keyAlgorithm);
        // tagSize is passed to both the tagger and this instance, because decrypt relies on it to
        // know how many trailing bytes to split off.
        HmacTagger tagger = new HmacTagger(hmacAlgorithm, spec, tagSize);
        return new AesCtrHmacAead(ctrCipher, tagger, tagSize);
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
        byte[] aad = associatedData;
        byte[] ciphertext = this.cipher.encrypt(plaintext);
        // Null associated data is treated as empty, so null and an empty array produce the same
        // tag.
        if (aad == null) {
            aad = new byte[0];
        }
        // The MAC input is aad || ciphertext || bit length of aad. For example, 3 bytes of aad
        // give 24, written as seven zero bytes followed by 0x18, which makes the boundary between
        // aad and ciphertext unambiguous.
        return ByteUtils2.concat(ciphertext, this.mac.computeMac(ByteUtils2.concat(aad, ciphertext, Arrays.copyOf(ByteBuffer.allocate(8).putLong(((long) aad.length) * 8).array(), 8))));
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
        byte[] aad = associatedData;
        // Input shorter than tagSize cannot contain a tag, so it is rejected. The exception
        // message is built by the same code-point loop, using a key and a step from KeyProviderB.
        if (ciphertext.length < this.tagSize) {
            short key = (short) (KeyProviderB.getValue() ^ 0xffffa3cc);
            short step = (short) (KeyProviderB.getValue() ^ 0xffffe5d8);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (index * step ^ key));
                index++;
            }
            throw new GeneralSecurityException(new String(codePoints, 0, index));
        }
        byte[] body = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - this.tagSize);
        byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - this.tagSize, ciphertext.length);
        if (aad == null) {
            aad = new byte[0];
        }
        // The tag is checked before any decryption, so cipher.decrypt is reached only if verifyMac
        // returns normally.
        this.mac.verifyMac(tag, ByteUtils2.concat(aad, body, Arrays.copyOf(ByteBuffer.allocate(8).putLong(((long) aad.length) * 8).array(), 8)));
        return this.cipher.decrypt(body);
    }
}
