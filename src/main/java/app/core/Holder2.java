package app.core;

/**
 * Helper class for the initialization-on-demand holder idiom.
 */
public class Holder2 {

    public static final ThemeResourceLoader INSTANCE = new ThemeResourceLoader(null);

    public static ThemeResourceLoader getInstance() {
        return INSTANCE;
    }
}
