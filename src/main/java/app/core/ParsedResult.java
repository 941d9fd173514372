package app.core;

/** A link read from a scanned code, with its title when the code gave one. */
public final class ParsedResult extends BaseRecord {
    public final String uri;
    public final String title;

    public ParsedResult(String uri, String title) {
        super(Delimiters.URI);
        this.uri = uri;
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getDisplayText() {
        StringBuilder result = new StringBuilder(30);
        appendTo(title, result);
        appendTo(uri, result);
        return result.toString();
    }
}
