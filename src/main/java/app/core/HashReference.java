package app.core;

public class HashReference {
    public static String value = "";
}
