/*
 * Protocol-buffer style message with a bytes field 1, a repeated bytes field 2 and a string field
 * 4, plus extensions handled by the superclass. writeTo and computeSerializedSize use the same
 * skip rules: they leave out an empty payload, null chunks, and a null or empty text, so the
 * computed size matches what is written. clone, copy and cloneExtensions all lead to deepCopy.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;

public final class PayloadMessage2 extends ExtendableMessage2 implements Cloneable {
    /**
     * Starts as the shared empty array; field 1 is skipped while its contents equal that empty
     * array.
     */
    public byte[] payload = EmptyArrays.BYTES;
    public boolean flag_ = false;
    public byte[][] chunks_ = EmptyArrays.BYTE_ARRAYS;
    public String text_ = "";

    public PayloadMessage2() {
        extensions = null;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutput CodedOutput) throws IOException {
        if (!Arrays.equals(this.payload, EmptyArrays.BYTES)) {
            CodedOutput.writeBytes(1, this.payload);
        }
        if (this.chunks_ != null && this.chunks_.length > 0) {
            for (int i = 0; i < this.chunks_.length; i++) {
                byte[] chunk = this.chunks_[i];
                // Null entries are skipped, so they neither write a field 2 record nor count
                // toward the size.
                if (chunk != null) {
                    CodedOutput.writeBytes(2, chunk);
                }
            }
        }
        if (this.text_ != null && !this.text_.equals("")) {
            CodedOutput.writeString(4, this.text_);
        }
        // Extensions are written last, after fields 1, 2 and 4.
        super.writeTo(CodedOutput);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    @Override
    public final ExtendableMessage2 cloneExtensions() throws CloneNotSupportedException {
        return (PayloadMessage2) clone();
    }

    private final PayloadMessage2 deepCopy() {
        try {
            // Starts from super.cloneExtensions, then clones only the outer chunks array. Array
            // clone is shallow, so swapping an element in the copy leaves this message alone, but
            // the inner byte arrays stay shared.
            PayloadMessage2 copy = (PayloadMessage2) super.cloneExtensions();
            if (this.chunks_ != null && this.chunks_.length > 0) {
                copy.chunks_ = (byte[][]) this.chunks_.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // A CloneNotSupportedException is treated as impossible and surfaces as
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public final ProtoMessage3 copy() throws CloneNotSupportedException {
        return (PayloadMessage2) clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PayloadMessage2)) {
            return false;
        }
        PayloadMessage2 other = (PayloadMessage2) obj;
        if (!Arrays.equals(this.payload, other.payload)) {
            return false;
        }
        // Text is compared null-safely, so two null texts count as equal.
        if (this.text_ == null) {
            if (other.text_ != null) {
                return false;
            }
        } else if (!this.text_.equals(other.text_)) {
            return false;
        }
        if (!ProtoUtil.equalByteArrayArrays(this.chunks_, other.chunks_)) {
            return false;
        }
        // A null extension map and an empty one count as equal.
        if (this.extensions == null || this.extensions.isEmpty()) {
            return other.extensions == null || other.extensions.isEmpty();
        } else {
            return this.extensions.equals(other.extensions);
        }
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier mix over class name, payload, text, chunks, a fixed 1237 term and
        // extensions. Empty extensions hash as 0 so that hashing agrees with equals.
        int hash = (((((getClass().getName().hashCode() + 527) * 31) + Arrays.hashCode(this.payload)) * 31) + (this.text_ == null ? 0 : this.text_.hashCode())) * 31;
        byte[][] chunks = this.chunks_;
        return ((((hash + ProtoUtil.hashByteArrays(chunks)) * 31) + 1237) * 31) + ((this.extensions == null || this.extensions.isEmpty()) ? 0 : this.extensions.hashCode());
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!Arrays.equals(this.payload, EmptyArrays.BYTES)) {
            size += CodedOutput.computeBytesSize(1, this.payload);
        }
        if (this.chunks_ != null && this.chunks_.length > 0) {
            int i = 0;
            int i2 = 0;
            // i totals the chunk sizes without tags and i2 counts the non-null chunks. Each chunk
            // adds one tag byte, so two chunks add both sizes plus 2.
            for (int i3 = 0; i3 < this.chunks_.length; i3++) {
                byte[] chunk = this.chunks_[i3];
                if (chunk != null) {
                    i2++;
                    i += CodedOutput.computeBytesSizeNoTag(chunk);
                }
            }
            size = size + i + (i2 * 1);
        }
        // A null or empty text adds nothing, matching writeTo.
        if (this.text_ == null || this.text_.equals("")) {
            return size;
        }
        return size + CodedOutput.computeStringSize(4, this.text_);
    }
}
