/*
 * Defines a lite protocol-buffer message with five fields and a presence bitmask, created through
 * RequestBuilder5 from a default instance registered in the static block. dynamicMethod, selected
 * by an ordinal, creates instances and builders, supplies the field layout, returns the default
 * instance and lazily creates one shared parser. The static setters forward to private setters
 * that reject null and record which fields were set.
 */
package app.core;

public final class ProtoRequest extends GeneratedMessageLite2<ProtoRequest, RequestBuilder5> implements Checkable2 {
	/**
	 * Assigned at most once, in case 5 of dynamicMethod; volatile so a thread that reads it
	 * non-null sees the fully built wrapper.
	 */
	public static volatile ParserFactory2<ProtoRequest> PARSER;
	public static final ProtoRequest DEFAULT_INSTANCE;
	// Field names are looked up by name through the message info built in dynamicMethod
	public ProtoMessage7 Xt;
	public String Zs = "";
	public ProtoMetadata Qs;
	public String qs = "";
	public ScanOptions Yt;
	/**
	 * Presence bits: 1 for qs, 2 for zs, 4 for Xt, 8 for Zs, 16 for Yt; each setter ORs in its
	 * bit, so setting name then timestamp leaves 3.
	 */
	public int ys;
	public long zs;


	/**
	 * Relies on the static block having created DEFAULT_INSTANCE; the cast expects a
	 * RequestBuilder5, which is what case 2 of dynamicMethod returns.
	 */
	public static RequestBuilder5 newBuilder() {
		return (RequestBuilder5) DEFAULT_INSTANCE.createBuilder();
	}

	private final void setDescription(String value) {
		// getClass() throws NullPointerException on null, so a null value is rejected before the
		// bit is set; the timestamp setter has no check because a long cannot be null.
		value.getClass();
		this.ys |= 8;
		this.Zs = value;
	}

	private final void setState(ScanOptions value) {
		value.getClass();
		this.Yt = value;
		this.ys |= 16;
	}

	private final void setName(String value) {
		value.getClass();
		this.ys |= 1;
		this.qs = value;
	}

	private final void setConfig(ProtoMessage7 value) {
		value.getClass();
		this.Xt = value;
		this.ys |= 4;
	}

	private final void setTimestampMillis(long value) {
		this.ys |= 2;
		this.zs = value;
	}

	@Override
	public final Object dynamicMethod(int ordinal, Object argument, Object secondArgument) {
		byte name2;
		// ordinal is 1-based into EnumSwitchMaps4.ordinalMap; any mapped value other than 1 to 7
		// reaches default and throws UnsupportedOperationException.
		switch (EnumSwitchMaps4.ordinalMap[ordinal - 1]) {
			case 1:
				return new ProtoRequest();
			case 2:
				return new RequestBuilder5(null);
			case 3:
				// Seven entries are built, each from a literal and key values through one of
				// several loops or helper methods, then passed to newMessageInfo with one more
				// keyed string.
				Object[] objects = new Object[7];
				short key1 = (short) (SeedState.key() ^ 0xffff822e);
				short key2 = (short) (SeedState.key() ^ 0xffffad03);
				int[] codePoints1 = new int["".length()];
				CodePointIterator iterator1 = new CodePointIterator("");
				int i = 0;
				while (iterator1.hasNext()) {
					int codePoint = iterator1.next();
					CharCodec codec = CharCodec.of(codePoint);
					int value = codec.toValue(codePoint);
					short[] table = DecodeTable.table;
					codePoints1[i] = codec.fromValue((table[i % table.length] ^ key1 + key1 + i * key2) + value);
					i++;
				}
				objects[0] = new String(codePoints1, 0, i);
				short key3 = (short) (KeyProviderH.key() ^ 0xffffe5e3);
				short key4 = (short) (KeyProviderH.key() ^ 0xffff81d1);
				int[] codePoints2 = new int["".length()];
				CodePointIterator iterator2 = new CodePointIterator("");
				int i2 = 0;
				while (iterator2.hasNext()) {
					int codePoint = iterator2.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints2[i2] = codec.fromValue((i2 * key4 ^ key3) + codec.toValue(codePoint));
					i2++;
				}
				objects[1] = new String(codePoints2, 0, i2);
				objects[2] = ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xffff9d39));
				short key5 = (short) (RandomSource.key() ^ 0x516b);
				short key6 = (short) (RandomSource.key() ^ 0x7363);
				int[] codePoints3 = new int["".length()];
				CodePointIterator iterator3 = new CodePointIterator("");
				int i3 = 0;
				while (iterator3.hasNext()) {
					int codePoint = iterator3.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints3[i3] = codec.fromValue(codec.toValue(codePoint) - (key5 + i3) - key6);
					i3++;
				}
				objects[3] = new String(codePoints3, 0, i3);
				objects[4] = Utils2.decodeWithKey("", (short) (RandomState.key() ^ 0x54f1));
				objects[5] = CryptoUtil2.decode("", (short) (SecureRandomSource2.key() ^ 0x1ecf));
				short key7 = (short) (SecureRandomSource2.key() ^ 0x670f);
				short key8 = (short) (SecureRandomSource2.key() ^ 0x7ff8);
				int[] codePoints4 = new int["".length()];
				CodePointIterator iterator4 = new CodePointIterator("");
				int i4 = 0;
				while (iterator4.hasNext()) {
					int codePoint = iterator4.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints4[i4] = codec.fromValue(codec.toValue(codePoint) - (key7 + i4) + key8);
					i4++;
				}
				objects[6] = new String(codePoints4, 0, i4);
				return GeneratedMessageLite2.newMessageInfo(DEFAULT_INSTANCE, Utils2.decodeWithKeys("", (short) (RandomState.key() ^ 0x3339), (short) (RandomState.key() ^ 0x57ab)), objects);
			case 4:
				return DEFAULT_INSTANCE;
			case 5:
				Object writer8 = PARSER;
				if (writer8 == null) {
					// Double-checked locking: the second read inside the lock stops two threads
					// that both saw null from each creating a wrapper.
					synchronized (ProtoRequest.class) {
						writer8 = PARSER;
						if (writer8 == null) {
							writer8 = new InstanceWrapper<>(DEFAULT_INSTANCE);
							PARSER = (ParserFactory2) writer8;
						}
					}
				}
				return writer8;
			case 6:
				// Returns the byte 1 for this case on every call.
				name2 = 1;
				return Byte.valueOf(name2);
			case 7:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static void setName(ProtoRequest message, String value) {
		message.setName(value);
	}

	public static void setTimestampMillis(ProtoRequest message, long value) {
		message.setTimestampMillis(value);
	}

	public static void setConfig(ProtoRequest message, ProtoMessage7 value) {
		message.setConfig(value);
	}

	public static void setDescription(ProtoRequest message, String value) {
		message.setDescription(value);
	}

	public static void setState(ProtoRequest message, ScanOptions value) {
		message.setState(value);
	}

	static {
		// Must run before newBuilder, getDefaultInstance or dynamicMethod cases 4 and 5 are used,
		// since they all read this field.
		DEFAULT_INSTANCE = new ProtoRequest();
		GeneratedMessageLite2.registerDefaultInstance(ProtoRequest.class, DEFAULT_INSTANCE);
	}

	public static ProtoRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
}
