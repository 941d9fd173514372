package app.core;

public final class qo {
    public static String Zs(String text, short key) {
        return text;
    }

    public static String Jt(String text, short key1, short key2) {
        return text;
    }

    public static String xt(String text, short key1, short key2) {
        return text;
    }
}
