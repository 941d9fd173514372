/*
 * Pending-result variant whose failed-result factory never returns: createFailedResult always
 * throws UnsupportedOperationException with a message built from code points.
 */
package app.core;

public final class UnsupportedResultHolder<R extends SessionProvider2>
        extends PendingResultBase<R> {
    public UnsupportedResultHolder(ApiClient client) {
        super(client);
    }

    @Override
    public final R createFailedResult(ErrorResult3 error) {
        // decode the exception message
        short key = (short)(KeyProviderI.key() ^ 0xffff81a9);
        int[] codes = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Each code point is raised by 2 * key + n before it is re-encoded.
            codes[n] = codec.encode(key + key + n + codec.decode(cp));
            ++n;
        }
        throw new UnsupportedOperationException(new String(codes, 0, n));
    }
}
