/*
 * Serializable error record whose three fields map to the JSON keys type, source and message
 * through Gson SerializedName annotations.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorInfo implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("source")
    public FileRef source;

    @SerializedName("message")
    public String message;
}
