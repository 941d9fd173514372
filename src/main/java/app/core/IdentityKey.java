/*
 * Value key that compares its target by reference identity plus an int index, so equal but
 * distinct targets give distinct keys.
 */
package app.core;

public final class IdentityKey {
    public final Object target;
    public final int index;

    public IdentityKey(Object object, int n) {
        this.target = object;
        this.index = n;
    }

    public int hashCode() {
        // For example, an identity hash of 2 and index 3 give 131073. The product can overflow and
        // wrap, which changes only the hash spread, not equality.
        return System.identityHashCode(this.target) * 65535 + this.index;
    }

    public boolean equals(Object object) {
        boolean bl = object instanceof IdentityKey;
        boolean bl2 = false;
        if (!bl) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey)object;
        bl = bl2;
        if (this.target == identityKey.target) {
            bl = bl2;
            if (this.index == identityKey.index) {
                bl = true;
            }
        }
        return bl;
    }
}
