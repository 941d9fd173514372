package com.zebra.backsafe.android.dto;

/**
 * The registration request of the device to the cabinet's kiosk server (mapped by Gson): the device's serial.
 */
public class dtoRegisterDevice {
    private String serial;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
