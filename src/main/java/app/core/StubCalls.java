/*
 * Fixed-result static entry points: every method ignores its arguments and returns null, 0 or
 * nothing, with no side effects.
 */
package app.core;

public class StubCalls {
    /**
     * T is inferred at the call site, so the null return fits any reference type. Callers must
     * handle null, and unboxing it into a primitive throws NullPointerException.
     */
    public static <T> T invokeRef(int optionId, long itemId, long code, Object arg1) {
        return null;
    }

    /**
     * Each int variant returns 0 for any input, whatever the optionId.
     */
    public static int invokeIntA(int optionId, long itemId, long code, Object arg1) {
        return 0;
    }

    public static <T> T invokeRefB(int optionId, Object arg0, Object arg1) {
        return null;
    }

    public static int invokeIntB(int optionId) {
        return 0;
    }

    public static <T> T invokeRefC(int optionId, long itemId, Object arg1) {
        return null;
    }

    public static <T> T invokeRefD(int optionId) {
        return null;
    }

    public static <T> T invokeRefE(Object arg0) {
        return null;
    }

    public static int invokeIntC(Object arg0) {
        return 0;
    }

    public static int invokeIntD(int optionId, long itemId, Object arg1) {
        return 0;
    }

    public static <T> T invokeRefF(int optionId, Object arg0, Object arg1, Object arg2, Object arg3) {
        return null;
    }

    public static int invokeIntE(int optionId, Object arg0, Object arg1) {
        return 0;
    }

    /**
     * The void variants do nothing at all.
     */
    public static void invokeVoidA(int optionId) {
    }

    public static int invokeIntF(int optionId, Object arg0, Object arg1, Object arg2, Object arg3) {
        return 0;
    }

    public static void invokeVoidB(Object arg0) {
    }
}
