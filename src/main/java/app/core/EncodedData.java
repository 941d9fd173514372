/*
 * Holds one encoded result. The bytes, text, byte segments, ecLevel and both indices are fixed at
 * construction, while version, mask pattern, extra and bit length can be set afterwards.
 */
package app.core;

import java.util.List;

public final class EncodedData {
    public final byte[] data;
    public final String ecLevel;
    public Object extra;
    public final int maskIndex;
    /**
     * maskPattern and version are kept apart from the final maskIndex and versionIndex; these
     * boxed values stay null until their setters run.
     */
    public Integer maskPattern;
    public final List<byte[]> byteSegments;
    public final String text;
    public int bitLength;
    public final int versionIndex;
    public Integer version;

    /**
     * Passes -1 for both indices, so objects built here report isIndexed() as false.
     */
    public EncodedData(byte[] data2, String text2, List<byte[]> byteSegments2, String ecLevel2) {
        this(data2, text2, byteSegments2, ecLevel2, -1, -1);
    }

    public EncodedData(byte[] data2, String text2, List<byte[]> byteSegments2, String ecLevel2, int versionIndex2, int maskIndex2) {
        this.data = data2;
        // Defaults to eight bits per byte, so 3 bytes give 24 and a null array gives 0;
        // setBitLength can override it later.
        this.bitLength = data2 == null ? 0 : data2.length * 8;
        this.text = text2;
        this.byteSegments = byteSegments2;
        this.ecLevel = ecLevel2;
        this.maskIndex = maskIndex2;
        this.versionIndex = versionIndex2;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getBitLength() {
        return this.bitLength;
    }

    public void setBitLength(int bitLength2) {
        this.bitLength = bitLength2;
    }

    public String getText() {
        return this.text;
    }

    public List<byte[]> getByteSegments() {
        return this.byteSegments;
    }

    public String getEcLevel() {
        return this.ecLevel;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setVersion(Integer version2) {
        this.version = version2;
    }

    public Integer getMaskPattern() {
        return this.maskPattern;
    }

    public void setMaskPattern(Integer maskPattern2) {
        this.maskPattern = maskPattern2;
    }

    public Object getExtra() {
        return this.extra;
    }

    public void setExtra(Object extra2) {
        this.extra = extra2;
    }

    /**
     * True only when both indices are zero or more; an index of 0 counts as set.
     */
    public boolean isIndexed() {
        return this.maskIndex >= 0 && this.versionIndex >= 0;
    }

    public int getMaskIndex() {
        return this.maskIndex;
    }

    public int getVersionIndex() {
        return this.versionIndex;
    }
}
