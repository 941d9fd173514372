/*
 * Abstract receiver for characteristic change events, where removals are routed to the same
 * handler.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class CharacteristicCallback
{
	public abstract void onCharacteristicChanged( BluetoothGattCharacteristic characteristic );

	public void removeNotification( BluetoothGattCharacteristic characteristic )
	{
		onCharacteristicChanged( characteristic );
	}

	/**
	 * False for a null characteristic or one whose value is null.
	 */
	public boolean hasValue( BluetoothGattCharacteristic characteristic )
	{
		return characteristic != null && characteristic.getValue() != null;
	}
}
