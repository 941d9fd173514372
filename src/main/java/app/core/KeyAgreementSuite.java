package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

/** Makes a {@link KeyAgreement} (a key agreement) of an algorithm, from the given provider or, where none is given, from any. */
public class KeyAgreementSuite implements CipherFactory2<KeyAgreement> {
    @Override
    public KeyAgreement createInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm);
        }
        return KeyAgreement.getInstance(algorithm, provider);
    }
}
