/*
 * Gson model for a location. @SerializedName ties each field to its JSON key, and a key missing
 * from the input leaves its field null.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponse {
    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("location")
    public GeoLocation location;

    /**
     * Ties the snake_case JSON key to the camelCase field.
     */
    @SerializedName("indoor_location")
    public ItemDescriptor2 indoorLocation;


    @SerializedName("tags")
    public List<String> tags;
}
