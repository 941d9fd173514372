package com.zebra.backsafe.android.dto;

import java.io.Serializable;

/**
 * The PIN request of the hatch lock to the cabinet's kiosk server (mapped by Gson): the device's serial, its login
 * status, the PIN, the battery level and the request count.
 */
public class dtoLockPin implements Serializable {
    private String serial;
    private String status;
    private String pin;
    private int battery;
    private int requestCount;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }
}
