/*
 * Serializable holder for one path, mapped by Gson under the key path.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileRef implements Serializable {
    @SerializedName("path")
    public String path;
}
