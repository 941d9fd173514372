package app.core;

import android.bluetooth.BluetoothGattService;

import java.util.List;

public interface GattCallback3 {
	void onValue(Descriptor3 descriptor, String message);

	void onDisconnected();
	
	void onServicesDiscovered(List<BluetoothGattService> services);

	/** Told when a connection ends whether its services were looked up again; nothing to do by default. */
	default void onConnected(boolean serviceRetried) {
	}
}
