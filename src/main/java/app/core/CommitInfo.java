/*
 * Gson-mapped holder for a content string and two commit hashes, where each field's JSON key is
 * set by its SerializedName annotation rather than its Java name.
 */
package app.core;

import com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.annotations.SerializedName;

public class CommitInfo {
    @SerializedName("content")
    public String content;
    @SerializedName("app_commit_hash")
    public String appCommitHash;
    @SerializedName("boot_commit_hash")
    public String bootCommitHash;

    public CommitInfo() {
    }

    public CommitInfo(String str, String str2, String str3) {
        this.content = str;
        this.appCommitHash = str2;
        this.bootCommitHash = str3;
    }
}
