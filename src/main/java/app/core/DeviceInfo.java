/*
 * Holds a device's serial, username and battery level, and renders them as JSON in toString.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("serial")
    @Expose
    public String serial;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("battery")
    @Expose
    public Integer battery;

    public DeviceInfo() {
    }

    public DeviceInfo(String serial, String username, Integer battery) {
        this.serial = serial;
        this.username = username;
        this.battery = battery;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    @Override
    public String toString() {
        // The builder never calls excludeFieldsWithoutExposeAnnotation, so @Expose changes nothing
        // here and the keys come from @SerializedName; by Gson's default, null fields are left
        // out, so an unset battery gives no battery key.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this, DeviceInfo.class);
    }

}
