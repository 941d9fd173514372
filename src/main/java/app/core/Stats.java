package app.core;

public class Stats {
    public static int count = 0;
}
