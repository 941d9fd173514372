package app.core;

/**
 * Switch table of the generated messages' dynamic method: index = method code - 1, value = the case that handles it
 * (codes as in GeneratedMessageLite2: 1 get memoized is-initialized, 2 set it, 3 build message info, 4 new mutable
 * instance, 5 new builder, 6 get default instance, 7 get parser).
 */
public final class MethodCaseTable {
    public static final int[] cases = {6, 7, 3, 1, 2, 4, 5};

    private MethodCaseTable() {
    }
}
