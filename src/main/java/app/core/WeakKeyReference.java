/*
 * Weak reference to a StreamAllocation that also holds a strong key, so the entry stays
 * identifiable after the referent is cleared.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class WeakKeyReference extends WeakReference<StreamAllocation> {

    public final Object key;

    public WeakKeyReference(StreamAllocation allocation, Object key) {
        super(allocation);
        this.key = key;
    }
}
