package app.core;

import java.security.GeneralSecurityException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

/**
 * The registry of key managers (by key type URL) and of catalogues of key managers (by name): makes primitives and
 * new keys through them, and the primitive sets of keysets.
 */
public final class KeysetManager {
    public static final Logger LOGGER = Logger.getLogger(KeysetManager.class.getName());
    private static final ConcurrentMap<String, KeyManager<?>> keyManagerMap = new ConcurrentHashMap<>();
    private static final ConcurrentMap<String, Boolean> newKeyAllowedMap = new ConcurrentHashMap<>();
    private static final ConcurrentMap<String, KeyFactory2<?>> catalogueMap = new ConcurrentHashMap<>();

    /** Drops every registration (for tests). */
    static synchronized void reset() {
        keyManagerMap.clear();
        newKeyAllowedMap.clear();
        catalogueMap.clear();
    }

    /** Registers a catalogue of key managers under {@code catalogueName}; a name holds one catalogue class. */
    public static synchronized void register(String catalogueName, KeyFactory2<?> catalogue) throws GeneralSecurityException {
        if (catalogueName == null) {
            throw new IllegalArgumentException("");
        }
        if (catalogue == null) {
            throw new IllegalArgumentException("");
        }
        KeyFactory2<?> existing = catalogueMap.get(catalogueName.toLowerCase());
        if (existing != null && !catalogue.getClass().equals(existing.getClass())) {
            throw new GeneralSecurityException("");
        }
        catalogueMap.put(catalogueName.toLowerCase(), catalogue);
    }

    public static void registerKeyManager(String catalogueName, KeyFactory2<?> catalogue) throws GeneralSecurityException {
        register(catalogueName, catalogue);
    }

    public static void addCatalogue(String catalogueName, KeyFactory2<?> catalogue) throws GeneralSecurityException {
        register(catalogueName, catalogue);
    }

    public static KeyFactory2<?> getCatalogue(String catalogueName) throws GeneralSecurityException {
        if (catalogueName == null) {
            throw new IllegalArgumentException("");
        }
        KeyFactory2<?> catalogue = catalogueMap.get(catalogueName.toLowerCase());
        if (catalogue == null) {
            throw new GeneralSecurityException("");
        }
        return catalogue;
    }

    public static <P> void registerKeyManager(KeyManager<P> manager) throws GeneralSecurityException {
        registerKeyManager(manager, true);
    }

    public static <P> void registerKeyManager(String typeUrl, KeyManager<P> manager) throws GeneralSecurityException {
        registerKeyManager(typeUrl, manager, true);
    }

    public static <P> void registerKeyManager(KeyManager<P> manager, boolean newKeyAllowed) throws GeneralSecurityException {
        if (manager == null) {
            throw new IllegalArgumentException("");
        }
        registerKeyManager(manager.getKeyType(), manager, newKeyAllowed);
    }

    /** Registers {@code manager} for {@code typeUrl}; a type holds one manager class. */
    public static synchronized <P> void registerKeyManager(String typeUrl, KeyManager<P> manager, boolean newKeyAllowed)
            throws GeneralSecurityException {
        if (manager == null) {
            throw new IllegalArgumentException("");
        }
        KeyManager<?> existing = keyManagerMap.get(typeUrl);
        if (existing != null) {
            if (!manager.getClass().equals(existing.getClass())) {
                throw new GeneralSecurityException("");
            }
            if (!newKeyAllowed && Boolean.TRUE.equals(newKeyAllowedMap.get(typeUrl))) {
                throw new GeneralSecurityException("");
            }
        }
        keyManagerMap.put(typeUrl, manager);
        newKeyAllowedMap.put(typeUrl, newKeyAllowed);
    }

    @SuppressWarnings("unchecked")
    public static <P> KeyManager<P> getKeyManager(String typeUrl) throws GeneralSecurityException {
        KeyManager<P> manager = (KeyManager<P>) keyManagerMap.get(typeUrl);
        if (manager == null) {
            throw new GeneralSecurityException("");
        }
        return manager;
    }

