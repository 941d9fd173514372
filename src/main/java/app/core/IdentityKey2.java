/*
 * Map key that matches on the referenced object's identity, not its equals, plus an int tag; two
 * keys are equal only if they hold the same reference and the same tag.
 */
package app.core;

public final class IdentityKey2 {
    public final Object identity;

    public final int tag;

    public IdentityKey2(Object obj, int i) {
        this.identity = obj;
        this.tag = i;
    }

    @Override
    public final int hashCode() {
        int identityHashCode = System.identityHashCode(this.identity);
        return (identityHashCode * 65535) + this.tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey2)) {
            return false;
        }
        IdentityKey2 idKey = (IdentityKey2) obj;
        return this.identity == idKey.identity && this.tag == idKey.tag;
    }
}
