package app.core;

/**
 * Builder for {@link ScanConfig}. The defaults scan in low-power mode, report every match at
 * once, match aggressively and use the hardware offloads that the adapter has.
 */
public final class ScanConfigBuilder {
    public int scanMode = 0;
    public int callbackType = 1;
    public long reportDelayMillis = 0;
    public int matchMode = 1;
    public int numOfMatches = 3;
    public boolean legacy = true;
    public int phy = 255;
    public boolean useHardwareFilteringIfSupported = true;
    public boolean useHardwareBatchingIfSupported = true;
    public boolean useHardwareCallbackTypesIfSupported = true;
    public long matchLostDeviceTimeout = 10000L;
    public long matchLostTaskInterval = 10000L;

    public ScanConfigBuilder setLevel(int scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    public ScanConfigBuilder setMode(int callbackType) {
        this.callbackType = callbackType;
        return this;
    }

    public ScanConfigBuilder setTimeout(long reportDelayMillis) {
        this.reportDelayMillis = reportDelayMillis;
        return this;
    }

    public ScanConfigBuilder setConcurrency(int matchMode) {
        this.matchMode = matchMode;
        return this;
    }

    public ScanConfigBuilder setRetries(int numOfMatches) {
        this.numOfMatches = numOfMatches;
        return this;
    }

    public ScanConfigBuilder setEnabled(boolean legacy) {
        this.legacy = legacy;
        return this;
    }

    public ScanConfigBuilder setFlags(int phy) {
        this.phy = phy;
        return this;
    }

    public ScanConfigBuilder setOffloadFiltering(boolean use) {
        this.useHardwareFilteringIfSupported = use;
        return this;
    }

    public ScanConfigBuilder setOffloadBatching(boolean use) {
        this.useHardwareBatchingIfSupported = use;
        return this;
    }

    public ScanConfigBuilder setMatchSettings(boolean use) {
        this.useHardwareCallbackTypesIfSupported = use;
        return this;
    }

    public ScanConfigBuilder setIntervals(long deviceTimeoutMillis, long taskIntervalMillis) {
        this.matchLostDeviceTimeout = deviceTimeoutMillis;
        this.matchLostTaskInterval = taskIntervalMillis;
        return this;
    }

    public ScanConfig build() {
        return new ScanConfig(scanMode, callbackType, reportDelayMillis, matchMode, numOfMatches, legacy, phy,
                useHardwareFilteringIfSupported, useHardwareBatchingIfSupported,
                useHardwareCallbackTypesIfSupported, matchLostDeviceTimeout, matchLostTaskInterval);
    }
}
