/*
 * Passes progress events from a load operation to the host's controller. A ready event logs and
 * starts a progress animation on the host's label. Progress updates are mapped into a fixed band
 * of the progress view. A source change is logged with its exception and then forwarded to the
 * same view.
 */
package app.core;

/**
 * Reports progress of the host's operation to its progress view.
 */
public class AnimationStep implements ProgressListener3 {

    public final LoadHolder host;

    public AnimationStep(LoadHolder host) {
        this.host = host;
    }

    @Override
    public void onReady() {
        Logger3.verbose(CryptoUtil2.decodeOffsetString("", (short)(KeySource.key() ^ 0xffffb472), (short)(KeySource.key() ^ 0xfffff3db)));
        LoadController.animateProgress(host.controller, host.label, 0.6F, 0.35F);
    }

    @Override
    public void onProgress(float progress) {
        // Scales progress into a band starting at 0.25: progress 0 gives 0.25, 0.5 gives 0.425,
        // and 1 gives 0.6.
        LoadController.getProgressView(host.controller).setProgress(0.25F + 0.35F * progress, AppUtils.decodeStringOffset("", (short)(KeySource.key() ^ 0xffffa9ae)));
    }

    @Override
    public void onSourceChanged(DownloadException message) {
        // The log message is built by raising each code point by the offset plus its index.
        short offset = (short)(SecureRandomSource.getSeedInt() ^ 0x1054);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromValue(offset + index + codec.toValue(codePoint));
            index++;
        }
        // Logging happens before forwarding, so the exception is recorded even if the view's
        // handler throws.
        Logger3.errorWithThrowable(new String(codes, 0, index), message);
        LoadController.getProgressView(host.controller).onSourceChanged(message);
    }
}
