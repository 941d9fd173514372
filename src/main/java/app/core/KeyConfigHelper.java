package app.core;

import java.security.GeneralSecurityException;

/** Makes key type entries and registers, through their catalogues, the key managers that a configuration names. */
public final class KeyConfigHelper {

    /** The entry of a key type: its catalogue, primitive, key proto (type URL), manager version and new-key permission. */
    public static ColorSettings createEntry(String catalogueName, String primitiveName, String keyProtoName,
            int keyManagerVersion, boolean newKeyAllowed) {
        return ColorSettings.newBuilder()
                .setDescription(keyProtoName)
                .setTitle(primitiveName)
                .setCount(keyManagerVersion)
                .setEnabled(newKeyAllowed)
                .setAuthor(catalogueName)
                .getDefaultInstanceForType();
    }

    /** Registers the key manager of every entry of {@code config}. */
    public static void registerAll(ItemListMessage config) throws GeneralSecurityException {
        for (ColorSettings entry : config.getItemsList()) {
            registerKeyType(entry);
        }
    }

    /** Registers the key manager of {@code entry}, made by the catalogue that the entry names. */
    public static void registerKeyType(ColorSettings entry) throws GeneralSecurityException {
        validate(entry);
        KeyFactory2<?> catalogue = KeysetManager.getCatalogue(entry.getName2());
        KeyManager<?> manager = catalogue.create(entry.getDefaultString(), entry.getJsonName(), entry.getNumber());
        KeysetManager.registerKeyManager(entry.getDefaultString(), manager, entry.isPacked());
    }

    private static void validate(ColorSettings entry) throws GeneralSecurityException {
        if (entry.getName2().isEmpty()) {
            throw new GeneralSecurityException("");
        }
    }
}
