/*
 * Gson-mapped record whose SerializedName annotations give the JSON key that each of its three
 * fields is read from or written to.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class Payload3 {

    @SerializedName("extra")        public String                   extra;
    @SerializedName("data")         public String                   data;
    @SerializedName("type")         public NdefRecordKind             type;
}
