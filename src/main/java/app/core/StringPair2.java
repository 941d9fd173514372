/*
 * A message with two string fields, numbered 1 and 2, plus the superclass's extensions. Null or
 * empty strings are left out of both the size computation and the output. equals and hashCode
 * treat null and empty extensions as the same. Cloning goes through the superclass's
 * cloneExtensions.
 */
package app.core;

import java.io.IOException;

public final class StringPair2 extends ExtendableMessage2 implements Cloneable {
    public static volatile StringPair2[] EMPTY_ARRAY;
    public String firstValue;
    public String secondValue;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringPair2)) {
            return false;
        }
        StringPair2 other = (StringPair2) o;
        // Null and "" count as different here, even though both are skipped when serialising.
        if (this.firstValue == null) {
            if (other.firstValue != null) {
                return false;
            }
        } else if (!this.firstValue.equals(other.firstValue)) {
            return false;
        }
        if (this.secondValue == null) {
            if (other.secondValue != null) {
                return false;
            }
        } else if (!this.secondValue.equals(other.secondValue)) {
            return false;
        }
        // Null and empty extensions compare equal; otherwise the two extensions must be equal.
        if (this.extensions != null && !this.extensions.isEmpty()) {
            return this.extensions.equals(other.extensions);
        }
        return other.extensions == null || other.extensions.isEmpty();
    }

    public StringPair2() {
        this.firstValue = "";
        this.secondValue = "";
        this.extensions = null;
        this.cachedSize = -1;
    }

    /**
     * Uses double-checked locking on ProtoUtil.lock. The volatile field lets the first, unlocked
     * check see a fully built array.
     */
    public static StringPair2[] emptyArray() {
        if (EMPTY_ARRAY == null) {
            synchronized (ProtoUtil.lock) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new StringPair2[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    @Override
    public final int computeSerializedSize() {
        // Must skip exactly the fields that writeTo skips, or the reported size will not match the
        // bytes written.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.firstValue != null && !this.firstValue.equals("")) {
            computeSerializedSize += CodedOutput.computeStringSize(1, this.firstValue);
        }
        if (this.secondValue != null) {
            if (!this.secondValue.equals("")) {
                computeSerializedSize += CodedOutput.computeStringSize(2, this.secondValue);
            }
        }
        return computeSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutput output) throws IOException {
        if (this.firstValue != null && !this.firstValue.equals("")) {
            output.writeString(1, this.firstValue);
        }
        if (this.secondValue != null) {
            if (!this.secondValue.equals("")) {
                output.writeString(2, this.secondValue);
            }
        }
        // The superclass's output is written after fields 1 and 2.
        super.writeTo(output);
    }

    @Override
    public final int hashCode() {
        int i;
        int hashCode = (((getClass().getName().hashCode() + 527) * 31) + (this.firstValue == null ? 0 : this.firstValue.hashCode())) * 31;
        if (this.secondValue == null) {
            i = 0;
        } else {
            i = this.secondValue.hashCode();
        }
        // Empty extensions hash as 0, matching equals, which treats them like null.
        return ((i + hashCode) * 31) + ((this.extensions == null || this.extensions.isEmpty()) ? 0 : this.extensions.hashCode());
    }

    private final StringPair2 cloneInstance() {
        try {
            // Calls the superclass's cloneExtensions directly. This class's override calls clone,
            // which calls back here, so using it would recurse. A CloneNotSupportedException is
            // turned into an AssertionError.
            return (StringPair2) super.cloneExtensions();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return cloneInstance();
    }

    @Override
    public final ProtoMessage3 copy() throws CloneNotSupportedException {
        return (StringPair2) clone();
    }

    @Override
    public final ExtendableMessage2 cloneExtensions() throws CloneNotSupportedException {
        return (StringPair2) clone();
    }
}
