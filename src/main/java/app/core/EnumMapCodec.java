package app.core;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.Map;

public class EnumMapCodec extends BaseTypeAdapter<EnumMap<? extends Enum<?>, ?>> {
	/**
	 * Set once by the static block and made accessible; getKeyType reads it on every read and
	 * write.
	 */
	public static final Field keyTypeField;
	public static final Object sentinel;

	static {
		// Decode the name of EnumMap's private key type field
		short key = (short) (KeyProviderI.getKey() ^ 49039);
		short offset = (short) (KeyProviderI.getKey() ^ 60818);
		int[] codePoints = new int["".length()];
		CodePointItr codePointItr = new CodePointItr("");
		int i = 0;
		while (codePointItr.hasNext()) {
			int codePoint = codePointItr.next();
			CharCodec codec = CharCodec.of(codePoint);
			codePoints[i] = codec.fromValue(key + i + codec.toValue(codePoint) + offset);
			i++;
		}
		String fieldName = new String(codePoints, 0, i);
		try {
			// If the field is not found, the catch below wraps the failure in a RuntimeException.
			// That fails class initialization, so the codec cannot be used without the field.
			keyTypeField = EnumMap.class.getDeclaredField(fieldName);
			keyTypeField.setAccessible(true);
		} catch (Exception e) {
			short messageKey = (short) (SecureRandomSource.getSeedInt() ^ 662);
			int[] messageCodePoints = new int["".length()];
			CodePointItr messageItr = new CodePointItr("");
			int j = 0;
			while (messageItr.hasNext()) {
				int codePoint = messageItr.next();
				CharCodec codec = CharCodec.of(codePoint);
				int value = codec.toValue(codePoint);
				short[] keys = KeyTable.keys;
				messageCodePoints[j] = codec.fromValue((keys[j % keys.length] ^ messageKey + messageKey + j) + value);
				j++;
			}
			throw new RuntimeException(new String(messageCodePoints, 0, j), e);
		}
		sentinel = new Object();
	}

	@Override
	public EnumMap<? extends Enum<?>, ?> copy(AdapterContext c, EnumMap<? extends Enum<?>, ?> original) {
		// The new map starts with the same keys and values; the loop then swaps each value for
		// c.copy of it, so keys are shared and values are copied by the context.
		EnumMap map = new EnumMap(original);
		for(Map.Entry entry : original.entrySet())
			map.put((Enum) entry.getKey(), c.copy(entry.getValue()));
		return map;
	}

	private EnumMap<? extends Enum<?>, ?> createEmptyMap(AdapterContext c, JsonReader2 in, Class<EnumMap<? extends Enum<?>, ?>> cls) {
		Class enumType = c.readClass(in).getType();
		return new EnumMap(enumType);
	}

	@Override
	public EnumMap<? extends Enum<?>, ?> read(AdapterContext c, JsonReader2 in, Class<EnumMap<? extends Enum<?>,?>> cls) {
		c.reference(sentinel);
		EnumMap map = createEmptyMap(c, in, cls);
		// getEnumConstants lists constants in declaration order, so ordinals map back by index:
		// for an enum A, B, C, a key C written as 2 is read as enums[2]. An ordinal out of range
		// throws.
		Enum<?>[] enums = getKeyType(map).getEnumConstants();
		// Must pair with writeVarInt(..., true) in write; a size of zero yields an empty map that
		// still has the right key type.
		int size = in.readVarInt(true);
		for(int i = 0; i < size; i++)
			map.put(enums[in.readVarInt(true)], c.readClassAndObject(in));
		return map;
	}

	@Override
	public void write(AdapterContext c, JsonWriter2 out, EnumMap<? extends Enum<?>, ?> value) {
		// The field order here must mirror read: key class, entry count, then ordinal and value
		// for each entry, in EnumMap's ordinal order.
		c.writeClass(out, getKeyType(value));
		out.writeVarInt(value.size(), true);
		for(Map.Entry<? extends Enum<?>, ?> e : value.entrySet()) {
			out.writeVarInt(e.getKey().ordinal(), true);
			c.writeClassAndObject(out, e.getValue());
		}
		if(Logger5.errorEnabled) {
			String message = OffsetStringDecoder.decodeStringOffset("", (short)(RandomState.getSeed() ^ 6046)) + value;
			Logger5.errorWithTag(ShiftStringDecoder.decodeOffsetString("", (short)(RandomSource.nextInt2() ^ 21015), (short)(RandomSource.nextInt2() ^ 3734)), message);
		}
	}

	@SuppressWarnings("unchecked")
	private Class<Enum<?>> getKeyType(EnumMap<?, ?> map) {
		try {
			// Field.get returns the map's key class; any failure is rethrown unchecked with the
			// cause kept.
			return (Class<Enum<?>>)keyTypeField.get(map);
		} catch (Exception e) {
			throw new RuntimeException(ShiftStringDecoder.decodeShiftString("", (short)(SecureRandomSource.getSeedInt() ^ 27990)), e);
		}
	}
}
