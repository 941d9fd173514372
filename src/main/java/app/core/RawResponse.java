package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The header fields of an HTTP message, in order; names compare without regard to case. */
public final class RawResponse {
    public final String[] namesAndValues;

    public RawResponse(HeadersBuilder builder) {
        this.namesAndValues = builder.namesAndValues.toArray(new String[0]);
    }

    /** Returns the last value of the field {@code name}, or null. */
    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public String getValue(String name) {
        return get(name);
    }

    public String getHeader(String name) {
        return get(name);
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public int count() {
        return size();
    }

    public int headerCount() {
        return size();
    }

    public String name(int index) {
        int nameIndex = index * 2;
        if (nameIndex < 0 || nameIndex >= namesAndValues.length) {
            return null;
        }
        return namesAndValues[nameIndex];
    }

    public String headerName(int index) {
        return name(index);
    }

    public String value(int index) {
        int valueIndex = index * 2 + 1;
        if (valueIndex < 0 || valueIndex >= namesAndValues.length) {
            return null;
        }
        return namesAndValues[valueIndex];
    }

    public String headerValue(int index) {
        return value(index);
    }

    public String key(int index) {
        return value(index);
    }

    /** Returns all values of the field {@code name}. */
    public List<String> values(String name) {
        List<String> result = null;
        for (int i = 0, size = size(); i < size; i++) {
            if (name.equalsIgnoreCase(name(i))) {
                if (result == null) {
                    result = new ArrayList<>(2);
                }
                result.add(value(i));
            }
        }
        return result != null ? Collections.unmodifiableList(result) : Collections.<String>emptyList();
    }

    public List<String> getValues(String name) {
        return values(name);
    }

    public HeadersBuilder newBuilder() {
        HeadersBuilder result = new HeadersBuilder();
        Collections.addAll(result.namesAndValues, namesAndValues);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0, size = size(); i < size; i++) {
            result.append(name(i)).append(": ").append(value(i)).append("\n");
        }
        return result.toString();
    }
}
