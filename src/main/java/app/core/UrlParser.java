package app.core;

/** Makes the fixed endpoint of a service from its base URL. */
public final class UrlParser {
    private UrlParser() {
    }

    /** An endpoint at {@code url}; its name is hidden like the app's other strings, and blank here. */
    public static Named parse(final String url) {
        return new Named() {
            @Override
            public String getTitle() {
                return url;
            }

            @Override
            public String getName() {
                return "";
            }
        };
    }
}
