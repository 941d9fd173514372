/*
 * Holds the list of ApiError entries read from a JSON "errors" field by the annotated Gson
 * mapping.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    @SerializedName("errors")
    public List<ApiError> errors;
}
