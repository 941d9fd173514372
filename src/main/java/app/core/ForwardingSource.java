/*
 * Base class for stream sources that pass read, timeout and close straight through to a wrapped
 * source, so subclasses override only what they change. toString joins the class's simple name, a
 * decoded prefix, the delegate's own text and a decoded suffix.
 */
package app.core;

import java.io.IOException;

public abstract class ForwardingSource implements StreamSource2 {
    public final StreamSource2 delegate;

    public final StreamSource2 getDelegate() {
        return this.delegate;
    }

    public ForwardingSource(StreamSource2 delegate2) {
        // A null delegate is rejected here, so the forwarding methods can use it without checks.
        if (delegate2 == null) {
            throw new IllegalArgumentException(CryptoUtil2.decodeXorString("", (short) (KeyProviderI.getKey() ^ 0xffff92b8)));
        }
        this.delegate = delegate2;
    }

    @Override
    public long read(Buffer3 buffer, long byteCount) throws IOException {
        // Returns the delegate's result unchanged, so byte counts and end-of-stream signals come
        // from the wrapped source.
        return this.delegate.read(buffer, byteCount);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(getClass().getSimpleName());
        // Decodes the text placed before the delegate.
        short shift = (short) (MaskProvider.mask() ^ 0x8af);
        short offset = (short) (MaskProvider.mask() ^ 0x1ba);
        int[] codes = new int["".length()];
        StringScanner scanner = new StringScanner("");
        int i = 0;
        while (scanner.hasMore()) {
            int codePoint = scanner.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // Each character code is moved by offset minus (shift plus its position), so the
            // amount subtracted grows by one per character.
            codes[i] = mapper.fromCode(mapper.toCode(codePoint) - (shift + i) + offset);
            i++;
        }
        StringBuilder withDelegate = builder.append(new String(codes, 0, i)).append(this.delegate.toString());
        // Decodes the text placed after the delegate.
        short shift2 = (short) (MaskProvider.mask() ^ 0x4e91);
        short offset2 = (short) (MaskProvider.mask() ^ 0x6707);
        int[] codes2 = new int["".length()];
        StringScanner scanner2 = new StringScanner("");
        int j = 0;
        while (scanner2.hasMore()) {
            int codePoint = scanner2.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // Here each character code is moved forward by shift2 plus its position plus offset2.
            codes2[j] = mapper.fromCode(shift2 + j + mapper.toCode(codePoint) + offset2);
            j++;
        }
        return withDelegate.append(new String(codes2, 0, j)).toString();
    }
}
