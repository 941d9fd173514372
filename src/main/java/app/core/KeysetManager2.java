package app.core;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * Generates and manages the keys of a keyset.
 */
public final class KeysetManager2 {
    public final KeysetHandle2Builder keyset;

    public KeysetManager2(KeysetHandle2Builder keysetBuilder) {
        keyset = keysetBuilder;
    }

    /**
     * @return a manager that contains the keys in {@code keysetHandle}
     */
    public static KeysetManager2 fromKeysetHandle(PrimitiveSet keysetHandle) {
        return new KeysetManager2(keysetHandle.getHandle().toBuilder());
    }

    /**
     * Returns a manager that contains an empty keyset.
     */
    public static KeysetManager2 create() {
        return new KeysetManager2(KeysetHandle2.newBuilder());
    }

    public static KeysetManager2 newManager() {
        return create();
    }

    /** @return a handle to the managed keyset. */
    public synchronized PrimitiveSet getKeysetHandle() throws GeneralSecurityException {
        return PrimitiveSet.wrap(keyset.build());
    }

    /**
     * Tells the manager to generate a new key according to {@code template}, and make it
     * the primary key.
     * If the template has an output prefix type of UNKNOWN_PREFIX, then the new key is
     * assigned a TINK output prefix type.
     *
     * @return this manager
     */
    public synchronized KeysetManager2 addNewKey(KeyTemplate template) throws
            GeneralSecurityException {
        Key entry = createKey(template);
        keyset.addKey(entry).setPrimaryId(entry.getKeyId());
        return this;
    }

    /**
     * Tells the manager to generate a new key according to {@code template}.
     * If the template has an output prefix type of UNKNOWN_PREFIX, then the new key is
     * assigned a TINK output prefix type.
     *
     * @return this manager
     */
    public synchronized KeysetManager2 addKeyOnly(KeyTemplate template) throws
            GeneralSecurityException {
        keyset.addKey(createKey(template));
        return this;
    }

