package app.core;

public class ThreadModeSwitchMap {
    public static final int[] deliveryModeIndex = new int[DeliveryMode.values().length];

    static {
        try {
            deliveryModeIndex[DeliveryMode.POSTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[DeliveryMode.MAIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[DeliveryMode.MAIN_ORDERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[DeliveryMode.BACKGROUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            deliveryModeIndex[DeliveryMode.ASYNC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
