package app.core;

public class GlobalValues {
    public static String label = "";
}
