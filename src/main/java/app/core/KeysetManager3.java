package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The primitives of the enabled keys of a keyset, found by the output prefix (identifier) of their key, and the
 * primitive of the primary key.
 */
public final class KeysetManager3<P> {
    /** Size of the identifier prefix of the TINK, LEGACY and CRUNCHY keys: a start byte and the key id. */
    public static final int NON_RAW_PREFIX_SIZE = 5;
    public static final byte LEGACY_START_BYTE = 0;
    public static final byte TINK_START_BYTE = 1;
    public static final byte[] RAW_PREFIX = new byte[0];

    private final ConcurrentMap<String, List<KeyEntry2<P>>> primitives = new ConcurrentHashMap<>();
    private KeyEntry2<P> primary;

    public static <P> KeysetManager3<P> newPrimitiveSet() {
        return new KeysetManager3<>();
    }

    /** The identifier that prefixes the output of {@code key}'s primitive. */
    public static byte[] getOutputPrefix(Key key) throws java.security.GeneralSecurityException {
        switch (key.getOutputPrefixType()) {
            case LEGACY:
            case CRUNCHY:
                return ByteBuffer.allocate(NON_RAW_PREFIX_SIZE).put(LEGACY_START_BYTE).putInt(key.getKeyId()).array();
            case TINK:
                return ByteBuffer.allocate(NON_RAW_PREFIX_SIZE).put(TINK_START_BYTE).putInt(key.getKeyId()).array();
            case RAW:
                return RAW_PREFIX;
            default:
                throw new java.security.GeneralSecurityException("");
        }
    }

    private static String keyOf(byte[] identifier) {
        return new String(identifier, StandardCharsets.ISO_8859_1);
    }

    public KeyEntry2<P> getPrimary() {
        return primary;
    }

    public void setPrimary(KeyEntry2<P> entry) {
        this.primary = entry;
    }

    /** The entries of the keys without prefix (RAW). */
    public List<KeyEntry2<P>> getAll() throws java.security.GeneralSecurityException {
        return getEntriesById(RAW_PREFIX);
    }

    /** The entries whose identifier is {@code identifier}. */
    public List<KeyEntry2<P>> getEntriesById(byte[] identifier) {
        List<KeyEntry2<P>> found = primitives.get(keyOf(identifier));
        return found != null ? found : Collections.<KeyEntry2<P>>emptyList();
    }

    /** The entry lists, one a identifier. */
    public Collection<List<KeyEntry2<P>>> getAllEntryLists() {
        return primitives.values();
    }

    /** Adds the primitive of {@code key}, under its identifier. */
    public KeyEntry2<P> addPrimitive(P primitive, Key key) throws java.security.GeneralSecurityException {
        KeyEntry2<P> entry = new KeyEntry2<>(primitive, getOutputPrefix(key), key.getStatus(), key.getOutputPrefixType());
        List<KeyEntry2<P>> list = new ArrayList<>();
        list.add(entry);
        String id = keyOf(entry.getIdentifier());
        List<KeyEntry2<P>> existing = primitives.put(id, Collections.unmodifiableList(list));
        if (existing != null) {
            List<KeyEntry2<P>> merged = new ArrayList<>(existing);
            merged.add(entry);
            primitives.put(id, Collections.unmodifiableList(merged));
        }
        return entry;
    }

    @Override
    public String toString() {
        return "KeysetManager3" + Arrays.asList(primitives.keySet().toArray());
    }
}
