package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import java.security.KeyFactory;

/** Makes a {@link KeyFactory} (a key factory) of an algorithm, from the given provider or, where none is given, from any. */
public class KeyFactorySuite implements CipherFactory2<KeyFactory> {
    @Override
    public KeyFactory createInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return KeyFactory.getInstance(algorithm);
        }
        return KeyFactory.getInstance(algorithm, provider);
    }
}
