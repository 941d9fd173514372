package app.core;

public final class uct {
    private static final uct INSTANCE = new uct();

    public int bJe(int value) {
        return value;
    }

    public int PJe(int value) {
        return value;
    }

    public static uct Xs(int codePoint) {
        return INSTANCE;
    }
}
