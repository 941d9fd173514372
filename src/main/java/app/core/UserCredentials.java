/*
 * Gson-mapped pair of PIN and user name, serialized under the JSON keys pin and user_name. @Expose
 * keeps both fields when Gson is set to exclude fields that lack it.
 */
package app.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCredentials {

    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("user_name")
    @Expose
    public String userName;

    public UserCredentials(String pin, String userName) {
        this.pin = pin;
        this.userName = userName;
    }


    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
