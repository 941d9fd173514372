package com.zebra.backsafe.android.dto;

/**
 * How long the device may stay in another app before it switches back, as the cabinet's kiosk server sends it.
 */
public enum AppSwitchBackInterval {
    NEVER,
    ONE_MINUTE,
    FIVE_MINUTES,
    TEN_MINUTES,
    THIRTY_MINUTES
}
