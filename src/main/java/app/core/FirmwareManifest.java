/*
 * Gson-mapped firmware manifest. The SerializedName annotations bind the JSON keys bin_file,
 * dat_file and init_packet_data to these fields, which are exposed through plain getters.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class FirmwareManifest {
    @SerializedName("bin_file")
    public String binFile;
    @SerializedName("dat_file")
    public String datFile;
    @SerializedName("init_packet_data")
    public FirmwareHeader initPacketData;

    public FirmwareManifest() {
    }

    public String getBinFile() {
        return this.binFile;
    }

    public String getDatFile() {
        return this.datFile;
    }

    public FirmwareHeader getInitPacketData() {
        return this.initPacketData;
    }
}
