/*
 * Sends tasks to one shared executor created when the class loads. Tasks tagged 3 must first pass
 * a ThrottleGate; when it refuses, a debug message is logged and the task is dropped. Every other
 * tag, and any tag-3 task the gate admits, runs as a DispatchTask on the executor.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class TaskDispatcher {
    public static final ExecutorService executor;
    static {
        // A single pool is shared by every TaskDispatcher instance, because it is created once in
        // the static initializer.
        executor = SinkHolder.get().createPool(2, FlagTable.PRIMARY_FLAG);
    }
    /**
     * Each dispatcher has its own gate, so the throttling applies per instance, not across
     * instances.
     */
    public ThrottleGate limiter = new ThrottleGate(0.03333333333333333);
    public LogManager cache;

    public TaskDispatcher(Context ctx) throws Throwable {
        this.cache = new LogManager(ctx);
    }

    // Método que despacha a ação em uma thread separada
    public final void dispatch(final int tag, final SettingsMessage3 message) {
        if (tag == 3) { // Verifica se o tag é 3
            // A refused tag-3 task returns without reaching the executor, so it is never run
            // later.
            if (!limiter.tryAcquire()) {
                Object[] args = new Object[0];
                short key = (short) (KeyProviderI.getSeed() ^ 0xffffebfb);
                int[] chars = new int["".length()];
                // Rebuild the message text one code point at a time.
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    chars[count] = shifter.fromValue((key ^ count) + shifter.toValue(codePoint));
                    count++;
                }
                Logger4.logDebug(new String(chars, 0, count), args);
                return;
            }
        }
        executor.execute(new DispatchTask(TaskDispatcher.this, tag, message));
    }

    /**
     * A static accessor for the dispatcher's LogManager, the one built from the Context in the
     * constructor.
     */
    public static LogManager cacheOf(TaskDispatcher dispatcher) {
        return dispatcher.cache;
    }
}
