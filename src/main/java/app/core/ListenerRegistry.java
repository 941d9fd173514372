/*
 * Tracks pending results and task sources that a connection-level event should fail, each stored
 * with a flag. Both maps are synchronized and weak-keyed, so an entry disappears once its key is
 * collected. Each entry also gets a completion listener built with this registry. dispatch copies
 * the maps under their locks and fails the copied entries. notifyFinished fails only entries whose
 * flag is true, while reportMessage fails every entry with a status built from the type and
 * message.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerRegistry {
    /**
     * Value is the per-entry flag that decides whether a non-shutdown dispatch fails that entry.
     */
    public final Map<PendingResultBase<?>, Boolean> observers =
            Collections.synchronizedMap(new WeakHashMap());
    public final Map<Owner<?>, Boolean> taskListeners =
            Collections.synchronizedMap(new WeakHashMap());

    public final void addObserver(PendingResultBase<? extends SessionProvider2> observer, boolean useThread) {
        this.observers.put(observer, Boolean.valueOf(useThread));
        // An ObserverRemover2 holding this registry and the observer is added as the observer's
        // listener.
        observer.addListener(new ObserverRemover2(this, observer));
    }

    public final <T> void addTaskListener(Owner<T> taskListener, boolean useThread) {
        this.taskListeners.put(taskListener, Boolean.valueOf(useThread));
        // A ListenerRemover holding this registry and the owner is attached as the task's success
        // listener.
        taskListener.getTask().addOnSuccessListener(new ListenerRemover(this, taskListener));
    }

    public final boolean hasListeners() {
        // True when either map holds at least one entry.
        return (this.observers.isEmpty() && this.taskListeners.isEmpty()) ? false : true;
    }

    public final void notifyFinished() {
        // Shutdown is false, so only entries flagged true are failed, each with unavailableStatus.
        dispatch(false, ClientRequestManager.unavailableStatus);
    }

    public final void reportMessage(int type, String message) {
        // The text starts with a fixed prefix; only types 1 and 3 add type-specific text, and
        // other types add nothing.
        StringBuilder mDataBuilder = new StringBuilder(CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ -4217), (short) (SeedState.getSeed() ^ -14785)));
        if (type == 1) {
            // decode the obfuscated text for this message type
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 15650);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - (key + key + index));
                index++;
            }
            mDataBuilder.append(new String(codes, 0, index));
        } else if (type == 3) {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 24429);
            short step = (short) (SecureRandomSource.getSeedInt() ^ 21542);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - (index * step ^ key));
                index++;
            }
            mDataBuilder.append(new String(codes, 0, index));
        }
        // A non-null message is appended after further fixed text.
        if (message != null) {
            mDataBuilder.append(CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderB.getKey() ^ -7537))).append(message);
        }
        // Shutdown is true, so every registered entry is failed with status code 20 and the built
        // text.
        dispatch(true, new ErrorResult3(20, mDataBuilder.toString()));
    }

    private final void dispatch(boolean shutdown, ErrorResult3 error) {
        Map copyObservers;
        // Each copy is taken under that map's own lock, as iterating a synchronized map requires.
        // Entries are then failed from the copies, so callbacks that remove entries cannot disturb
        // the iteration.
        synchronized (this.observers) {
            copyObservers = new HashMap(this.observers);
        }
        Map copyTaskListeners;
        synchronized (this.taskListeners) {
            copyTaskListeners = new HashMap(this.taskListeners);
        }
        for (Map.Entry entry : (Set<Map.Entry>) copyObservers.entrySet()) {
            if (shutdown || ((Boolean) entry.getValue()).booleanValue()) {
                ((PendingResultBase) entry.getKey()).setFailure(error);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) copyTaskListeners.entrySet()) {
            if (shutdown || ((Boolean) entry2.getValue()).booleanValue()) {
                ((Owner) entry2.getKey()).trySetException(new ApiException(error));
            }
        }
    }

    /**
     * Both static accessors return the live maps, not copies.
     */
    public static Map getObservers(ListenerRegistry ees) {
        return ees.observers;
    }

    public static Map getTaskListeners(ListenerRegistry ees) {
        return ees.taskListeners;
    }
}
