/*
 * Provides ready-made key templates and factories for AES-GCM, AES-CTR, AES-CTR with HMAC, KMS
 * AEAD and KMS envelope keys. Each factory serializes a key-format message holding the requested
 * sizes or URIs into the template's extra bytes. It then sets a type name rebuilt at run time from
 * character codes shifted by a seed-derived key, and sets the output prefix to TINK. Static
 * initializers run once, in declaration order, at class load, so the factory methods run before
 * the static block that fills defaultKeyTemplate.
 */
package app.core;

public final class KeyTemplates {
    /**
     * Key sizes are in bytes: 16 gives a 128-bit key and 32 a 256-bit key.
     */
    public static final KeyTemplate aes128Gcm = aesGcmTemplate(16);
    public static final KeyTemplate aes256Gcm = aesGcmTemplate(32);
    /**
     * The second argument is the IV size, which is 16 bytes for both CTR templates.
     */
    public static final KeyTemplate aes128Ctr = aesCtrTemplate(16, 16);
    public static final KeyTemplate aes256Ctr = aesCtrTemplate(32, 16);
    /**
     * Arguments are a 16-byte AES key, a 16-byte IV, a 32-byte HMAC key, a 16-byte tag and
     * SHA-256. The 256 variant raises the AES key to 32 bytes and the tag to 32 bytes.
     */
    public static final KeyTemplate aes128CtrHmacSha256 =
        aesCtrHmacTemplate(16, 16, 32, 16, HashAlgorithm2.SHA256);
    public static final KeyTemplate aes256CtrHmacSha256 =
        aesCtrHmacTemplate(32, 16, 32, 32, HashAlgorithm2.SHA256);

    /**
     * Holds a name and the TINK prefix, with no extra key-format bytes.
     */
    public static final KeyTemplate defaultKeyTemplate;

    static {
        // Each code point is offset by key plus its index, minus mask; key and mask both derive
        // from KeySource.key().
        KeyTemplateBuilder builder = KeyTemplate.newBuilder();
        short key = (short) (KeySource.key() ^ 0xffff8c5c);
        short mask = (short) (KeySource.key() ^ 0xffff982c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(key + index + codec.toValue(c) - mask);
            index++;
        }
        defaultKeyTemplate = builder
            .setName(new String(codes, 0, index))
            .setOptions(OutputPrefixType.TINK)
            .build();
    }

    /**
     * keySize is in bytes and goes into the format unchecked. Each name character is shifted back
     * by the key XORed with its index.
     */
    public static KeyTemplate aesGcmTemplate(int keySize) {
        AesGcmKeyFormat keyFormat = AesGcmKeyFormat.newBuilder().setKeySize(keySize).build();
        KeyTemplateBuilder builder = KeyTemplate.newBuilder()
            .setExtra(keyFormat.toByteString());
        short key = (short) (KeyProviderI.getKey() ^ 0xffff973a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(codec.toValue(c) - (key ^ index));
            index++;
        }
        return builder
            .setName(new String(codes, 0, index))
            .setOptions(OutputPrefixType.TINK)
            .build();
    }

    /**
     * The IV size is nested inside the key format's params message. Each name character is shifted
     * back by (index times mask) XOR key.
     */
    public static KeyTemplate aesCtrTemplate(int keySize, int ivSize) {
        ConfigMessage7 keyFormat = ConfigMessage7.newBuilder()
            .setKeySize(keySize)
            .setParams(ProtoMessage6.newBuilder().setIvSize(ivSize).build())
            .build();
        KeyTemplateBuilder builder = KeyTemplate.newBuilder()
            .setExtra(keyFormat.toByteString());
        short key = (short) (RandomState.getSeed() ^ 0x3d3f);
        short mask = (short) (RandomState.getSeed() ^ 0x20fb);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(codec.toValue(c) - (index * mask ^ key));
            index++;
        }
        return builder
            .setName(new String(codes, 0, index))
            .setOptions(OutputPrefixType.TINK)
            .build();
    }

    /**
     * Builds an AES-CTR format and an HMAC format separately and nests both in one pair message,
     * so the two keys' sizes are set independently. hashType and tagSize go only to the HMAC
     * params.
     */
    public static KeyTemplate aesCtrHmacTemplate(
            int aesKeySize,
            int ivSize,
            int hmacKeySize,
            int tagSize,
            HashAlgorithm2 hashType) {
        FirstPayload aesCtrKeyFormat =
            FirstPayload.newBuilder()
                .setParams(FieldValue.newBuilder().setIvSize(ivSize).build()).setKeySize(aesKeySize)
                .build();
        SecondPayload hmacKeyFormat =
            SecondPayload.newBuilder()
                .setParams(Nested.newBuilder().setHash(hashType).setTagSize(tagSize).build()).setKeySize(hmacKeySize)
                .build();
        PairMessage keyFormat =
            PairMessage.newBuilder().setAesCtrKeyFormat(aesCtrKeyFormat).setHmacKeyFormat(hmacKeyFormat).build();
        KeyTemplateBuilder builder = KeyTemplate.newBuilder()
            .setExtra(keyFormat.toByteString());
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0xbf);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(codec.toValue(c) - (key + key + index));
            index++;
        }
        return builder
            .setName(new String(codes, 0, index))
            .setOptions(OutputPrefixType.TINK)
            .build();
    }

    /**
     * keyUri is stored in the format as given. The name decoding also mixes in a per-position
     * value from ShiftTable.SHIFTS, cycled by index modulo the table's length.
     */
    public static KeyTemplate kmsAeadTemplate(String keyUri) {
        KeyFormatProto2 keyFormat = KeyFormatProto2.newBuilder().setKeyUri(keyUri).build();
        KeyTemplateBuilder builder = KeyTemplate.newBuilder()
            .setExtra(keyFormat.toByteString());
        short key = (short) (KeySource.key() ^ 0xfffff934);
        short mask = (short) (KeySource.key() ^ 0xffff8474);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            int value = codec.toValue(c);
            short[] shifts = ShiftTable.SHIFTS;
            codes[index] = codec.fromValue(value - (shifts[index % shifts.length] ^ index * mask + key));
            index++;
        }
        return builder
            .setName(new String(codes, 0, index))
            .setOptions(OutputPrefixType.TINK)
            .build();
    }

    /**
     * The data-key template is embedded whole inside the envelope format, next to the
     * key-encryption-key URI.
     */
    public static KeyTemplate kmsEnvelopeTemplate(String kekUri, KeyTemplate dekTemplate) {
        Detail format =
            Detail.newBuilder().setDekTemplate(dekTemplate).setKekUri(kekUri).build();
        KeyTemplateBuilder builder = KeyTemplate.newBuilder()
            .setExtra(format.toByteString());
        short key = (short) (RandomState.getSeed() ^ 0x4d55);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[index] = codec.fromValue(codec.toValue(c) - (key + index));
            index++;
        }
        return builder
            .setName(new String(codes, 0, index))
            .setOptions(OutputPrefixType.TINK)
            .build();
    }
}
