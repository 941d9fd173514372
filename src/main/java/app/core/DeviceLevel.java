package app.core;

/**
 * A property of a nearable that the cloud tells, kept by its ordinal in parcels. The scanner
 * never sets it; no value of it appears in the code.
 */
public enum DeviceLevel {
}
