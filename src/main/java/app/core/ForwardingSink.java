/*
 * Sink decorator that forwards write, flush, timeout and close to a wrapped Sink; subclasses
 * override single calls to observe or change data on its way to the delegate.
 */
package app.core;

import java.io.IOException;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink sink) {
        // A null delegate is rejected at construction with IllegalArgumentException, so the
        // forwarding methods can use delegate without checking; the message text comes from
        // TextDecoder.decode with two seed-derived keys.
        if (sink == null) {
            throw new IllegalArgumentException(TextDecoder.decode("",
                    (short) (SeedState.getSeed() ^ 0xffffad30), (short) (SeedState.getSeed() ^ 0xffffec50)));
        }
        this.delegate = sink;
    }

    public final Sink getDelegate() {
        return this.delegate;
    }

    @Override
    public void write(Buffer3 buffer3, long j) throws IOException {
        // Passes the buffer and byte count through unchanged; any IOException from the delegate
        // reaches the caller.
        this.delegate.write(buffer3, j);
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        // Closes the delegate as well; the wrapper holds no state of its own to release.
        this.delegate.close();
    }

    @Override
    public String toString() {
        // The result is the subclass's simple name, then text from the first code-point loop, then
        // the delegate's own toString, then text from the second loop; each loop maps every code
        // point through CharCodec using its index and seed-derived values.
        StringBuilder append = new StringBuilder().append(getClass().getSimpleName());
        short key = (short) (KeySource.key() ^ 0xffffe665);
        short step = (short) (KeySource.key() ^ 0xffffd6b2);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int next = codePointIterator.next();
            CharCodec of = CharCodec.of(next);
            iArr[i] = of.encode((i * step ^ key) + of.offset(next));
            i++;
        }
        append = append.append(new String(iArr, 0, i)).append(this.delegate.toString());
        short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 11090);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int next2 = codePointIterator2.next();
            CharCodec of2 = CharCodec.of(next2);
            iArr2[i2] = of2.encode(fallbackInt + fallbackInt + i2 + of2.offset(next2));
            i2++;
        }
        return append.append(new String(iArr2, 0, i2)).toString();
    }
}
