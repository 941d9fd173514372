package app.core;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;

/**
 * The key manager of hybrid (ECIES) public keys ({@link ConfigMessage6}: version, parameters, x, y): makes an
 * {@link EciesHybridEncrypt} of a key. Public keys come from their private keys ({@link ConcreteKeyManager}), so it
 * makes no new keys. Its type URL is a hidden string (blank here).
 */
public class MacKeyManager implements KeyManager<MacFunction> {
    public static final String TYPE_URL = "";
    public static final int VERSION = 0;

    @Override
    public MacFunction parseKey(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(ConfigMessage6.parseFrom(serializedKey));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public MacFunction createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        if (!(key instanceof ConfigMessage6)) {
            throw new GeneralSecurityException("");
        }
        ConfigMessage6 publicKey = (ConfigMessage6) key;
        KeyLengthValidator.validateVersion(publicKey.getModeValue(), VERSION);
        ResultHolder params = publicKey.getOptions();
        Config kemParams = params.getFirstItem();
        ECPublicKey recipientKey = KeyValidator.create(EcdsaUtil.toCurve(kemParams.getCurve()),
                publicKey.getOptionsBytes().toByteArray(), publicKey.getNameBytes().toByteArray());
        return new EciesHybridEncrypt(recipientKey, kemParams.getHkdfSalt().toByteArray(),
                HashTypeUtil.toHashAlgorithm(kemParams.getHkdfHashType()), pointFormat(params),
                new HybridEncryptCore(params.getCurrentItem().getAeadDem()));
    }

    /** The point format that the parameters name (1 uncompressed, 2 compressed, 3 uncompressed without prefix). */
    public static PointFormat pointFormat(ResultHolder params) throws GeneralSecurityException {
        switch (params.getCount()) {
            case 1:
                return PointFormat.UNCOMPRESSED;
            case 2:
                return PointFormat.COMPRESSED;
            case 3:
                return PointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
            default:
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
