package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import java.security.Signature;

/** Makes a {@link Signature} (a signer or verifier) of an algorithm, from the given provider or, where none is given, from any. */
public class SignatureSuite implements CipherFactory2<Signature> {
    @Override
    public Signature createInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return Signature.getInstance(algorithm);
        }
        return Signature.getInstance(algorithm, provider);
    }
}
