package app.core;

/** Reports an error that the caller handles otherwise: writes the throwable and its trace to the error output. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
