/*
 * A type adapter for collection wrappers whose kinds are listed in CollectionKind. Class
 * initialization resolves two classes by names built at run time, takes one declared field from
 * each and makes both accessible. write stores a kind index and then the collection held in the
 * kind's field, read turns the index back into a kind and rebuilds the wrapper around the value
 * read, and copy rewraps a deep copy of the inner collection. registerAll binds one shared
 * instance to every kind's type.
 */
package app.core;

import java.lang.reflect.Field;

public class CollectionCopier extends BaseTypeAdapter<Object> {

	/**
	 * Both fields are set once during class initialization and shared by all instances;
	 * setAccessible lets Field.get read them past Java access checks.
	 */
	public static final Field primaryField;
	public static final Field secondaryField;

	static {
		// Decode the name of the first wrapped class
		final short listKey = (short)(NonceSource.value() ^ 0x1fae);
		final short listStep = (short)(NonceSource.value() ^ 0x2ca7);
		final int[] listCodes = new int["".length()];
		final CharCursor listCursor = new CharCursor("");
		int listLength = 0;
		while (listCursor.hasNext()) {
			final int ch = listCursor.next();
			final CharCodec codec = CharCodec.of(ch);
			// Multiplication binds first and + before ^ is not in play here: the result is
			// (position * step XOR key) plus the value, so with position 2, step 3 and key 1 the
			// value gains 7.
			listCodes[listLength] = codec.encode((listLength * listStep ^ listKey) + codec.decode(ch));
			listLength++;
		}
		final String listClassName = new String(listCodes, 0, listLength);
		// Any failure from Class.forName, getDeclaredField or setAccessible falls to the catch
		// below, which throws a RuntimeException, so the class fails to initialize instead of
		// leaving a final field unset.
		try {
			final Class<?> unmodifiableList = Class.forName(listClassName);
			final short primaryKey = (short)(SaltSource.value() ^ 0x7f58);
			final int[] primaryCodes = new int["".length()];
			final CharCursor primaryCursor = new CharCursor("");
			int primaryLength = 0;
			while (primaryCursor.hasNext()) {
				final int ch = primaryCursor.next();
				final CharCodec codec = CharCodec.of(ch);
				// The key counts twice, then the position and the character value are added.
				primaryCodes[primaryLength] = codec.encode(primaryKey + primaryKey + primaryLength + codec.decode(ch));
				primaryLength++;
			}
			primaryField = unmodifiableList.getDeclaredField(new String(primaryCodes, 0, primaryLength));
			primaryField.setAccessible(true);
			final short setShift = (short)(PadSource.value() ^ 0xffff8cd4);
			final short setOffset = (short)(PadSource.value() ^ 0xffffad3e);
			final int[] setCodes = new int["".length()];
			final CharCursor setCursor = new CharCursor("");
			int setLength = 0;
			while (setCursor.hasNext()) {
				final int ch = setCursor.next();
				final CharCodec codec = CharCodec.of(ch);
				// Each value is lowered by the shift plus its position and then by the fixed
				// offset.
				setCodes[setLength] = codec.encode(codec.decode(ch) - (setShift + setLength) - setOffset);
				setLength++;
			}
			final Class<?> unmodifiableSet = Class.forName(new String(setCodes, 0, setLength));
			final short secondaryKey = (short)(StepSource.value() ^ 0xffffe7b7);
			final int[] secondaryCodes = new int["".length()];
			final CharCursor secondaryCursor = new CharCursor("");
			int secondaryLength = 0;
			while (secondaryCursor.hasNext()) {
				final int ch = secondaryCursor.next();
				final CharCodec codec = CharCodec.of(ch);
				// The key is subtracted three times along with the position.
				secondaryCodes[secondaryLength] = codec.encode(codec.decode(ch) - (secondaryKey + secondaryKey + secondaryKey + secondaryLength));
				secondaryLength++;
			}
			secondaryField = unmodifiableSet.getDeclaredField(new String(secondaryCodes, 0, secondaryLength));
			secondaryField.setAccessible(true);
		} catch (Exception e) {
			final short messageKey = (short)(MaskSource.value() ^ 0xffffbeb2);
			final int[] messageCodes = new int["".length()];
			final CharCursor messageCursor = new CharCursor("");
			int messageLength = 0;
			while (messageCursor.hasNext()) {
				final int ch = messageCursor.next();
				final CharCodec codec = CharCodec.of(ch);
				final int value = codec.decode(ch);
				final short[] table = KeyTable.entries;
				// Because + binds tighter than ^, each value is lowered by (table entry XOR (key +
				// position)); the modulo cycles the table.
				messageCodes[messageLength] = codec.encode(value - (table[messageLength % table.length] ^ messageKey + messageLength));
				messageLength++;
			}
			throw new RuntimeException(new String(messageCodes, 0, messageLength), e);
		}
	}

	@Override
	public Object read (final AdapterContext context, final JsonReader2 reader, final Class<Object> type) {
		// The index read here is the enum ordinal written by write, so reordering or inserting
		// CollectionKind constants changes how stored data is read. An index out of range throws
		// ArrayIndexOutOfBoundsException.
		final CollectionKind kind = CollectionKind.values()[reader.readTypeIndex(true)];
		return kind.create(context.readValue(reader));
	}

	@Override
	public void write (final AdapterContext context, final JsonWriter2 writer, final Object object) {
		try {
			// The kind is found from the runtime class, and the field of that kind yields the
			// inner collection. That collection is handed back to the context, so whatever adapter
			// handles its own type serializes it.
			final CollectionKind kind = CollectionKind.valueOfType(object.getClass());
			writer.writeTypeIndex(kind.ordinal(), true);
			context.writeValue(writer, kind.sourceCollectionField.get(object));
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object copy (final AdapterContext context, final Object object) {
		try {
			final CollectionKind kind = CollectionKind.valueOfType(object.getClass());
			// A new wrapper is built around a copy of the inner collection, so the result is never
			// the object passed in.
			return kind.create(context.copyValue(kind.sourceCollectionField.get(object)));
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void registerAll (final AdapterContext context) {
		final CollectionCopier adapter = new CollectionCopier();
		CollectionKind.values();
		// The adapter has no instance fields, so one object serves every kind.
		for (final CollectionKind kind : CollectionKind.values()) {
			context.registerAdapter(kind.type, adapter);
		}
	}

	public static Field getSecondaryField () {
		return secondaryField;
	}

	public static Field getPrimaryField () {
		return primaryField;
	}
}