    /** New key data for {@code keyTemplate}, from the manager of its type. */
    public static synchronized KeyData keyDataFor(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeyManager<?> manager = getKeyManager(keyTemplate.getTypeUrl());
        checkNewKeyAllowed(keyTemplate.getTypeUrl());
        return manager.newKeyData(keyTemplate.getValue());
    }

    public static KeyData newKeyData(KeyTemplate keyTemplate) throws GeneralSecurityException {
        return keyDataFor(keyTemplate);
    }

    /** A new key for {@code keyTemplate}, from the manager of its type. */
    public static synchronized EncodableMessage newKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeyManager<?> manager = getKeyManager(keyTemplate.getTypeUrl());
        checkNewKeyAllowed(keyTemplate.getTypeUrl());
        return manager.newKey(keyTemplate.getValue());
    }

    /** A new key for the key format {@code format} of {@code typeUrl}. */
    public static synchronized EncodableMessage newKey(String typeUrl, EncodableMessage format) throws GeneralSecurityException {
        KeyManager<?> manager = getKeyManager(typeUrl);
        checkNewKeyAllowed(typeUrl);
        return manager.newKey(format);
    }

    private static void checkNewKeyAllowed(String typeUrl) throws GeneralSecurityException {
        if (!Boolean.TRUE.equals(newKeyAllowedMap.get(typeUrl))) {
            throw new GeneralSecurityException("");
        }
    }

    /** The primitive of the key {@code key} of type {@code typeUrl}. */
    public static <P> P createPrimitive(String typeUrl, EncodableMessage key) throws GeneralSecurityException {
        KeyManager<P> manager = getKeyManager(typeUrl);
        return manager.getPrimitive(key);
    }

    /** The primitive of the serialized key {@code serializedKey} of type {@code typeUrl}. */
    public static <P> P createPrimitive(String typeUrl, ByteString serializedKey) throws GeneralSecurityException {
        KeyManager<P> manager = getKeyManager(typeUrl);
        return manager.getPrimitive(serializedKey);
    }

    public static <P> P createPrimitive(KeyData keyData) throws GeneralSecurityException {
        return createPrimitive(keyData.getTypeUrl(), keyData.getValue());
    }

    /**
     * The primitives of the enabled keys of {@code keysetHandle}; {@code customManager}, where given, makes those of
     * the key types that it supports.
     */
    public static <P> KeysetManager3<P> getPrimitives(PrimitiveSet keysetHandle, KeyManager<P> customManager)
            throws GeneralSecurityException {
        KeysetHandle2 keyset = keysetHandle.getKeyset();
        Cnt.validateKeyset(keyset);
        KeysetManager3<P> primitives = KeysetManager3.newPrimitiveSet();
        for (Key key : keyset.getKeys()) {
            if (key.getStatus() == KeyStatus.ENABLED) {
                P primitive;
                if (customManager != null && customManager.doesSupport(key.getKeyData().getTypeUrl())) {
                    primitive = customManager.getPrimitive(key.getKeyData().getValue());
                } else {
                    primitive = createPrimitive(key.getKeyData().getTypeUrl(), key.getKeyData().getValue());
                }
                KeyEntry2<P> entry = primitives.addPrimitive(primitive, key);
                if (key.getKeyId() == keyset.getPrimaryKeyId()) {
                    primitives.setPrimary(entry);
                }
            }
        }
        return primitives;
    }

    public static <P> KeysetManager3<P> getPrimitives(PrimitiveSet keysetHandle) throws GeneralSecurityException {
        return getPrimitives(keysetHandle, null);
    }

    public static <P> KeysetManager3<P> build(PrimitiveSet keysetHandle, KeyManager<P> customManager) throws GeneralSecurityException {
        return getPrimitives(keysetHandle, customManager);
    }

    public static <P> KeysetManager3<P> createFromHandle(PrimitiveSet keysetHandle, KeyManager<P> customManager) throws GeneralSecurityException {
        return getPrimitives(keysetHandle, customManager);
    }
}
