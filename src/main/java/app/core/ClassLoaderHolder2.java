/*
 * Abstract parcelable base with a per-instance enabled flag and static accessors guarded by one
 * shared lock. Both static getters return null while holding the lock, and isSupported returns
 * true for any feature name. Subclasses supply checkFlag.
 */
package app.core;

public abstract class ClassLoaderHolder2 extends AbstractSafeParcelable implements ParcelableValue {
    public final static Object lock = new Object();

    public static Integer cachedInteger = null;
    public static ClassLoader classLoader = null;

    /**
     * Starts false and changes only through setEnabled.
     */
    public boolean enabled = false;

    public static ClassLoader getClassLoader() {
        synchronized (lock) {
            return null;
        }
    }

    public static Integer getInteger() {
        synchronized (lock) {
            return null;
        }
    }

    public abstract boolean checkFlag(int arg1);

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static boolean isSupported(String featureName) {
        getClassLoader();
        return true;
    }
}