    /**
     * Tells the manager to promote the key with {@code keyId} to be the primary key.
     */
    public synchronized KeysetManager2 setPrimaryKey(int keyId) throws GeneralSecurityException {
        int index = -1;
        for (int i = 0; i < keyset.size(); i++) {
            if (keyset.getKeyAt(i).getKeyId() == keyId) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            StringBuilder builder = new StringBuilder();
            short s = (short) (TextMask.key() ^ 0x1c58);
            short s1 = (short) (TextMask.key() ^ 0x84c);
            int[] chars = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int offset = codec.getOffset(codePoint);
                short[] table = ShiftTable.VALUES;
                chars[i] = codec.toChar(offset - (table[i % table.length] ^ i * s1 + s));
                i++;
            }
            throw new GeneralSecurityException(
                    builder.append(new String(chars, 0, i)).append(keyId).toString());
        }
        Key entry = keyset.getKeyAt(index);
        if (!entry.getStatus().equals(KeyStatus.ENABLED)) {
            throw new GeneralSecurityException(TextDecoder.decode("",
                    (short) (StringKey.key() ^ 0x3331)) + keyId);
        }
        keyset.setPrimaryId(keyId);
        return this;
    }

    /**
     * Tells the manager to promote the key with {@code keyId} to be the primary key.
     *
     * <p>NOTE that this method is deprecated. Prefer {@code setPrimaryKey} instead.
     */
    @Deprecated
    public synchronized KeysetManager2 setPrimaryKeyDeprecated(int keyId)
            throws GeneralSecurityException {
      return setPrimaryKey(keyId);
    }

    /**
     * Tells the manager to set the status of key with {@code keyId} to ENABLED.
     * @return this manager
     */
    public synchronized KeysetManager2 enableKey(int keyId) throws GeneralSecurityException {
        for (int i = 0; i < keyset.size(); i++) {
            Key entry = keyset.getKeyAt(i);
            if (entry.getKeyId() == keyId) {
                if (entry.getStatus() != KeyStatus.ENABLED
                        && entry.getStatus() != KeyStatus.DISABLED) {
                    StringBuilder builder = new StringBuilder();
                    short s = (short) (KeySource.key() ^ 0xffff955c);
                    short s1 = (short) (KeySource.key() ^ 0xffff9b10);
                    int[] chars = new int["".length()];
                    CodePointIterator it = new CodePointIterator("");
                    int j = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[j] = codec.toChar(s + j + codec.getOffset(codePoint) - s1);
                        j++;
                    }
                    builder.append(new String(chars, 0, j)).append(keyId);
                    short s2 = (short) (KeySource.key() ^ 0xffffe331);
                    int[] chars2 = new int["".length()];
                    CodePointIterator it2 = new CodePointIterator("");
                    int k = 0;
                    while (it2.hasNext()) {
                        int codePoint = it2.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars2[k] = codec.toChar(codec.getOffset(codePoint) - (s2 + s2 + k));
                        k++;
                    }
                    builder.append(new String(chars2, 0, k)).append(entry.getStatus());
                    throw new GeneralSecurityException(builder.toString());
                }
                keyset.replaceKeyAt(i, entry.toBuilder().setStatus(KeyStatus.ENABLED).build());
                return this;
            }
        }
        throw new GeneralSecurityException(StringUnmasker.unmask("",
                (short) (TextMask.key() ^ 0xf16), (short) (TextMask.key() ^ 0x29d9)) + keyId);
    }

    /**
     * Tells the manager to disable the key with {@code keyId}.
     * @return this manager
     */
    public synchronized KeysetManager2 disableKey(int keyId) throws GeneralSecurityException {
        if (keyId == keyset.getPrimaryId()) {
            throw new GeneralSecurityException(CharDecoder.decode("",
                    (short) (SaltSource.key() ^ 0xffff9f08)));
        }
        for (int i = 0; i < keyset.size(); i++) {
            Key entry = keyset.getKeyAt(i);
            if (entry.getKeyId() == keyId) {
                if (entry.getStatus() != KeyStatus.ENABLED
                        && entry.getStatus() != KeyStatus.DISABLED) {
                    throw new GeneralSecurityException(TextUnscrambler.unscramblePair("",
                            (short) (CodeMask.key() ^ 0xffff8d91),
                            (short) (CodeMask.key() ^ 0xffff905a)) + keyId
                            + TextUnscrambler.unscramble("", (short) (KeySource.key() ^ 0xffff9351))
                            + entry.getStatus());
                }
                keyset.replaceKeyAt(i,
                    entry.toBuilder().setStatus(KeyStatus.DISABLED).build());
                return this;
            }
        }
        StringBuilder builder = new StringBuilder();
        short s = (short) (KeySource.key() ^ 0xfffff829);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[i] = codec.toChar(s + i + codec.getOffset(codePoint));
            i++;
        }
        throw new GeneralSecurityException(
                builder.append(new String(chars, 0, i)).append(keyId).toString());
    }

    /**
     * Tells the manager to delete the key with {@code keyId}.
     * @return this manager
     */
    public synchronized KeysetManager2 deleteKey(int keyId) throws GeneralSecurityException {
        if (keyId == keyset.getPrimaryId()) {
            short s = (short) (KeySource.key() ^ 0xffff9bf5);
            int[] chars = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int codePoint = it.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.toChar(s + s + i + codec.getOffset(codePoint));
                i++;
            }
            throw new GeneralSecurityException(new String(chars, 0, i));
        }
        for (int i = 0; i < keyset.size(); i++) {
            Key entry = keyset.getKeyAt(i);
            if (entry.getKeyId() == keyId) {
                keyset.removeKeyAt(i);
                return this;
            }
        }
        StringBuilder builder = new StringBuilder();
        short s = (short) (StringKey.key() ^ 0x5d16);
        short s1 = (short) (StringKey.key() ^ 0x5993);
        int[] chars = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[i] = codec.toChar((i * s1 ^ s) + codec.getOffset(codePoint));
            i++;
        }
        throw new GeneralSecurityException(
                builder.append(new String(chars, 0, i)).append(keyId).toString());
    }

    /**
     * Tells the manager to destroy the key material with {@code keyId}.
     * @return this manager
     */
    public synchronized KeysetManager2 destroyKey(int keyId) throws GeneralSecurityException {
        if (keyId == keyset.getPrimaryId()) {
            throw new GeneralSecurityException(TextDecoder.decodePair("",
                    (short) (StringKey.key() ^ 0x2325), (short) (StringKey.key() ^ 0x1fe)));
        }
        for (int i = 0; i < keyset.size(); i++) {
            Key entry = keyset.getKeyAt(i);
            if (entry.getKeyId() == keyId) {
                if (entry.getStatus() != KeyStatus.ENABLED
                        && entry.getStatus() != KeyStatus.DISABLED
                        && entry.getStatus() != KeyStatus.DESTROYED) {
                    StringBuilder builder = new StringBuilder()
                            .append(TextTools.decodeOffsetPair("", (short) (StringKey.key() ^ 0x7211),
                            (short) (StringKey.key() ^ 0x4a2e))).append(keyId);
                    short s = (short) (StringKey.key() ^ 0x7484);
                    int[] chars = new int["".length()];
                    CodePointIterator it = new CodePointIterator("");
                    int j = 0;
                    while (it.hasNext()) {
                        int codePoint = it.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[j] = codec.toChar(codec.getOffset(codePoint) - (s + s + s + j));
                        j++;
                    }
                    throw new GeneralSecurityException(
                            builder.append(new String(chars, 0, j)).append(entry.getStatus()).toString());
                }
                keyset.replaceKeyAt(i, entry.toBuilder()
                        .setStatus(KeyStatus.DESTROYED)
                        .clearKeyData()
                        .build());
                return this;
            }
        }
        throw new GeneralSecurityException(StringRestorer.restore("",
                (short) (StringKey.key() ^ 0x28f0)) + keyId);
    }

    /**
     * @return a key entry generated according to {@code keyTemplate}
     */
    private synchronized Key createKey(KeyTemplate keyTemplate)
            throws GeneralSecurityException {
        KeyData keyData = KeysetManager.keyDataFor(keyTemplate);
        int keyId = nextKeyId();
        OutputPrefixType prefixType = keyTemplate.getOutputPrefixType();
        if (prefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            prefixType = OutputPrefixType.TINK;
        }
        return Key.newBuilder()
            .setKeyData(keyData)
            .setKeyId(keyId)
            .setStatus(KeyStatus.ENABLED)
            .setOutputPrefixType(prefixType)
            .build();
    }

    /**
     * Generates a random key id, drawing a new one whenever it matches a key id met while
     * walking once through the keyset.
     */
    private synchronized int nextKeyId() {
        int candidate = newRandomKeyId();
        for (Key key : keyset.getKeys()) {
            if (key.getKeyId() == candidate) {
                candidate = newRandomKeyId();
            }
        }
        return candidate;
    }

    /**
     * Generates a new positive, non-zero key id.
     */
    public static int newRandomKeyId() {
        final SecureRandom rand = new SecureRandom();
        byte[] data = new byte[4];
        int result = 0;
        while (result == 0) { // return only positive integers
            rand.nextBytes(data);
            result = ((data[0] & 0x7f) << 24)
                    | ((data[1] & 0xff) << 16)
                    | ((data[2] & 0xff) << 8)
                    | (data[3] & 0xff);
        }
        return result;
    }
}
