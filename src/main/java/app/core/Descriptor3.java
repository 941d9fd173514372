package app.core;

import android.bluetooth.BluetoothGatt;

/**
 * Why a GATT operation on a beacon failed: the status codes that Android's Bluetooth stack reports, and the
 * reasons that the connection itself gives (lost connection, an error with no known code).
 */
public enum Descriptor3 {
    GATT_READ_NOT_PERMITTED(BluetoothGatt.GATT_READ_NOT_PERMITTED),
    GATT_WRITE_NOT_PERMITTED(BluetoothGatt.GATT_WRITE_NOT_PERMITTED),
    GATT_INSUFFICIENT_AUTHENTICATION(BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION),
    GATT_REQUEST_NOT_SUPPORTED(BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED),
    GATT_INVALID_OFFSET(BluetoothGatt.GATT_INVALID_OFFSET),
    GATT_INVALID_ATTRIBUTE_LENGTH(BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH),
    GATT_INSUFFICIENT_ENCRYPTION(BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION),
    GATT_CONNECTION_CONGESTED(BluetoothGatt.GATT_CONNECTION_CONGESTED),
    GATT_ERROR(133),
    GATT_FAILURE(BluetoothGatt.GATT_FAILURE),
    DISCONNECTED(-2),
    UNKNOWN(-1);

    public final int code;

    Descriptor3(int code) {
        this.code = code;
    }

    /** The reason that a GATT status code stands for; UNKNOWN for a code that none stands for. */
    public static Descriptor3 getGettError(int status) {
        for (Descriptor3 reason : values()) {
            if (reason.code == status) {
                return reason;
            }
        }
        return UNKNOWN;
    }
}
