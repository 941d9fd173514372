package app.core;

/** Conditions that the junk code of {@link RetryTask} asks of its state. */
public final class Predicates {
    private Predicates() {
    }

    public static boolean test(boolean flag) {
        return flag;
    }

    public static boolean holds(int value) {
        return value != 0;
    }
}
