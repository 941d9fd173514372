package app.core;

/** One field of a request's or response's header: its name and value. */
public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String key() {
        return name;
    }

    public String value() {
        return value;
    }

    public String getHeaderName() {
        return name;
    }

    public String getHeaderValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Header)) {
            return false;
        }
        Header header = (Header) o;
        return ObjectHashHelper.equal(name, header.name) && ObjectHashHelper.equal(value, header.value);
    }

    @Override
    public int hashCode() {
        return ObjectHashHelper.hash(name, value);
    }

    @Override
    public String toString() {
        return (name != null ? name : "") + ": " + (value != null ? value : "");
    }
}
