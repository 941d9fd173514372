/*
 * Key made of an owner, two ints and an optional byte range. equals and hashCode use only the
 * owner and the bytes of extra, each compared null-safely. Two keys that differ only in major or
 * minor are therefore equal.
 */
package app.core;

public class CacheKey {
    /** The scale that the string-hiding code keeps here (StringDecoderC). */
    public static int scale;

    public final AddressNormalizer owner;
    public final int major;
    public final int minor;
    public final ByteRange extra;

    public CacheKey(AddressNormalizer owner, int n, int n2, ByteRange byteRange) {
        this.owner = owner;
        this.major = n;
        this.minor = n2;
        this.extra = byteRange;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && this.getClass() == object.getClass()) {
            CacheKey cacheKey = (CacheKey)object;
            AddressNormalizer owner = this.owner;
            if (owner != null ? !owner.equals(cacheKey.owner) : cacheKey.owner != null) {
                return false;
            }
            ByteRange extra = this.extra;
            if (extra != null) {
                // Compares the asBytes() results, not the ByteRange objects, so two different
                // ranges with equal content match.
                return cacheKey.extra != null && extra.asBytes().equals(cacheKey.extra.asBytes());
            }
            return cacheKey.extra == null;
        }
        return false;
    }

    public int hashCode() {
        AddressNormalizer owner = this.owner;
        // The hash is owner hash times 31 plus the hash of the extra bytes, with 0 for each null
        // part, which matches the fields used by equals.
        int n = (owner != null ? owner.hashCode() : 0) * 31;
        ByteRange extra = this.extra;
        return n + (extra != null ? extra.asBytes().hashCode() : 0);
    }
}
