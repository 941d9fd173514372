package app.core;

/** What the code runs on. */
public final class Platform {
    private Platform() {
    }

    /** Whether this is an Android runtime (Dalvik or ART) rather than a desktop JVM. */
    public static boolean isAndroid() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }
}
