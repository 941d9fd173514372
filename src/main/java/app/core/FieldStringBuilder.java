package app.core;

/**
 * Builds the text of an object for {@code toString}: its class name and its named values, as
 * {@code Name{first=1, second=2}}.
 */
public final class FieldStringBuilder {
    public final String className;
    public final StringBuilder fields = new StringBuilder();

    public FieldStringBuilder(String className) {
        this.className = className;
    }

    public FieldStringBuilder addValue(String name, Object value) {
        if (this.fields.length() > 0) {
            this.fields.append(", ");
        }
        this.fields.append(name).append('=').append(value);
        return this;
    }

    public FieldStringBuilder addInt(String name, int value) {
        return addValue(name, String.valueOf(value));
    }

    @Override
    public String toString() {
        return this.className + '{' + this.fields + '}';
    }
}
