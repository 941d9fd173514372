/*
 * Maps EventBus ThreadMode ordinals to the case numbers 1 to 5, used for switching on the delivery
 * mode. Slots start at 0. Each assignment catches NoSuchFieldError, so a constant missing at run
 * time leaves its slot at 0 while the rest are still filled.
 */
package app.core;

import org.greenrobot.eventbus.ThreadMode;

public class ThreadModeSwitchMap {
    public static final int[] deliveryModeIndex = new int[ThreadMode.values().length];

    static {
        try {
            deliveryModeIndex[ThreadMode.POSTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[ThreadMode.MAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[ThreadMode.MAIN_ORDERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[ThreadMode.BACKGROUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[ThreadMode.ASYNC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
