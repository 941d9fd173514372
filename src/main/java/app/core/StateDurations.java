/*
 * Gson-mapped record of a boolean state, how long it has held, and how long the previous state
 * lasted. currentState is a Boolean, so it stays null when the key is absent.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class StateDurations {
    @SerializedName((String) "current_state_duration")
    public long currentStateDuration;

    @SerializedName((String) "current_state")
    public Boolean currentState;

    @SerializedName((String) "previous_state_duration")
    public long previousStateDuration;
}
