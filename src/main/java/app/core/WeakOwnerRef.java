/*
 * Weakly tracks the owning ProgressView together with an index and an attached flag.
 */
package app.core;

import java.lang.ref.WeakReference;

public class WeakOwnerRef {
    public final WeakReference<ProgressView> ownerRef;
    public boolean attached;
    public int index;

    public WeakOwnerRef(int index, ProgressView owner) {
        this.ownerRef = new WeakReference<>(owner);
        this.index = index;
    }

    public boolean isOwner(ProgressView owner) {
        // Identity check; it returns false once the owner is collected.
        return owner != null && ownerRef.get() == owner;
    }
}
