package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import java.security.KeyPairGenerator;

/** Makes a {@link KeyPairGenerator} (a key pair generator) of an algorithm, from the given provider or, where none is given, from any. */
public class KeyPairGeneratorSuite implements CipherFactory2<KeyPairGenerator> {
    @Override
    public KeyPairGenerator createInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm);
        }
        return KeyPairGenerator.getInstance(algorithm, provider);
    }
}
