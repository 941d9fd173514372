/*
 * Immutable holder of a name, value, type, source and timestamp, each read back through its own
 * getter.
 */
package app.core;

public final class ResultInfo {

    public final String value;
    public final String name;
    public final long timestamp;
    public final String source;
    public final String type;

    /**
     * The argument order differs from the field order: str is name, str2 value, str3 type, j
     * timestamp and str4 source.
     */
    public ResultInfo(String str, String str2, String str3, long j, String str4) {
        this.name = str;
        this.value = str2;
        this.type = str3;
        this.timestamp = j;
        this.source = str4;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String getType() {
        return this.type;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getSource() {
        return this.source;
    }
}
