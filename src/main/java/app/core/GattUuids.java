package app.core;

import java.util.UUID;

/** The GATT services and characteristics of the beacon by role; the UUIDs are those of {@link ServiceUuids}. */
public final class GattUuids {
    public static final UUID GENERIC_SERVICE_UUID_01 = ServiceUuids.uuid01;
    public static final UUID CHARACTERISTIC_UUID_02 = ServiceUuids.uuid02;
    public static final UUID CHARACTERISTIC_UUID_03 = ServiceUuids.uuid03;
    public static final UUID CHARACTERISTIC_UUID_04 = ServiceUuids.uuid04;
    public static final UUID CHARACTERISTIC_UUID_05 = ServiceUuids.uuid05;
    public static final UUID CHARACTERISTIC_UUID_06 = ServiceUuids.uuid06;
    public static final UUID CHARACTERISTIC_UUID_07 = ServiceUuids.uuid07;
    public static final UUID CHARACTERISTIC_UUID_08 = ServiceUuids.uuid08;
    public static final UUID CHARACTERISTIC_UUID_09 = ServiceUuids.uuid09;
    public static final UUID CHARACTERISTIC_UUID_10 = ServiceUuids.uuid10;
    public static final UUID CHARACTERISTIC_UUID_11 = ServiceUuids.uuid11;
    public static final UUID CHARACTERISTIC_UUID_12 = ServiceUuids.uuid12;
    public static final UUID CHARACTERISTIC_UUID_13 = ServiceUuids.uuid13;
    public static final UUID CHARACTERISTIC_UUID_14 = ServiceUuids.uuid14;
    public static final UUID CHARACTERISTIC_UUID_15 = ServiceUuids.uuid15;
    public static final UUID SPECIFIC_SERVICE_UUID_16 = ServiceUuids.uuid16;
    public static final UUID SPECIFIC_CHARACTERISTIC_OUTPUT_UUID_17 = ServiceUuids.uuid17;
    public static final UUID SPECIFIC_CHARACTERISTIC_INPUT_UUID_18 = ServiceUuids.uuid18;
    public static final UUID SPECIFIC_SERVICE_UUID_19 = ServiceUuids.uuid19;
    public static final UUID SPECIFIC_CHARACTERISTIC_UUID_20 = ServiceUuids.uuid20;
    public static final UUID SPECIFIC_CHARACTERISTIC_UUID_21 = ServiceUuids.uuid21;
    public static final UUID SPECIFIC_SERVICE_UUID_22 = ServiceUuids.uuid22;
    public static final UUID SPECIFIC_CHARACTERISTIC_INPUT_UUID_23 = ServiceUuids.uuid23;
    public static final UUID SPECIFIC_CHARACTERISTIC_OUTPUT_UUID_24 = ServiceUuids.uuid24;
    public static final UUID SPECIFIC_CHARACTERISTIC_BLOB_UUID_25 = ServiceUuids.uuid25;
    public static final UUID CHARACTERISTIC_UUID_30 = ServiceUuids.uuid30;

    private GattUuids() {
    }
}
