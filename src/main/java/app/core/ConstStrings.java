/*
 * Builds six constant strings once, when the class is initialized. Each value is derived from a
 * literal and from numbers returned by seed and key sources at that moment, so every field depends
 * on what those sources return during initialization. Some values come from helper decoders; the
 * others come from inline loops that shift each code point within its character range.
 */
package app.core;

public final class ConstStrings {
	public static final String prefixKey;
	public static final String suffixKey;
	public static final String tagKey;
	public static final String appKey;
	public static final String storeKey;
	public static final String storeName;

	// Each value is decoded from its obfuscated form when the class is loaded.
	static {
		// The key mixes a provider value with a constant, and the result is narrowed to a short
		// that the decoder uses as its shift.
		int key = KeyProviderB.getKeyValue() ^ 0x83ae8990;
		prefixKey = StringDecoderA.decodeXorString("",
				(short) (SecureRandomSource.getSeedInt() ^ key));
		key = RandomSource.nextInt2() ^ 0x286c9dbf;
		short s1 = (short) (SeedState.getSeed() ^ key);
		short s2 = (short) (SeedState.getSeed() ^ (0x5dfdc57a ^ 0x7259e5e6 ^ 0xd05bfa6c));
		// The array is sized to the literal's char length, which is an upper bound, since a
		// surrogate pair yields one code point from two chars.
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			// Each code point is turned into an offset within its range, moved back by s1 plus its
			// position and forward by s2, then mapped back to a code point in the same range.
			codes[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (s1 + count) + s2);
			count++;
		}
		// Only the first count entries are used, so any slack left by surrogate pairs is dropped.
		suffixKey = new String(codes, 0, count);
		key = SeedState.getSeed() ^ (0x222ce939 ^ 0x83cb3c17);
		s1 = (short) (SecureRandomSource2.getFallbackInt() ^ key);
		s2 = (short) (SecureRandomSource2.getFallbackInt() ^ (0x2fb7b20b ^ 0x2fb7bcea));
		codes = new int["".length()];
		reader = new CodePointReader("");
		count = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			codes[count] = mapper.fromOffset(s1 + count + mapper.toOffset(codePoint) + s2);
			count++;
		}
		tagKey = new String(codes, 0, count);
		key = KeyProviderI.getKeyValue() ^ (0x1d797fff ^ 0xf5bb850e);
		short seed = (short) (SecureRandomSource.getSeedInt() ^ key);
		codes = new int["".length()];
		reader = new CodePointReader("");
		count = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			int offset = mapper.toOffset(codePoint);
			short[] table = KeyTable.offsets;
			// Because + binds tighter than ^, the table entry is XORed with (seed + seed + count),
			// and the offset is added afterwards; the table index wraps with count modulo the
			// table length.
			codes[count] = mapper.fromOffset((table[count % table.length] ^ seed + seed + count) + offset);
			count++;
		}
		appKey = new String(codes, 0, count);
		storeKey = StringDecoderA.decodeShiftString("",
				(short) (RandomSource.nextInt2() ^ (0xae449b9 ^ 0x32727070 ^ 0x389629be)));
		key = RandomSource.nextInt2() ^ 0x286ce5b3;
		seed = (short) (KeySource.key() ^ key);
		codes = new int["".length()];
		reader = new CodePointReader("");
		count = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			// The shift is three times the seed plus the position, so consecutive characters move
			// by one more step each.
			codes[count] = mapper.fromOffset(seed + seed + seed + count + mapper.toOffset(codePoint));
			count++;
		}
		storeName = new String(codes, 0, count);
	}
}
