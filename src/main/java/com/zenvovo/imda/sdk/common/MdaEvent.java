package com.zenvovo.imda.sdk.common;

/**
 * Events that the MDA service delivers to the subscribed clients.
 */
public enum MdaEvent {
    unknown(0),
    userLoggedIn(1),
    userLoggedOut(2);

    private final int mId;

    MdaEvent(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    /**
     * @param id event code as the service sends it
     * @return the matching event, {@link #unknown} for a code that the SDK does not know
     */
    public static MdaEvent fromInt(int id) {
        for (MdaEvent event : values()) {
            if (event.mId == id)
                return event;
        }
        return unknown;
    }
}
