package com.zebra.backsafe.android.dto;

/**
 * The status update of the device to the cabinet's kiosk server (mapped by Gson): serial, status (1 in the cradle,
 * 2 out of it), battery level and the device's IP address.
 */
public class dtoUpdateStatus {
    private String serial;
    private int status;
    private int battery;
    private String ipAddress;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
