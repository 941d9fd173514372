package app.core;

/** Escapes text for use inside a JSON string literal. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String escape(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder builder = null;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            String replacement;
            switch (c) {
                case '"': replacement = "\\\""; break;
                case '\\': replacement = "\\\\"; break;
                case '/': replacement = "\\/"; break;
                case '\b': replacement = "\\b"; break;
                case '\f': replacement = "\\f"; break;
                case '\n': replacement = "\\n"; break;
                case '\r': replacement = "\\r"; break;
                case '\t': replacement = "\\t"; break;
                default:
                    replacement = c < 0x20 ? String.format("\\u%04x", (int) c) : null;
                    break;
            }
            if (replacement != null) {
                if (builder == null) {
                    builder = new StringBuilder(length + 16).append(text, 0, i);
                }
                builder.append(replacement);
            } else if (builder != null) {
                builder.append(c);
            }
        }
        return builder == null ? text : builder.toString();
    }
}
