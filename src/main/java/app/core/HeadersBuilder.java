package app.core;

import java.util.ArrayList;
import java.util.List;

/** Builds a {@link RawResponse}. */
public final class HeadersBuilder {
    public final List<String> namesAndValues = new ArrayList<>(20);

    /** Adds a line of the form {@code name: value}, as read from the wire. */
    public HeadersBuilder addLine(String line) {
        int index = line.indexOf(':', 1);
        if (index != -1) {
            return addLenient(line.substring(0, index), line.substring(index + 1));
        } else if (line.startsWith(":")) {
            return addLenient("", line.substring(1));
        } else {
            return addLenient("", line);
        }
    }

    /** The same as {@link #addLine}. */
    public HeadersBuilder setHeader(String line) {
        return addLine(line);
    }

    private HeadersBuilder addLenient(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    public HeadersBuilder add(String name, String value) {
        checkNameAndValue(name, value);
        return addLenient(name, value);
    }

    public HeadersBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
        return this;
    }

    /** Replaces all fields named {@code name} with one field of {@code value}. */
    public HeadersBuilder set(String name, String value) {
        checkNameAndValue(name, value);
        removeAll(name);
        return addLenient(name, value);
    }

    private static void checkNameAndValue(String name, String value) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("");
        }
        if (value == null) {
            throw new IllegalArgumentException("");
        }
        for (int i = 0, length = name.length(); i < length; i++) {
            char c = name.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                throw new IllegalArgumentException("");
            }
        }
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException("");
            }
        }
    }

    public RawResponse build() {
        return new RawResponse(this);
    }
}
