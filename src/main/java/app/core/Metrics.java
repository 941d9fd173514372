package app.core;

public class Metrics {
    public static double threshold = 0.0d;
}
