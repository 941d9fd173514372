/*
 * Handles the result of a firmware lookup for the controller's connected hardware and decides
 * whether an update prompt is needed. On success it resets progress to zero, reports a
 * DownloadException when no info came back, and otherwise logs both version pairs. It then
 * compares the app firmware and bootloader versions case-insensitively with the controller's
 * session. A difference, or a set override flag, goes to the controller's message display, and a
 * match completes the progress view. On error it logs the failure and reports a DownloadException
 * that wraps it.
 */
package app.core;

public class FirmwareUpdater implements ResultCallback9<FirmwareInfo> {
    public final VideoController controller;

    public FirmwareUpdater(VideoController videoController) {
        this.controller = videoController;
    }

    @Override // app.core.ResultCallback9
    public void onSuccess(FirmwareInfo firmwareInfo) {
        // Progress is set to zero before any branch, so every outcome below is reported after that
        // reset.
        VideoController.getProgressView(this.controller).onProgress(0.0f, ReflectionUtil.decodeString("", (short) (RandomState.getSeed() ^ 0x439D)));
        // A null result is reported as a failure whose message ends with the session's hardware
        // value, and processing stops there.
        if (firmwareInfo == null) {
            StatusListener2 progressView = VideoController.getProgressView(this.controller);
            StringBuilder builder = new StringBuilder();
            // inline string decoding
            short seed = (short) (KeyProviderI.getSeed() ^ 0xffff8057);
            short offset = (short) (KeyProviderI.getSeed() ^ 0xffff92bc);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.fromIndex(codec.toIndex(codePoint) - (seed + count) - offset);
                count++;
            }
            String message = builder.append(new String(chars, 0, count)).append(VideoController.getSession(this.controller).hardware).toString();
            progressView.onResult(new DownloadException(message));
            return;
        }
        String prefix = Utils2.decodeTriple("", (short) (KeyProviderY.getSeed() ^ 0x5e87));
        String name = VideoController.getSession(this.controller).version;
        String separator = CryptoUtil2.decodeWithSeed("", (short) (SeedProvider.getSeed() ^ 0x5c32));
        Logger3.debug(prefix + name + separator + VideoController.getSession(this.controller).bootloaderVersion);
        Logger3.debug(CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ 0xfffff97d), (short) (SeedState.getSeed() ^ 0xffffd457)) + firmwareInfo.firmwareAppVersion + separator + firmwareInfo.bootloaderVersion);
        // equalsIgnoreCase treats, for example, "1.2.A" and "1.2.a" as the same version. The two
        // flags are computed separately so the message display learns which component changed.
        boolean firmwareDiffers = !firmwareInfo.firmwareAppVersion.equalsIgnoreCase(VideoController.getSession(this.controller).version);
        boolean bootloaderDiffers = !firmwareInfo.bootloaderVersion.equalsIgnoreCase(VideoController.getSession(this.controller).bootloaderVersion);
        // If either component differs, the real flags are passed on. Otherwise the override flag
        // forces both to true even though the versions match. Only when neither applies does the
        // flow complete without a prompt.
        if (firmwareDiffers || bootloaderDiffers) {
            VideoController.showMessage(this.controller, firmwareInfo.location, firmwareDiffers, bootloaderDiffers);
        } else if (FeatureFlags.ENABLE_FIRMWARE_OVERRIDE.isSet(VideoController.getContext(this.controller))) {
            VideoController.showMessage(this.controller, firmwareInfo.location, true, true);
        } else {
            VideoController.getProgressView(this.controller).onComplete();
        }
    }

    @Override // app.core.ResultCallback9
    public void onError(HttpErrorException e) {
        // inline string decoding
        short logSeed = (short) (KeyProviderB.getSeed() ^ 0xffff8965);
        short logStep = (short) (KeyProviderB.getSeed() ^ 0xffffeba5);
        int[] logChars = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logCount = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            short[] table = DecodeTable.KEYS;
            logChars[logCount] = codec.fromIndex((table[logCount % table.length] ^ logSeed + logSeed + logCount * logStep) + index);
            logCount++;
        }
        // The received HttpErrorException is logged here and is also passed as the cause of the
        // DownloadException reported below.
        Logger3.errorWithThrowable(new String(logChars, 0, logCount), e);
        StatusListener2 progressView = VideoController.getProgressView(this.controller);
        short messageSeed = (short) (SeedProvider.getSeed() ^ 0x5341);
        short messageStep = (short) (SeedProvider.getSeed() ^ 0x46);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageCount = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            messageChars[messageCount] = codec.fromIndex((messageCount * messageStep ^ messageSeed) + codec.toIndex(codePoint));
            messageCount++;
        }
        String message = new String(messageChars, 0, messageCount);
        progressView.onResult(new DownloadException(message, e));
    }
}
