package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

/** Makes a {@link Cipher} (a cipher) of an algorithm, from the given provider or, where none is given, from any. */
public class CipherSuite implements CipherFactory2<Cipher> {
    @Override
    public Cipher createInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return Cipher.getInstance(algorithm);
        }
        return Cipher.getInstance(algorithm, provider);
    }
}
