/*
 * Insertion-ordered settings map that silently drops null values and keys for which the
 * BleConnection reports no characteristic.
 */
package app.core;

import java.util.LinkedHashMap;

public class NonNullMap extends LinkedHashMap<SettingKey, Object>
{
	public final RequestProcessor caller;
	public final BleConnection filter;

	public NonNullMap( RequestProcessor caller, BleConnection filter )
	{
		this.caller = caller;
		this.filter = filter;
	}

	@Override
	public Object put( SettingKey key, Object value )
	{
		if ( value != null && this.filter.hasCharacteristic( key ) )
		{
			super.put( key, value );
		}

		// Returns the given value even when it was not stored, never the previous mapping.
		return value;
	}
}
