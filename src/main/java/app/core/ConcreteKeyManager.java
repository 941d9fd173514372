package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

/**
 * The key manager of hybrid (ECIES) private keys ({@link EciesPrivateKey}): makes an {@link EciesHybridDecrypt} of a
 * key and new keys from key formats ({@link WrapperMessage}: the parameters). Its type URL is a hidden string (blank
 * here).
 */
public class ConcreteKeyManager implements KeyManager<Decrypter> {
    public static final String TYPE_URL = "";
    public static final int VERSION = 0;

    @Override
    public Decrypter parseKey(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(EciesPrivateKey.parseFrom(serializedKey));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public Decrypter createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        if (!(key instanceof EciesPrivateKey)) {
            throw new GeneralSecurityException("");
        }
        EciesPrivateKey privateKey = (EciesPrivateKey) key;
        KeyLengthValidator.validateVersion(privateKey.getVersion(), VERSION);
        ResultHolder params = privateKey.getPublicKey().getOptions();
        Config kemParams = params.getFirstItem();
        ECPrivateKey recipientKey = KeyValidator.createPrivate(EcdsaUtil.toCurve(kemParams.getCurve()),
                privateKey.getKeyValue().toByteArray());
        return new EciesHybridDecrypt(recipientKey, kemParams.getHkdfSalt().toByteArray(),
                HashTypeUtil.toHashAlgorithm(kemParams.getHkdfHashType()), MacKeyManager.pointFormat(params),
                new HybridEncryptCore(params.getCurrentItem().getAeadDem()));
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        try {
            return createKey(WrapperMessage.parseFrom(serializedKeyFormat));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public EncodableMessage createKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        if (!(keyFormat instanceof WrapperMessage)) {
            throw new GeneralSecurityException("");
        }
        ResultHolder params = ((WrapperMessage) keyFormat).getResult();
        MacKeyManager.pointFormat(params);
        new HybridEncryptCore(params.getCurrentItem().getAeadDem());
        KeyPair keyPair = KeyValidator.generateKeyPair(
                KeyValidator.curveSpec(EcdsaUtil.toCurve(params.getFirstItem().getCurve())));
        ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();
        ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
        ConfigMessage6 publicKeyProto = ConfigMessage6.newBuilder()
                .setIntValue(VERSION)
                .setSubValue(params)
                .setRawValue(ByteString.copyFrom(publicKey.getW().getAffineX().toByteArray()))
                .mergeRawValue(ByteString.copyFrom(publicKey.getW().getAffineY().toByteArray()))
                .build();
        return EciesPrivateKey.newBuilder()
                .setVersion(VERSION)
                .setPublicKey(publicKeyProto)
                .setKeyValue(ByteString.copyFrom(privateKey.getS().toByteArray()))
                .build();
    }

    @Override
    public KeyData deriveKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
        EciesPrivateKey key = (EciesPrivateKey) parseKeyFormat(serializedKeyFormat);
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
