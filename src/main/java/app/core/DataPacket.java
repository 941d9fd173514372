package app.core;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encapsulates the result of decoding a piece of data.
 */
public final class DataPacket {

    public final String label;
    public final byte[] data;
    public final int lengthBits;
    public Point2[] segments;
    public final BarcodeFormat format;
    public Map<ResultMetadataType,Object> extras;
    public final long timestamp;

    public DataPacket(String label, byte[] data, Point2[] segments, BarcodeFormat format) {
        this(label, data, segments, format, System.currentTimeMillis());
    }

    public DataPacket(String label,
                      byte[] data,
                      Point2[] segments,
                      BarcodeFormat format,
                      long timestamp) {
        this(label, data, data == null ? 0 : 8 * data.length, segments, format, timestamp);
    }

    public DataPacket(String label,
                      byte[] data,
                      int lengthBits,
                      Point2[] segments,
                      BarcodeFormat format,
                      long timestamp) {
        this.label = label;
        this.data = data;
        this.lengthBits = lengthBits;
        this.segments = segments;
        this.format = format;
        this.extras = null;
        this.timestamp = timestamp;
    }

    /**
     * @return dataPacket value as string, if applicable
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return raw bytes of dataPacket content, if applicable
     */
    public byte[] getData() {
        return data;
    }

    /**
     * @return how many bits of {@link #getData()} are valid; typically 8 times its length
     */
    public int getLengthBits() {
        return lengthBits;
    }

    /**
     * @return segments of the dataPacket, or null if not set
     */
    public Point2[] getSegments() {
        return segments;
    }

    /**
     * @return {@link BarcodeFormat} representing the format of the dataPacket
     */
    public BarcodeFormat getFormat() {
        return format;
    }

    /**
     * @return {@link Map} mapping {@link ResultMetadataType} keys to values. May be
     *         {@code null}.
     */
    public Map<ResultMetadataType,Object> getExtras() {
        return extras;
    }

    public void putExtra(ResultMetadataType dataType, Object value) {
        if (extras == null) {
            extras = new EnumMap<>(ResultMetadataType.class);
        }
        extras.put(dataType, value);
    }

    public void putAllExtras(Map<ResultMetadataType, Object> newExtras) {
        if (newExtras != null) {
            if (extras == null) {
                extras = newExtras;
            } else {
                extras.putAll(newExtras);
            }
        }
    }

    /**
     * Adds new segments.
     *
     * @param newSegments segments to append
     */
    public void appendSegments(Point2[] newSegments) {
        if (segments == null) {
            segments = newSegments;
        } else if (newSegments != null && newSegments.length > 0) {
            Point2[] allSegments = new Point2[segments.length + newSegments.length];
            System.arraycopy(segments, 0, allSegments, 0, segments.length);
            System.arraycopy(newSegments, 0, allSegments, segments.length, newSegments.length);
            segments = allSegments;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return label;
    }

}
