/*
 * Relays download callbacks to the session that owns the target. Readiness is posted as a
 * ResultDispatcher2 to the owner's handler. A source change is instead reported straight to the
 * owner's progress listener on the calling thread, wrapped in a new DownloadException that carries
 * a message built at call time.
 */
package app.core;

public class EventPoster implements Zas {

    public final DownloadTarget target;

    public EventPoster(DownloadTarget target) {
        this.target = target;
    }

    @Override
    public void onReady() {
        DownloadSession.getHandler(this.target.owner).post(new ResultDispatcher2(this));
    }

    @Override
    public void onSourceChanged(final DownloadException exception) {
        final ProgressListener3 listener = DownloadSession.getListener(this.target.owner);
        // The message text is assembled per code point with CharCodec, adding a KeyTable entry
        // mixed with a key from KeySource and the position. The original exception is passed into
        // the new DownloadException along with it.
        short key = (short) (KeySource.seed() ^ 0xffffaa61);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.keys;
            codes[length] = codec.encode((keys[length % keys.length] ^ key + key + length) + decoded);
            length++;
        }
        String message = new String(codes, 0, length);
        listener.onSourceChanged(new DownloadException(message, exception));
    }
}
