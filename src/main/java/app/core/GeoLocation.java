/*
 * A Gson data holder for a location record: each @SerializedName maps a camel-case field to its
 * snake_case JSON key, boxed number types let a missing key stay null, and the public no-argument
 * constructor lets Gson create instances.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class GeoLocation {

    public GeoLocation() {
    }

    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("timezone")
    public String timezone;

    @SerializedName("street_number")
    public String streetNumber;

    @SerializedName("zipcode")
    public String zipcode;

    @SerializedName("state")
    public String state;

    @SerializedName("state_code")
    public String stateCode;

    @SerializedName("country")
    public String country;

    @SerializedName("street_name")
    public String streetName;

    @SerializedName("city")
    public String city;


    @SerializedName("accuracy")
    public Double accuracy;

    @SerializedName("location_id")
    public Integer locationId;


}
