package app.core;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

/** Makes a {@link Mac} (a message authentication code) of an algorithm, from the given provider or, where none is given, from any. */
public class MacSuite implements CipherFactory2<Mac> {
    @Override
    public Mac createInstance(String algorithm, Provider provider) throws GeneralSecurityException {
        if (provider == null) {
            return Mac.getInstance(algorithm);
        }
        return Mac.getInstance(algorithm, provider);
    }
}
