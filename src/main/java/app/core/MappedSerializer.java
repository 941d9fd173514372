/*
 * Reads through the accessor mapped to one key, but writes the value through the accessors of
 * every key in keys, in array order.
 */
package app.core;

import java.util.Map;

public final class MappedSerializer implements FieldAccessor3 {
	public final Map map;
	public final SettingKey key;
	public final SettingKey[] keys;

	public MappedSerializer(final Map map, final SettingKey key, final SettingKey[] keys) {
		this.map = map;
		this.key = key;
		this.keys = keys;
	}

	@Override
	public Object read(final ConfigBundle bundle) {
		// A key missing from the map gives null from get, so this call then throws
		// NullPointerException.
		return ((FieldAccessor3)map.get(key)).read(bundle);
	}

	@Override
	public void write(final ConfigBundle bundle, final Object obj) {
		for (final SettingKey settingKey : keys) {
			((FieldAccessor3)map.get(settingKey)).write(bundle, obj);
		}
	}
}
