package app.core;

/**
 * Builds the settings of a beacon ({@link DeviceConfig2}) as they are sent to the cloud. Callers name some
 * setters after the beacon property that they come from (major, region, token...); those forward to the field's own setter.
 */
public class DeviceConfigBuilder2 {
    public Integer battery;
    public String hardware;
    public String firmware;
    public DeviceMode range;
    public Integer advertisingInterval;
    public Boolean basicPowerMode;
    public Boolean smartPowerMode;
    public ConditionalMode conditionalBroadcasting;
    public BeaconType broadcastingScheme;
    public Boolean firmwareNewest;
    public String eddystoneNamespaceId;
    public String eddystoneInstanceId;
    public String eddystoneUrl;
    public Boolean security;

    public DeviceConfigBuilder2 setBattery(Integer battery) {
        this.battery = battery;
        return this;
    }

    public DeviceConfigBuilder2 setMajor(Integer advertisingInterval) {
        return setAdvertisingInterval(advertisingInterval);
    }

    public DeviceConfigBuilder2 setHardware(String hardware) {
        this.hardware = hardware;
        return this;
    }

    public DeviceConfigBuilder2 setDeviceId(String hardware) {
        return setHardware(hardware);
    }

    public DeviceConfigBuilder2 setFirmware(String firmware) {
        this.firmware = firmware;
        return this;
    }

    public DeviceConfigBuilder2 setDeviceName(String firmware) {
        return setFirmware(firmware);
    }

    public DeviceConfigBuilder2 setRange(DeviceMode range) {
        this.range = range;
        return this;
    }

    public DeviceConfigBuilder2 setRegion(DeviceMode range) {
        return setRange(range);
    }

    public DeviceConfigBuilder2 setDeviceMode(DeviceMode range) {
        return setRange(range);
    }

    public DeviceConfigBuilder2 setAdvertisingInterval(Integer advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
        return this;
    }

    public DeviceConfigBuilder2 setConnectionId(Integer battery) {
        return setBattery(battery);
    }

    public DeviceConfigBuilder2 setBasicPowerMode(Boolean basicPowerMode) {
        this.basicPowerMode = basicPowerMode;
        return this;
    }

    public DeviceConfigBuilder2 setEnabled(Boolean basicPowerMode) {
        return setBasicPowerMode(basicPowerMode);
    }

    public DeviceConfigBuilder2 setSmartPowerMode(Boolean smartPowerMode) {
        this.smartPowerMode = smartPowerMode;
        return this;
    }

    public DeviceConfigBuilder2 setActive(Boolean smartPowerMode) {
        return setSmartPowerMode(smartPowerMode);
    }

    public DeviceConfigBuilder2 setConditionalBroadcasting(ConditionalMode conditionalBroadcasting) {
        this.conditionalBroadcasting = conditionalBroadcasting;
        return this;
    }

    public DeviceConfigBuilder2 add(ConditionalMode conditionalBroadcasting) {
        return setConditionalBroadcasting(conditionalBroadcasting);
    }

    public DeviceConfigBuilder2 setBroadcastingScheme(BeaconType broadcastingScheme) {
        this.broadcastingScheme = broadcastingScheme;
        return this;
    }

    public DeviceConfigBuilder2 setBeaconType(BeaconType broadcastingScheme) {
        return setBroadcastingScheme(broadcastingScheme);
    }

    public DeviceConfigBuilder2 setFirmwareNewest(Boolean firmwareNewest) {
        this.firmwareNewest = firmwareNewest;
        return this;
    }

    public DeviceConfigBuilder2 setEddystoneNamespaceId(String eddystoneNamespaceId) {
        this.eddystoneNamespaceId = eddystoneNamespaceId;
        return this;
    }

    public DeviceConfigBuilder2 setAppKey(String eddystoneNamespaceId) {
        return setEddystoneNamespaceId(eddystoneNamespaceId);
    }

    public DeviceConfigBuilder2 setEddystoneInstanceId(String eddystoneInstanceId) {
        this.eddystoneInstanceId = eddystoneInstanceId;
        return this;
    }

    public DeviceConfigBuilder2 setName(String eddystoneInstanceId) {
        return setEddystoneInstanceId(eddystoneInstanceId);
    }

    public DeviceConfigBuilder2 setValue(String eddystoneInstanceId) {
        return setEddystoneInstanceId(eddystoneInstanceId);
    }

    public DeviceConfigBuilder2 setEddystoneUrl(String eddystoneUrl) {
        this.eddystoneUrl = eddystoneUrl;
        return this;
    }

    public DeviceConfigBuilder2 setToken(String eddystoneUrl) {
        return setEddystoneUrl(eddystoneUrl);
    }

    public DeviceConfigBuilder2 putString(String eddystoneUrl) {
        return setEddystoneUrl(eddystoneUrl);
    }

    public DeviceConfigBuilder2 setSecurity(Boolean security) {
        this.security = security;
        return this;
    }

    public DeviceConfig2 build() {
        return new DeviceConfig2(battery, hardware, firmware, range, advertisingInterval, basicPowerMode, smartPowerMode, conditionalBroadcasting, broadcastingScheme, firmwareNewest, eddystoneNamespaceId, eddystoneInstanceId, eddystoneUrl, security);
    }

    public DeviceConfig2 getDeviceConfig() {
        return build();
    }
}
