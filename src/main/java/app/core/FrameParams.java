package app.core;

/**
 * The description of a {@link FrameHolder}: width, height, image format, rotation, timestamp and id.
 */
public class FrameParams {
    public int width;
    public int height;
    public int format = -1;
    public int rotation;
    public long timestampMillis;
    public int id;

    public static int setSlotA(FrameParams params, int width) {
        params.width = width;
        return width;
    }

    public static int setSlotB(FrameParams params, int height) {
        params.height = height;
        return height;
    }

    public static int setStateId(FrameParams params, int format) {
        params.format = format;
        return format;
    }

    public static int setSlotC(FrameParams params, int rotation) {
        params.rotation = rotation;
        return rotation;
    }

    public static long setWideValue(FrameParams params, long timestampMillis) {
        params.timestampMillis = timestampMillis;
        return timestampMillis;
    }

    public static int setSwapFlag(FrameParams params, int id) {
        params.id = id;
        return id;
    }

    public int getIndex() {
        return width;
    }

    public int getTotal() {
        return height;
    }

    public int getFormat() {
        return format;
    }

    public int getRepeatMode() {
        return rotation;
    }

    public long getTimestamp() {
        return timestampMillis;
    }

    public int getFlags() {
        return id;
    }
}
