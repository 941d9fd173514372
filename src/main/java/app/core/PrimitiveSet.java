package app.core;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** A handle to a keyset: reads it from (and writes it, encrypted, to) a keyset store. */
public final class PrimitiveSet {
    public final KeysetHandle2 keyset;

    public PrimitiveSet(KeysetHandle2 keyset) {
        this.keyset = keyset;
    }

    /** A handle to a keyset that has been checked. */
    public static PrimitiveSet fromKeyset(KeysetHandle2 keyset) throws GeneralSecurityException {
        if (keyset == null || keyset.getKeyCount() <= 0) {
            throw new GeneralSecurityException("");
        }
        return new PrimitiveSet(keyset);
    }

    /** A handle to a keyset that the caller has built. */
    public static PrimitiveSet wrap(KeysetHandle2 keyset) throws GeneralSecurityException {
        return fromKeyset(keyset);
    }

    /** Reads an encrypted keyset from {@code reader} and decrypts it with {@code masterKey}. */
    public static PrimitiveSet readFrom(StreamPair reader, AeadCipher2 masterKey) throws GeneralSecurityException, IOException {
        EncryptedKeyset encrypted = reader.openWriter();
        if (encrypted == null || encrypted.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException("");
        }
        try {
            KeysetHandle2 keyset = KeysetHandle2.parseFrom(
                    masterKey.decrypt(encrypted.getEncryptedKeyset().toByteArray(), new byte[0]), ExtensionRegistry5.getEmptyRegistry());
            return fromKeyset(keyset);
        } catch (ServiceException e) {
            throw new GeneralSecurityException("");
        }
    }

    public KeysetHandle2 getHandle() {
        return keyset;
    }

    public KeysetHandle2 getKeyset() {
        return keyset;
    }

    /** Encrypts the keyset with {@code masterKey} and writes it to {@code writer}. */
    public void configure(MessageSink writer, AeadCipher2 masterKey) throws GeneralSecurityException, IOException {
        byte[] encrypted = masterKey.encrypt(keyset.toByteArray(), new byte[0]);
        if (!java.util.Arrays.equals(masterKey.decrypt(encrypted, new byte[0]), keyset.toByteArray())) {
            throw new GeneralSecurityException("");
        }
        writer.handleRequest(EncryptedKeyset.newBuilder().setEncryptedKeyset(ByteString.copyFrom(encrypted)).build());
    }

    /** The primitive of the keyset, through the registered key managers. */
    public <P> KeysetManager3<P> getPrimitives(KeyManager<P> customManager) throws GeneralSecurityException {
        return KeysetManager.getPrimitives(this, customManager);
    }

    @Override
    public String toString() {
        return "keyset of " + keyset.getKeyCount() + " keys";
    }
}
