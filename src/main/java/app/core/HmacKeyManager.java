package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/**
 * The key manager of HMAC keys ({@link Config3}: version, parameters and key bytes): makes an {@link HmacTagger} of
 * a key and new keys from key formats ({@link SecondPayload}). Its type URL is a hidden string (blank here).
 */
public class HmacKeyManager implements KeyManager<MacAlgorithm> {
    public static final String TYPE_URL = "";
    public static final int VERSION = 0;
    public static final int MIN_KEY_SIZE_IN_BYTES = 16;

    @Override
    public MacAlgorithm parseKey(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(Config3.parseFrom(serializedKey));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public MacAlgorithm createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        if (!(key instanceof Config3)) {
            throw new GeneralSecurityException("");
        }
        Config3 hmacKey = (Config3) key;
        KeyLengthValidator.validateVersion(hmacKey.getCount(), VERSION);
        if (hmacKey.getBlob().size() < MIN_KEY_SIZE_IN_BYTES) {
            throw new GeneralSecurityException("");
        }
        validateParams(hmacKey.getNested());
        String algorithm = HashTypeUtil.toHashAlgorithm(hmacKey.getNested().getHash());
        SecretKeySpec keySpec = new SecretKeySpec(hmacKey.getBlob().toByteArray(), algorithm);
        return new HmacTagger(algorithm, keySpec, hmacKey.getNested().getTagSize());
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            return createKey(SecondPayload.parseFrom(serializedKeyFormat));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        if (!(keyFormat instanceof SecondPayload)) {
            throw new GeneralSecurityException("");
        }
        SecondPayload format = (SecondPayload) keyFormat;
        if (format.getKeySize() < MIN_KEY_SIZE_IN_BYTES) {
            throw new GeneralSecurityException("");
        }
        validateParams(format.getParams());
        return Config3.newBuilder()
                .setValue(VERSION)
                .setTypedValue(format.getParams())
                .setBlob(ByteString.copyFrom(SecureRandomUtil.randomBytes(format.getKeySize())))
                .build();
    }

    @Override
    public KeyData deriveKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
        Config3 key = (Config3) parseKeyFormat(serializedKeyFormat);
        return KeyData.newBuilder()
                .setTypeUrl(TYPE_URL)
                .setValue(key.toByteString())
                .setKeyMaterialType(Direction.SYMMETRIC)
                .build();
    }

    /** The tag is at least {@link HmacTagger#MIN_TAG_SIZE} bytes and at most the hash's output. */
    private static void validateParams(Nested params) throws GeneralSecurityException {
        int tagSize = params.getTagSize();
        if (tagSize < HmacTagger.MIN_TAG_SIZE) {
            throw new GeneralSecurityException("");
        }
        int maxTagSize;
        switch (params.getHash()) {
            case SHA1:
                maxTagSize = 20;
                break;
            case SHA256:
                maxTagSize = 32;
                break;
            case SHA512:
                maxTagSize = 64;
                break;
            default:
                throw new GeneralSecurityException("");
        }
        if (tagSize > maxTagSize) {
            throw new GeneralSecurityException("");
        }
    }

    @Override
    public String getTypeUrl() {
        return TYPE_URL;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
