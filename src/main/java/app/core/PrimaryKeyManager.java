package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

/**
 * The key manager of ECDSA private keys ({@link EcdsaPrivateKey}) for signing: makes an {@link EcdsaSigner} of a key
 * and new keys from key formats ({@link ValueContainer}). Its type URL is a hidden string (blank here).
 */
public class PrimaryKeyManager implements KeyManager<Decryptor> {
    public static final String TYPE_URL = "";
    public static final int VERSION = 0;

    @Override
    public Decryptor parseKey(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(EcdsaPrivateKey.parseFrom(serializedKey));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public Decryptor createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        if (!(key instanceof EcdsaPrivateKey)) {
            throw new GeneralSecurityException("");
        }
        EcdsaPrivateKey privateKey = (EcdsaPrivateKey) key;
        KeyLengthValidator.validateVersion(privateKey.getVersion(), VERSION);
        SignatureParams params = privateKey.getPublicKey().getParams();
        EcdsaUtil.validate(params);
        ECPrivateKey signingKey = KeyValidator.createPrivate(EcdsaUtil.toCurve(params.getCurve()),
                privateKey.getKeyValue().toByteArray());
        return new EcdsaSigner(signingKey, EcdsaUtil.toJcaHash(params.getHashType()),
                EcdsaUtil.toSignatureEncoding(params.getEncoding()));
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            return createKey(ValueContainer.parseFrom(serializedKeyFormat));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        if (!(keyFormat instanceof ValueContainer)) {
            throw new GeneralSecurityException("");
        }
        SignatureParams params = ((ValueContainer) keyFormat).getParams();
        EcdsaUtil.validate(params);
        KeyPair keyPair = KeyValidator.generateKeyPair(KeyValidator.curveSpec(EcdsaUtil.toCurve(params.getCurve())));
        ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
        ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
        EciesPublicKey publicKeyProto = EciesPublicKey.newBuilder()
                .setVersion(VERSION)
                .setParams(params)
                .setX(ByteString.copyFrom(publicKey.getW().getAffineX().toByteArray()))
                .setY(ByteString.copyFrom(publicKey.getW().getAffineY().toByteArray()))
                .build();
        return EcdsaPrivateKey.newBuilder()
                .setVersion(VERSION)
                .setPublicKey(publicKeyProto)
                .setKeyValue(ByteString.copyFrom(privateKey.getS().toByteArray()))
                .build();
    }

    @Override
    public KeyData deriveKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
        EcdsaPrivateKey key = (EcdsaPrivateKey) parseKeyFormat(serializedKeyFormat);
        return KeyData.newBuilder()
                .setTypeUrl(TYPE_URL)
                .setValue(key.toByteString())
                .setKeyMaterialType(Direction.ASYMMETRIC_PRIVATE)
                .build();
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
