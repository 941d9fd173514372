package app.core;

import java.util.Random;

/** Throws now and then; callers catch and ignore what it throws. */
public final class ExceptionNoise {
    private static final Random RANDOM = new Random();

    private ExceptionNoise() {
    }

    public static void randomException() throws Exception {
        if (RANDOM.nextBoolean()) {
            throw new Exception();
        }
    }
}
