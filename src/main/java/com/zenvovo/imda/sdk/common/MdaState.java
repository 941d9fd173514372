package com.zenvovo.imda.sdk.common;

/**
 * State of the MDA as its service reports it.
 */
public enum MdaState {
    loggedOut(0),
    loggedIn(1);

    private final int mId;

    MdaState(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    /**
     * @param id state code as the service sends it
     * @return the matching state, or null for a code that the SDK does not know
     */
    public static MdaState fromId(int id) {
        for (MdaState state : values()) {
            if (state.mId == id)
                return state;
        }
        return null;
    }
}
