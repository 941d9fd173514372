package app.core;

import java.security.GeneralSecurityException;

/**
 * The MAC configurations: {@link #PRIMARY} (the first) and {@link #SECONDARY} (the current one), each naming the HMAC
 * key type; {@link #registerTemplates()} registers the MAC catalogue and the current configuration. The catalogue,
 * primitive and configuration names are hidden strings (blank here).
 */
public final class MacConfig {
    public static final String CATALOGUE_NAME = "";
    public static final String PRIMITIVE_NAME = "";

    public static final ItemListMessage PRIMARY = ItemListMessage.newBuilder()
            .addItems(KeyConfigHelper.createEntry(CATALOGUE_NAME, PRIMITIVE_NAME, HmacKeyManager.TYPE_URL, 0, true))
            .setStringValue("")
            .build();

    public static final ItemListMessage SECONDARY = ItemListMessage.newBuilder()
            .mergeFrom2(PRIMARY)
            .setStringValue("")
            .build();

    private MacConfig() {
    }

    /** Registers the MAC catalogue and the key managers that {@link #SECONDARY} names. */
    public static void registerTemplates() throws GeneralSecurityException {
        KeysetManager.register(CATALOGUE_NAME, new MacCatalogue());
        KeyConfigHelper.registerAll(SECONDARY);
    }
}
