/*
 * Base class for models whose fields are described by FieldDescriptor2 objects. It offers typed
 * setters, field reads and a text rendering of all set fields. Each setXxx method sends its value
 * through dispatchWrite when the descriptor has a converter; otherwise it calls the matching
 * rejectXxx directly. dispatchWrite converts the value forward and routes it by outputType to a
 * reject method, and every reject method shown throws UnsupportedOperationException, so no setter
 * here stores a value. Reads go through getFieldValue, which calls getField or a reflected
 * accessor, and toString walks getFields, passing scalars and list elements to appendValue, which
 * recurses into nested models.
 */
package model;

import android.util.Log;
import app.core.*;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses provide field storage through getField, isFieldSet and getFields. Everything else
 * works from descriptor metadata: fieldName, outputType, subtype, repeated, packed and
 * converterClass.
 */
public abstract class FieldModel
{
	// === ABSTRACT METHODS ================================================================

	public abstract Object getField(String str);
	/**
	 * hasValue answers with this for every field whose outputType is not 11. getField above is
	 * what getFieldValue reads for fields without a converterClass.
	 */
	public abstract boolean isFieldSet(String str);


	// === PUBLIC METHODS ==================================================================

	public boolean hasValue(FieldDescriptor2 f)
	{
		// output type 11: nested model
		if (f.outputType == 11)
		{
			// Both branches throw: a repeated nested field fails with one message and a single
			// nested field with another built below, so a nested field is never reported as set or
			// unset here.
			if (f.repeated)
			{
				throw new UnsupportedOperationException(TextUnmasker.decodeWithKey("", (short) (MaskSeed.value() ^ 0x1c07)));
			}
			// The short casts keep only the low 16 bits of each XOR. The two keys feed the
			// per-position shift in the loop.
			short key1 = (short) (ShiftSeed.value() ^ 0xffff978f);
			short key2 = (short) (ShiftSeed.value() ^ 0xfffffac4);
			// The array is sized by char count, which is never less than the number of code
			// points, so it always has room. Only the first i entries become the message.
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int i = 0;
			while (cursor.hasNext())
			{
				int codePoint = cursor.next();
				CharMapper mapper = CharMapper.of(codePoint);
				// Each code point is mapped to a value, shifted by key1 + i and by key2, and
				// mapped back, so the shift grows by one per position.
				codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (key1 + i) - key2);
				i++;
			}
			throw new UnsupportedOperationException(new String(codes, 0, i));
		}

