/*
 * Gson-mapped token with an active flag; its JSON keys are "t" for the token and "a" for the flag.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class TokenRecord {
    @SerializedName("a")
    public final boolean active;
    @SerializedName("t")
    public final String value;

    public TokenRecord(String str, boolean z) {
        this.value = str;
        this.active = z;
    }
}
