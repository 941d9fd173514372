package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of a BLE scan: scan mode, callback type, report delay, match mode and count, legacy
 * and PHY, which hardware offloads to use where the adapter has them, and the timings of the
 * match-lost check. Built by {@link ScanConfigBuilder}.
 */
public final class ScanConfig implements Parcelable {

    public static final Parcelable.Creator<ScanConfig> CREATOR = new ParcelableCreator();

    public final int scanMode;
    public final int callbackType;
    public final long reportDelayMillis;
    public final int matchMode;
    public final int numOfMatches;
    public final boolean legacy;
    public final int phy;
    public final boolean useHardwareFilteringIfSupported;
    public final boolean useHardwareBatchingIfSupported;
    public final boolean useHardwareCallbackTypesIfSupported;
    public final long matchLostDeviceTimeout;
    public final long matchLostTaskInterval;
    public final long powerSaveScanMillis;
    public final long powerSaveRestMillis;

    public ScanConfig(int scanMode, int callbackType, long reportDelayMillis, int matchMode, int numOfMatches,
                      boolean legacy, int phy, boolean useHardwareFilteringIfSupported,
                      boolean useHardwareBatchingIfSupported, boolean useHardwareCallbackTypesIfSupported,
                      long matchLostDeviceTimeout, long matchLostTaskInterval,
                      long powerSaveScanMillis, long powerSaveRestMillis) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
        this.reportDelayMillis = reportDelayMillis;
        this.matchMode = matchMode;
        this.numOfMatches = numOfMatches;
        this.legacy = legacy;
        this.phy = phy;
        this.useHardwareFilteringIfSupported = useHardwareFilteringIfSupported;
        this.useHardwareBatchingIfSupported = useHardwareBatchingIfSupported;
        this.useHardwareCallbackTypesIfSupported = useHardwareCallbackTypesIfSupported;
        this.matchLostDeviceTimeout = matchLostDeviceTimeout;
        this.matchLostTaskInterval = matchLostTaskInterval;
        this.powerSaveScanMillis = powerSaveScanMillis;
        this.powerSaveRestMillis = powerSaveRestMillis;
    }

    public ScanConfig(Parcel in, Object unused) {
        this.scanMode = in.readInt();
        this.callbackType = in.readInt();
        this.reportDelayMillis = in.readLong();
        this.matchMode = in.readInt();
        this.numOfMatches = in.readInt();
        this.legacy = in.readInt() != 0;
        this.phy = in.readInt();
        this.useHardwareFilteringIfSupported = in.readInt() == 1;
        this.useHardwareBatchingIfSupported = in.readInt() == 1;
        this.useHardwareCallbackTypesIfSupported = in.readInt() == 1;
        this.matchLostDeviceTimeout = in.readLong();
        this.matchLostTaskInterval = in.readLong();
        this.powerSaveScanMillis = in.readLong();
        this.powerSaveRestMillis = in.readLong();
    }

    public int getScanMode() {
        return scanMode;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public int getMode() {
        return callbackType;
    }

    public long getReportDelay() {
        return reportDelayMillis;
    }

    public long getTimeout() {
        return reportDelayMillis;
    }

    public int getMatchMode() {
        return matchMode;
    }

    public int getNumOfMatches() {
        return numOfMatches;
    }

    public boolean isLegacy() {
        return legacy;
    }

    public int getPhy() {
        return phy;
    }

    public boolean useHardwareFilteringIfSupported() {
        return useHardwareFilteringIfSupported;
    }

    public boolean isOffloadFiltering() {
        return useHardwareFilteringIfSupported;
    }

    public boolean isFilteringEnabled() {
        return useHardwareFilteringIfSupported;
    }

    public boolean useHardwareBatchingIfSupported() {
        return useHardwareBatchingIfSupported;
    }

    public boolean isOffloadBatching() {
        return useHardwareBatchingIfSupported;
    }

    public boolean isBatchingEnabled() {
        return useHardwareBatchingIfSupported;
    }

    public boolean useHardwareCallbackTypesIfSupported() {
        return useHardwareCallbackTypesIfSupported;
    }

    public boolean hasMatchSettings() {
        return useHardwareCallbackTypesIfSupported;
    }

    public boolean hasMatchOptions() {
        return useHardwareCallbackTypesIfSupported;
    }

    /** How long a device may go unheard before it counts as lost, in nanoseconds. */
    public long getExpiryNanos() {
        return matchLostDeviceTimeout * 1000000L;
    }

    /** How often lost devices are looked for, in milliseconds. */
    public long getCheckIntervalMillis() {
        return matchLostTaskInterval;
    }

    public long getDelay() {
        return matchLostTaskInterval;
    }

    /** Length of one scan window in power-save mode (0: no pauses). */
    public long getPowerSaveScan() {
        return powerSaveScanMillis;
    }

    /** Length of the pause between power-save scan windows (0: no pauses). */
    public long getPowerSaveRest() {
        return powerSaveRestMillis;
    }

    /** Checks that the settings go together. */
    public void validate() {
        if (scanMode < -1 || scanMode > 2) {
            throw new IllegalArgumentException();
        }
        if (reportDelayMillis < 0) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanMode);
        dest.writeInt(callbackType);
        dest.writeLong(reportDelayMillis);
        dest.writeInt(matchMode);
        dest.writeInt(numOfMatches);
        dest.writeInt(legacy ? 1 : 0);
        dest.writeInt(phy);
        dest.writeInt(useHardwareFilteringIfSupported ? 1 : 0);
        dest.writeInt(useHardwareBatchingIfSupported ? 1 : 0);
        dest.writeInt(useHardwareCallbackTypesIfSupported ? 1 : 0);
        dest.writeLong(matchLostDeviceTimeout);
        dest.writeLong(matchLostTaskInterval);
        dest.writeLong(powerSaveScanMillis);
        dest.writeLong(powerSaveRestMillis);
    }
}
