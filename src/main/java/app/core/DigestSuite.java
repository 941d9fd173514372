package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import java.security.MessageDigest;

/** Makes a {@link MessageDigest} (a hash) of an algorithm, from the given provider or, where none is given, from any. */
public class DigestSuite implements CipherFactory2<MessageDigest> {
    @Override
    public MessageDigest createInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return MessageDigest.getInstance(algorithm);
        }
        return MessageDigest.getInstance(algorithm, provider);
    }
}
