/*
 * Holds the device configuration that Gson maps to and from JSON. An outer wrapper holds one
 * deviceConfig object, whose fields carry an SSO flag and three numbers for signal and distance
 * tuning. @SerializedName binds each JSON key, so the Java field names can differ from the keys;
 * the getters and setters only read and write the public fields.
 */
package com.zebra.backsafe.android.helpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Device Config DTO
 */
public class DeviceConfigDTO {
    /**
     * Bound to the JSON key deviceConfig, and stays null when a parsed document lacks that key.
     */
    @SerializedName("deviceConfig")
    @Expose
    public DeviceConfig deviceConfig;

    /**
     * @return The deviceConfig
     */
    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    /**
     * @param deviceConfig The deviceConfig
     */
    public void setDeviceConfig(DeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    /**
     * Static nested class, so it can be created without an enclosing DeviceConfigDTO instance.
     */
    public static class DeviceConfig {

        @SerializedName("isSSOConfigured")
        @Expose
        public boolean isSSOConfigured;

        /**
         * Read from and written to the JSON key Txpower, not rssiCalibration, so renaming this
         * field does not change the JSON format.
         */
        @SerializedName("Txpower")
        @Expose
        public int rssiCalibration;

        @SerializedName("ENVIRONMENTAL_FACTOR")
        @Expose
        public double environmentalFactor;

        @SerializedName("DistanceRange")
        @Expose
        public double distanceRange;

        /**
         * Sets only the three numeric values; isSSOConfigured keeps its default false until it is
         * set.
         */
        public DeviceConfig(int rssiCalibration, double environmentalFactor, double distanceRange) {
            this.rssiCalibration = rssiCalibration;
            this.environmentalFactor = environmentalFactor;
            this.distanceRange = distanceRange;
        }

        /**
         * @return The isSSOConfigured
         */
        public boolean getSSOConfigured() {
            return isSSOConfigured;
        }

        /**
         * @param isSSOConfigured The isSSOConfigured
         */
        public void setSSOConfigured(boolean isSSOConfigured) {
            this.isSSOConfigured = isSSOConfigured;
        }

        /**
         * @return The rssiCalibration
         */
        public int getRssiCalibration() {
            return rssiCalibration;
        }

        /**
         * @param rssiCalibration The rssiCalibration
         */
        public void setRssiCalibration(int rssiCalibration) {
            this.rssiCalibration = rssiCalibration;
        }

        /**
         * @return The environmentalFactor
         */
        public double getEnvironmentalFactor() {
            return environmentalFactor;
        }

        /**
         * @param environmentalFactor The environmentalFactor
         */
        public void setEnvironmentalFactor(int environmentalFactor) {
            this.environmentalFactor = environmentalFactor;
        }

        /**
         * @return The distanceRange
         */
        public double getDistanceRange() {
            return distanceRange;
        }

        /**
         * @param distanceRange The distanceRange
         */
        public void setDistanceRange(double distanceRange) {
            this.distanceRange = distanceRange;
        }

    }
}
