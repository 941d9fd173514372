package com.zebra.backsafe.android.dto;

import java.io.Serializable;

/**
 * A user of the device that the cabinet sends with its reply (mapped by Gson) and the app keeps locally: a PIN that
 * unlocks the device, the user's name, and whether the user is activated.
 */
public class DeviceInternalUser implements Serializable {
    private String name;
    private String pin;
    private boolean activated;

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public boolean getActivated() {
        return activated;
    }
}
