package app.core;

/**
 * Called before each activity start; the callers ignore what it throws. It holds nothing to refresh here.
 */
public class PayloadLoader {
    public static void refreshEntries() {
    }
}
