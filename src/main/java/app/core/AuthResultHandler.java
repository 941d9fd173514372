/*
 * Compares a received FirmwareInfo with the stored one and tells an Emitter whether either version
 * changed. A null result fails the emitter with a GeneralException whose message ends with the
 * stored hardware value. A non-null result is compared on firmware app version and bootloader
 * version, logged, and then routed to onChanged or onUnchanged. A request error is logged and
 * passed to fail, wrapped with the error as its cause.
 */
package app.core;

public class AuthResultHandler implements ResultCallback9<FirmwareInfo> {
    public final Emitter callback;
    public final FirmwareInfo authState;
    public final RequestDispatcher2 dispatcher;

    public AuthResultHandler(RequestDispatcher2 requestDispatcher, Emitter emitter, FirmwareInfo firmwareInfo) {
        this.dispatcher = requestDispatcher;
        this.callback = emitter;
        this.authState = firmwareInfo;
    }

    @Override
    public void handleResult(FirmwareInfo authResultCallback) {
        // A null result counts as a failure, not as an unchanged outcome, so neither onChanged nor
        // onUnchanged is reached for it.
        if (authResultCallback == null) {
            Emitter emitter = this.callback;
            StringBuilder builder = new StringBuilder();
            short seed = (short) (KeyProviderB.get() ^ 0xfffff94f);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each output code point is the input value shifted by three times the seed plus
                // its index, then mapped back through the same codec.
                codePoints[i] = codec.fromValue(seed + seed + seed + i + codec.toValue(codePoint));
                i++;
            }
            String text = builder.append(new String(codePoints, 0, i)).append(this.authState.hardware).toString();
            emitter.fail(new GeneralException(text));
            return;
        }
        // Both comparisons ignore case, so "1.2A" and "1.2a" count as equal. The version fields of
        // the result must be non-null for equalsIgnoreCase to be called on them.
        boolean firmwareChanged = !authResultCallback.firmwareAppVersion.equalsIgnoreCase(this.authState.version);
        boolean bootloaderChanged = !authResultCallback.bootloaderVersion.equalsIgnoreCase(this.authState.bootloaderVersion);
        StringBuilder builder = new StringBuilder();
        short seed = (short) (SecureRandomSource2.get() ^ 0x1b71);
        short offset = (short) (SecureRandomSource2.get() ^ 0x2b4f);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted up by the seed plus its index and down by the offset.
            codePoints[i] = codec.fromValue(seed + i + codec.toValue(codePoint) - offset);
            i++;
        }
        Logger3.debug(builder.append(new String(codePoints, 0, i)).append(firmwareChanged)
                .append(StringCodec.decode("", (short) (SecureRandomSource.get() ^ 0x53d6))).append(bootloaderChanged)
                .toString());
        // A difference in either version is enough to report a change. onUnchanged is called only
        // when both versions match.
        if (firmwareChanged || bootloaderChanged) {
            this.callback.onChanged(authResultCallback);
        } else {
            this.callback.onUnchanged(authResultCallback);
        }
    }

    @Override
    public void onError(HttpErrorException error) {
        short seed = (short) (KeySource.get() ^ 0xfffffe43);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
            i++;
        }
        String str = new String(codePoints, 0, i);
        // The error is logged before the emitter is failed. The same text becomes the exception
        // message, with the error as its cause.
        Logger3.wtfWithException(str, error);
        this.callback.fail(new GeneralException(str, error));
    }
}
