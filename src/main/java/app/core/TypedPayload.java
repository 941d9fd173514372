/*
 * Gson-mapped pair of a data string and its namespaced type, bound to the JSON keys "data" and
 * "namespacedType".
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class TypedPayload {
    @SerializedName((String) "data")
    public String data;

    @SerializedName((String) "namespacedType")
    public String type;
}
