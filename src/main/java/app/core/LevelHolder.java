package app.core;

public class LevelHolder {
    public static int level = 0;
}
