/*
 * Builds Tink HMAC key templates. Hash and tag size go into params, which are serialized with the
 * key size into the template value; a type URL and the TINK output prefix are then set.
 */
package app.core;

public final class HmacKeyTemplates {
    /**
     * Key size and tag length are in bytes: a 32-byte key with SHA-256 and a 16-byte tag, while
     * the next template keeps the full 32-byte tag.
     */
    public static final KeyTemplate tag16Template = createHmacKeyTemplate(32, 16, HashAlgorithm2.SHA256);
    public static final KeyTemplate tag32Template = createHmacKeyTemplate(32, 32, HashAlgorithm2.SHA256);

    public static KeyTemplate createHmacKeyTemplate(int keySize, int tagSize, HashAlgorithm2 hash) {
        Nested params = Nested.newBuilder().setHash(hash).setTagSize(tagSize).build();
        SecondPayload format = SecondPayload.newBuilder().setParams(params).setKeySize(keySize).build();
        return KeyTemplate.newBuilder().setValue(format.toByteString()).setTypeUrl(CipherReflectionUtil.decodeStringWithOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 9830), (short) (SecureRandomSource2.getFallbackInt() ^ 2411))).setOutputPrefixType(OutputPrefixType.TINK).build();
    }
}