		// Every other output type is answered by the subclass's isFieldSet on the field name.
		return isFieldSet(f.fieldName);
	}

	/**
	 * Integer, Long, Double, Boolean and both byte-array types go to logError instead of their
	 * reject method when conversion yields null. String, BigInteger and BigDecimal pass null on to
	 * their reject method. Any code not in the switch, such as 3, 10 or 11, falls through to the
	 * IllegalStateException below.
	 */
	private final <I, O> void dispatchWrite(FieldDescriptor2<I, O> f, I value)
	{
		String name = f.fieldName;
		// Conversion happens before the switch, so outputType describes the converted value, not
		// the caller's input.
		O converted = f.convertForward(value);

		switch (f.outputType)
		{
			case 0: // Integer
				// The null check matters because rejectInt takes a primitive int, and unboxing a
				// null Integer would throw NullPointerException. The Long, Double and Boolean
				// branches guard the same way.
				if (converted != null) rejectInt(f, name, (Integer) converted);
				else logError(name);
				return;
			case 2: // Long
				if (converted != null) rejectLong(f, name, (Long) converted);
				else logError(name);
				return;
			case 4: // Double
				if (converted != null) rejectDouble(f, name, (Double) converted);
				else logError(name);
				return;
			case 6: // Boolean
				if (converted != null) rejectBoolean(f, name, (Boolean) converted);
				else logError(name);
				return;
			case 7: // String
				rejectString(f, name, (java.lang.String) converted);
				return;
			case 8: // byte[]
			// Codes 8 and 9 share one branch because both carry byte[]. toString tells them apart
			// only when rendering.
			case 9:
				if (converted != null) rejectBytes(f, name, (byte[]) converted);
				else logError(name);
				return;
			case 1: // BigInteger
				rejectBigInteger(f, name, (BigInteger) converted);
				return;
			case 5: // BigDecimal
				rejectBigDecimal(f, name, (BigDecimal) converted);
				return;
		}
		// Reached only for unhandled output types. The message is the built text followed by the
		// numeric code, so an outputType of 3 makes the message end in 3.
		int outputType = f.outputType;
		StringBuilder builder = new StringBuilder(44);
		short key1 = (short) (OffsetSeed.value() ^ 0x3a53);
		short key2 = (short) (OffsetSeed.value() ^ 0x1109);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			int code = mapper.toValue(codePoint);
			short[] keys = KeyTable.KEYS;
			// Because * and + bind tighter than ^, the subtracted amount is keys[i % keys.length]
			// ^ (i * key2 + key1). With i = 2, key2 = 3 and key1 = 5 that is the table entry XOR
			// 11. The index wraps, so positions past the table's end reuse its entries from the
			// start.
			codes[i] = mapper.fromValue(code - (keys[i % keys.length] ^ i * key2 + key1));
			i++;
		}
		throw new IllegalStateException(builder.append(new String(codes, 0, i)).append(outputType).toString());
	}

	/**
	 * Maps a stored value back to the caller-facing type. With a converter it runs
	 * convertBackward; otherwise it returns get under an unchecked cast, so a wrong type surfaces
	 * only where the result is used.
	 */
	public static <O, I> I convertValue(FieldDescriptor2<I, O> f, Object get)
	{
		return FieldDescriptor2.getConverter(f) != null? f.convertBackward((O) get) : (I) get;
	}

	/**
	 * Boxes the int so dispatchWrite can run the converter, and without a converter passes the raw
	 * value to rejectInt. Every setter below makes the same two-way choice.
	 */
	public final <O> void setInt(FieldDescriptor2<Integer, O> f, int value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, (Integer) value);
		else rejectInt(f, f.fieldName, value);
	}

	public final <O> void setIntList(FieldDescriptor2<ArrayList<Integer>, O> f, ArrayList<Integer> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectIntList(f, f.fieldName, value);
	}

	public final <O> void setBigInteger(FieldDescriptor2<BigInteger, O> f, BigInteger value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectBigInteger(f, f.fieldName, value);
	}

	public final <O> void setBigIntegerList(FieldDescriptor2<ArrayList<BigInteger>, O> f, ArrayList<BigInteger> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectBigIntegerList(f, f.fieldName, value);
	}

	/**
	 * Boxing to Long is needed because dispatchWrite takes the descriptor's input type, not a
	 * primitive.
	 */
	public final <O> void setLong(FieldDescriptor2<Long, O> f, long value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, (Long) value);
		else rejectLong(f, f.fieldName, value);
	}

	public final <O> void setLongList(FieldDescriptor2<ArrayList<Long>, O> f, ArrayList<Long> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectLongList(f, f.fieldName, value);
	}

	/**
	 * Float has no branch of its own in dispatchWrite; the branch taken after conversion depends
	 * only on the descriptor's outputType.
	 */
	public final <O> void setFloat(FieldDescriptor2<Float, O> f, float value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, (Float) value);
		else rejectFloat(f, f.fieldName, value);
	}

	public final <O> void setFloatList(FieldDescriptor2<ArrayList<Float>, O> f, ArrayList<Float> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectFloatList(f, f.fieldName, value);
	}

	public final <O> void setDouble(FieldDescriptor2<Double, O> f, double value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, (Double) value);
		else rejectDouble(f, f.fieldName, value);
	}

	public final <O> void setDoubleList(FieldDescriptor2<ArrayList<Double>, O> f, ArrayList<Double> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectDoubleList(f, f.fieldName, value);
	}

	public final <O> void setBigDecimal(FieldDescriptor2<BigDecimal, O> f, BigDecimal value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectBigDecimal(f, f.fieldName, value);
	}

	public final <O> void setBigDecimalList(FieldDescriptor2<ArrayList<BigDecimal>, O> f, ArrayList<BigDecimal> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectBigDecimalList(f, f.fieldName, value);
	}

	public final <O> void setBoolean(FieldDescriptor2<Boolean, O> f, boolean value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, (Boolean) value);
		else rejectBoolean(f, f.fieldName, value);
	}

	public final <O> void setBooleanList(FieldDescriptor2<ArrayList<Boolean>, O> f, ArrayList<Boolean> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectBooleanList(f, f.fieldName, value);
	}

	public final <O> void setString(FieldDescriptor2<String, O> f, String value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectString(f, f.fieldName, value);
	}

	public final <O> void setStringList(FieldDescriptor2<ArrayList<String>, O> f, ArrayList<String> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectStringList(f, f.fieldName, value);
	}

	/**
	 * With a converter, a byte[] result of type 8 or 9 reaches rejectBytes, while a null result is
	 * only logged.
	 */
	public final <O> void setBytes(FieldDescriptor2<byte[], O> f, byte[] value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectBytes(f, f.fieldName, value);
	}

	public final <O> void setStringMap(FieldDescriptor2<Map<String, String>, O> f, Map<String, String> value)
	{
		if (FieldDescriptor2.getConverter(f) != null) dispatchWrite(f, value);
		else rejectStringMap(f, f.fieldName, value);
	}

	// === REJECT FUNCTIONS ===
	public void rejectInt(FieldDescriptor2<?, ?> f, String name, int value)
	{
		// Throws UnsupportedOperationException with a message built from code points. f, name and
		// value play no part in the message, which is true of every reject method here.
		short key1 = (short) (XorSeed.value() ^ 0xffffcbbb);
		short key2 = (short) (XorSeed.value() ^ 0xffffcfc7);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			// Here key2 is added after subtracting key1 + i, where hasValue subtracts both.
			codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (key1 + i) + key2);
			i++;
		}
		throw new UnsupportedOperationException(new String(codes, 0, i));
	}

	public void rejectIntList(FieldDescriptor2<?, ?> f, String name, ArrayList<Integer> value)
	{
		throw new UnsupportedOperationException(TextUnscrambler.decodeWithKeys("",
				(short) (MaskSeed.value() ^ 0x3e7b), (short) (MaskSeed.value() ^ 0x300f)));
	}

	public void rejectBigInteger(FieldDescriptor2<?, ?> f, String name, BigInteger value)
	{
		throw new UnsupportedOperationException(TextDecoder.decodeWithKey("",
				(short) (RotateSeed.value() ^ 0xdbe)));
	}

	public void rejectBigIntegerList(FieldDescriptor2<?, ?> f, String name, ArrayList<BigInteger> value)
	{
		throw new UnsupportedOperationException(TextReader.decodeWithKeys("", (short) (RotateSeed.value() ^ 0x6509),
				(short) (RotateSeed.value() ^ 0x201d)));
	}

	public void rejectLong(FieldDescriptor2<?, ?> f, String name, long value)
	{
		throw new UnsupportedOperationException(TextReader.decodeWithKeys("", (short) (RotateSeed.value() ^ 0x2f65),
				(short) (RotateSeed.value() ^ 0x6d42)));
	}

	public void rejectLongList(FieldDescriptor2<?, ?> f, String name, ArrayList<Long> value)
	{
		short key = (short) (BaseSeed.value() ^ 0x725c);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			int code = mapper.toValue(codePoint);
			short[] keys = KeyTable.KEYS;
			// Precedence makes the offset keys[i % keys.length] ^ (key + key + i), which is then
			// added to the code point's value. rejectString uses the same formula with its own
			// key.
			codes[i] = mapper.fromValue((keys[i % keys.length] ^ key + key + i) + code);
			i++;
		}
		throw new UnsupportedOperationException(new String(codes, 0, i));
	}

	public void rejectFloat(FieldDescriptor2<?, ?> f, String name, float value)
	{
		throw new UnsupportedOperationException(TextRestorer.decodeWithKeys("",
				(short) (OffsetSeed.value() ^ 0x4fff), (short) (OffsetSeed.value() ^ 0x1bcf)));
	}

	public void rejectFloatList(FieldDescriptor2<?, ?> f, String name, ArrayList<Float> value)
	{
		throw new UnsupportedOperationException(TextDecoder.decodeWithSeed("",
				(short) (RotateSeed.value() ^ 0x6dc6)));
	}

	public void rejectDouble(FieldDescriptor2<?, ?> f, String name, double value)
	{
		throw new UnsupportedOperationException(TextUnmasker.decodeWithKey("",
				(short) (SaltSeed.value() ^ 0xffffbd57)));
	}

	public void rejectDoubleList(FieldDescriptor2<?, ?> f, String name, ArrayList<Double> value)
	{
		short key = (short) (RotateSeed.value() ^ 0x2380);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			// The offset is three times key plus the position, added to each value. The short keys
			// widen to int, so the sum is not wrapped to 16 bits before fromValue sees it.
			codes[i] = mapper.fromValue(key + key + key + i + mapper.toValue(codePoint));
			i++;
		}
		throw new UnsupportedOperationException(new String(codes, 0, i));
	}

	public void rejectBigDecimal(FieldDescriptor2<?, ?> f, String name, BigDecimal value)
	{
		throw new UnsupportedOperationException(TextReader.decodeWithKey("", (short) (XorSeed.value() ^ 0xffffc21e)));
	}

	public void rejectBigDecimalList(FieldDescriptor2<?, ?> f, String name, ArrayList<BigDecimal> value)
	{
		short key1 = (short) (PadSeed.value() ^ 0xffff8476);
		short key2 = (short) (PadSeed.value() ^ 0xffffa7b5);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			// Each value is offset by key1 - key2 + i.
			codes[i] = mapper.fromValue(key1 + i + mapper.toValue(codePoint) - key2);
			i++;
		}
		throw new UnsupportedOperationException(new String(codes, 0, i));
	}

	public void rejectBoolean(FieldDescriptor2<?, ?> f, String name, boolean value)
	{
		throw new UnsupportedOperationException(TextReader.decodeWithKey("", (short) (OffsetSeed.value() ^ 0x290e)));
	}

	public void rejectBooleanList(FieldDescriptor2<?, ?> f, String name, ArrayList<Boolean> value)
	{
		throw new UnsupportedOperationException(TextRestorer.decodeWithKey("",
				(short) (XorSeed.value() ^ 0xffffad97)));
	}

	public void rejectString(FieldDescriptor2<?, ?> f, String name, String value)
	{
		// dispatchWrite can pass a null String here, but value is never read, so null fails the
		// same way as any other string.
		short key = (short) (BaseSeed.value() ^ 0x447);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			int code = mapper.toValue(codePoint);
			short[] keys = KeyTable.KEYS;
			codes[i] = mapper.fromValue((keys[i % keys.length] ^ key + key + i) + code);
			i++;
		}
		throw new UnsupportedOperationException(new String(codes, 0, i));
	}

	public void rejectStringList(FieldDescriptor2<?, ?> f, String name, ArrayList<String> value)
	{
		throw new UnsupportedOperationException(TextExpander.decodeWithKey("",
				(short) (BaseSeed.value() ^ 0x5c80)));
	}

	public void rejectBytes(FieldDescriptor2<?, ?> f, String name, byte[] value)
	{
		throw new UnsupportedOperationException(TextDecoder.decodeWithKey("",
				(short) (SaltSeed.value() ^ 0xfffff278)));
	}

	public void rejectStringMap(FieldDescriptor2<?, ?> f, String name, Map<String, String> value)
	{
		throw new UnsupportedOperationException(TextDecoder.decodeWithSeed("", (short) (OffsetSeed.value() ^ 0x59a7)));
	}

	/**
	 * Static, so dispatchWrite can call it for any null conversion. The message is assembled only
	 * when Log.isLoggable allows ERROR for the derived tag.
	 */
	public static <O> void logError(String name)
	{
		String tag = TextDecoder.decodeWithKeys("", (short) (ShiftSeed.value() ^ 0xfffff5c2), (short) (ShiftSeed.value() ^ 0xffffc01b));
		if (Log.isLoggable(tag, Log.ERROR))
		{
			// String.valueOf keeps a null name from throwing and counts it as the four characters
			// of "null", giving an initial capacity of 62. append(name) likewise writes "null".
			int capacity = String.valueOf(name).length() + 58;
			StringBuilder builder = new StringBuilder(capacity)
					.append(TextRestorer.decodeWithKey("", (short) (RotateSeed.value() ^ 0x1b86)))
					.append(name);
			short key1 = (short) (RotateSeed.value() ^ 0x33fc);
			short key2 = (short) (RotateSeed.value() ^ 0x1552);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int i = 0;
			while (cursor.hasNext())
			{
				int codePoint = cursor.next();
				CharMapper mapper = CharMapper.of(codePoint);
				// Precedence makes the shift (i * key2) ^ key1, subtracted from each value.
				codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (i * key2 ^ key1));
				i++;
			}
			Log.e(tag, builder.append(new String(codes, 0, i)).toString());
		}
	}

	/**
	 * Fails for a single nested model whatever the arguments. The per-position offset is key ^ i,
	 * added to each value.
	 */
	public <T extends FieldModel> void rejectMessage(FieldDescriptor2<?, ?> f, String name, T value)
	{
		short key = (short) (SaltSeed.value() ^ 0xfffff609);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[i] = mapper.fromValue((key ^ i) + mapper.toValue(codePoint));
			i++;
		}
		throw new UnsupportedOperationException(new String(codes, 0, i));
	}

	/**
	 * For lists of nested models the shift is key + i, subtracted from each value.
	 */
	public <T extends FieldModel> void rejectMessageList(FieldDescriptor2<?, ?> f, String name, ArrayList<T> value)
	{
		short key = (short) (PadSeed.value() ^ 0xffffa617);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int codePoint = cursor.next();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[i] = mapper.fromValue(mapper.toValue(codePoint) - (key + i));
			i++;
		}
		throw new UnsupportedOperationException(new String(codes, 0, i));
	}


	/**
	 * Renders set fields in the order the key set of the subclass's getFields map yields.
	 * convertValue turns each raw value back through the converter before it is rendered.
	 */
	@Override public String toString()
	{
		Map<String, FieldDescriptor2<?, ?>> m = getFields();
		StringBuilder sBuilder = new StringBuilder(100);
		Object value;
		FieldDescriptor2 f;
		String quote;
		String comma;

		for (String str : m.keySet())
		{
			f = m.get(str);
			// Fields reported unset are skipped entirely and leave no separator behind.
			if (!hasValue(f)) continue;

			value = convertValue(f, getFieldValue(f));

			// Comma
			comma = TextDecoder.decodeWithKeys("", (short) (MaskSeed.value() ^ 0x5ad), (short) (MaskSeed.value() ^ 0x299a));
			// The builder's length doubles as a first-field flag: the first field written gets an
			// opening token and later ones the comma text. The comma text is reused between list
			// elements below.
			if (sBuilder.length() == 0)
			{
				sBuilder.append(TextRestorer.decodeWithKey("", (short) (OffsetSeed.value() ^ 0x4c71)));
			}
			else
			{
				sBuilder.append(comma);
			}

			// Build key
			quote = TextResolver.decodeWithKeys("", (short) (ShiftSeed.value() ^ 0xffffa58c), (short) (ShiftSeed.value() ^ 0xffffedfb));
			// Each key is written as quote, name, then the token appended on the next line. The
			// same quote later wraps byte values.
			sBuilder.append(quote).append(str);
			sBuilder.append(TextUnscrambler.decodeWithKey("", (short) (ShiftSeed.value() ^ 0xffffed39)));
			// A value that is null after conversion is written as a fixed text and the loop moves
			// on, so no type-specific rendering below sees null.
			if (value == null)
			{
				short key1 = (short) (BaseSeed.value() ^ 0x2d8f);
				short key2 = (short) (BaseSeed.value() ^ 0x1ef4);
				int[] codes = new int["".length()];
				CodePointCursor cursor = new CodePointCursor("");
				int i = 0;
				while (cursor.hasNext())
				{
					int codePoint = cursor.next();
					CharMapper mapper = CharMapper.of(codePoint);
					int code = mapper.toValue(codePoint);
					short[] keys = KeyTable.KEYS;
					codes[i] = mapper.fromValue(code - (keys[i % keys.length] ^ i * key2 + key1));
					i++;
				}
				sBuilder.append(new String(codes, 0, i));
				continue;
			}

			switch (f.outputType)
			{
				// Type 8 bytes use standard Base64 and type 9 the URL-safe form, both inside the
				// quote.
				case 8:
					sBuilder.append(quote)
							.append(Base64Utils.encodeBase64((byte[]) value))
							.append(quote);
					break;

				case 9:
					sBuilder.append(quote)
							.append(Base64Utils.encodeUrlSafe((byte[]) value))
							.append(quote);
					break;

				// Type 10 values are cast to HashMap, so a converter must return a HashMap and not
				// another Map, or ClassCastException follows.
				case 10:
					QueryBuilder.appendQuery(sBuilder, (HashMap<String, String>) value);
					break;

				default:
				{
					// Packed values must be ArrayLists, written as elements joined by the comma
					// text between fixed opening and closing texts. A null element is skipped but
					// its comma is still written, so elements a, null, b give a, comma, comma, b.
					if (f.packed)
					{
						ArrayList al = (ArrayList) value;
						sBuilder.append(TextReader.decodeWithSeed("", (short) (OffsetSeed.value() ^ 0x4e75)));
						int len = al.size();
						for (int i = 0; i < len; i++)
						{
							if (i > 0)
							{
								sBuilder.append(comma);
							}

							Object o = al.get(i);
							if (o != null)
							{
								appendValue(sBuilder, f, o);
							}
						}
						sBuilder.append(TextExpander.decodeWithSeed("", (short) (PadSeed.value() ^ 0xffffe360)));
					}
					else
					{
						appendValue(sBuilder, f, value);
					}
					break;
				}
			}
		}

		// An empty builder here means no field was written, so it gets a different fixed text
		// instead of the closing one.
		if (sBuilder.length() > 0)
		{
			sBuilder.append(TextUnscrambler.decodeWithSeeds("", (short) (RotateSeed.value() ^ 0x3072), (short) (RotateSeed.value() ^ 0x59ea)));
		}
		else
		{
			sBuilder.append(TextRestorer.decodeWithSeeds("", (short) (OffsetSeed.value() ^ 0xb00), (short) (OffsetSeed.value() ^ 0x6f6c)));
		}
		return sBuilder.toString();
	}

	/**
	 * Without a converterClass the value comes from getField. With one, getField must return null
	 * for the name, checked through Preconditions3.checkStateFormatted with the name as format
	 * argument, and the value is read from a public no-argument accessor by reflection.
	 */
	public Object getFieldValue(FieldDescriptor2 f)
	{
		String name = f.fieldName;

		if (f.converterClass != null)
		{
			boolean unset = getField(f.fieldName) == null;
			Object[] args = {f.fieldName};
			short key1 = (short) (PadSeed.value() ^ 0xffffe343);
			short key2 = (short) (PadSeed.value() ^ 0xffffbaa8);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int i = 0;
			while (cursor.hasNext())
			{
				int codePoint = cursor.next();
				CharMapper mapper = CharMapper.of(codePoint);
				int code = mapper.toValue(codePoint);
				short[] keys = KeyTable.KEYS;
				codes[i] = mapper.fromValue((keys[i % keys.length] ^ key1 + key1 + i * key2) + code);
				i++;
			}
			Preconditions3.checkStateFormatted(unset, new String(codes, 0, i), args);

			boolean repeated = f.repeated;
			String str;

			// accessor name prefix
			short prefixKey1 = (short) (SaltSeed.value() ^ 0xffffe130);
			short prefixKey2 = (short) (SaltSeed.value() ^ 0xffff9870);
			int[] prefixCodes = new int["".length()];
			CodePointCursor prefixCursor = new CodePointCursor("");
			int n = 0;
			while (prefixCursor.hasNext())
			{
				int codePoint = prefixCursor.next();
				CharMapper mapper = CharMapper.of(codePoint);
				// The shift is (n * prefixKey2) ^ prefixKey1, added to each value. The result is
				// the text placed before the capitalised field name.
				prefixCodes[n] = mapper.fromValue((n * prefixKey2 ^ prefixKey1) + mapper.toValue(codePoint));
				n++;
			}
			String prefix = new String(prefixCodes, 0, n);

			try
			{
				// Builds prefix, then the upper-cased first letter, then the rest, so a field
				// named price gives prefix followed by Price. An empty name makes charAt(0) throw
				// StringIndexOutOfBoundsException, which the catch wraps like any other failure.
				char ch = Character.toUpperCase(name.charAt(0));
				str = name.substring(1);
				str = new StringBuilder(str.length() + 4).append(prefix).append(ch).append(str).toString();
				// getMethod finds only public methods with no parameters, inherited ones included.
				// If none matches it throws NoSuchMethodException.
				Method m = getClass().getMethod(str);
				return m.invoke(this);
			}
			catch (Exception e)
			{
				// Every reflection failure is rethrown unchecked with the original as cause. This
				// includes an exception thrown inside the accessor, which arrives as
				// InvocationTargetException.
				throw new RuntimeException(e);
			}
		}

		return getField(f.fieldName);
	}

	/**
	 * Renders one scalar or list element by the descriptor's subtype, not its outputType.
	 */
	public static void appendValue(StringBuilder sBuilder, FieldDescriptor2 f, Object value)
	{
		// Subtype 11 is a nested model: converterClass must be non-null and the value is cast to
		// it. Its own toString is then appended, which recurses through the same rendering.
		if (f.subtype == 11)
		{
			Class cls = f.converterClass;
			Preconditions3.checkNotNull(cls);
			sBuilder.append(((FieldModel) cls.cast(value)).toString());
			return;
		}
		// Subtype 7 values must be Strings. They are escaped with JsonUtils.escape and wrapped in
		// the same delimiter on both sides.
		if (f.subtype == 7)
		{
			String str = TextUnscrambler.decodeWithKey("", (short) (SaltSeed.value() ^ 0xffffa4e5));
			sBuilder.append(str);
			sBuilder.append(JsonUtils.escape((String) value));
			sBuilder.append(str);
			return;
		}
		// Every other subtype uses StringBuilder.append(Object), which writes
		// String.valueOf(value).
		sBuilder.append(value);
	}

	/**
	 * Subclasses map each field name to its descriptor. toString walks this map's keys and uses
	 * each name as the rendered key.
	 */
	public abstract Map<String, FieldDescriptor2<?, ?>> getFields();

}
