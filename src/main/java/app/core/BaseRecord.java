package app.core;

/**
 * A record parsed from the text of a scanned code, of one kind ({@link Delimiters}). Its text for display is given
 * by a subclass under one of the names below; each hands on to the next, and the last gives nothing.
 */
public abstract class BaseRecord {
    public final Delimiters type;

    protected BaseRecord(Delimiters type) {
        this.type = type;
    }

    public final Delimiters getType() {
        return type;
    }

    public String getDisplayText() {
        return getValue();
    }

    public String getValue() {
        return serialize();
    }

    public String serialize() {
        return "";
    }

    @Override
    public final String toString() {
        return getDisplayText();
    }

    /** Appends the value on a line of its own, when there is one. */
    public static void appendTo(String value, StringBuilder result) {
        if (value != null && !value.isEmpty()) {
            if (result.length() > 0) {
                result.append('\n');
            }
            result.append(value);
        }
    }

    public static void appendField(String value, StringBuilder result) {
        appendTo(value, result);
    }

    public static void appendTo(String[] values, StringBuilder result) {
        if (values != null) {
            for (String value : values) {
                appendTo(value, result);
            }
        }
    }
}
