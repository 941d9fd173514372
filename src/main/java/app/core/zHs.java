package app.core;

public final class zHs {
    private final String text;
    private int index;

    public zHs(String text) {
        this.text = text;
    }

    public boolean FVY() {
        return index < text.length();
    }

    public int fVY() {
        int codePoint = text.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }
}
