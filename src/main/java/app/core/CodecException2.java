/*
 * An IOException subclass that can carry an optional Descriptor, plus static factories that each
 * build a message at run time and return a new exception for a throw site to use. Each factory
 * derives one or two short keys by XORing a seed source with a constant. It then either passes an
 * empty encoded text to a decoder helper or walks it with CharCursor, shifting each character's
 * CharCodec value by the keys and its position. failureSix returns a MessageException instead.
 */
package app.core;

import java.io.IOException;

public class CodecException2 extends IOException {

	public Descriptor detail = null;

	public CodecException2 (final String message) {
		super(message);
	}

	/**
	 * Stores the descriptor in the public field and returns the same instance, so it can be
	 * chained onto a factory call inside a throw; calling it again replaces the earlier detail.
	 */
	public final CodecException2 withDetail (final Descriptor detail) {
		this.detail = detail;
		return this;
	}

	public static CodecException2 failureOne () {
		return new CodecException2(MessageDecoder.decode("", (short)(MaskSource.value() ^ 0xffffe0ee)));
	}

	public static CodecException2 failureTwo () {
		return new CodecException2(LabelDecoder.decodeKeyed("", (short)(SeedSource.value() ^ 0xffffc860), (short)(SeedSource.value() ^ 0xffffee31)));
	}

	public static CodecException2 failureThree () {
		final short shift = (short)(SeedSource.value() ^ 0xfffffa5c);
		final int[] codes = new int["".length()];
		final CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			final int ch = cursor.next();
			final CharCodec codec = CharCodec.of(ch);
			// Each character's value is lowered by the key plus its position: with shift 3, the
			// character at position 2 with value 100 becomes 95.
			codes[length] = codec.encode(codec.decode(ch) - (shift + length));
			length++;
		}
		return new CodecException2(new String(codes, 0, length));
	}

	public static CodecException2 failureFour () {
		return new CodecException2(HintDecoder.decode("", (short)(OffsetSource.value() ^ 0x77a)));
	}

	public static CodecException2 failureFive () {
		final short shift = (short)(ShiftSource.value() ^ 0x426);
		final short step = (short)(ShiftSource.value() ^ 0x76c);
		final int[] codes = new int["".length()];
		final CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			final int ch = cursor.next();
			final CharCodec codec = CharCodec.of(ch);
			final int value = codec.decode(ch);
			final short[] table = KeyTable.entries;
			// Because ^ binds looser than +, the table entry is XORed with (shift + shift + length
			// * step) before the character value is added. With shift 1, step 2 and position 3,
			// that gives 8; a table entry of 5 becomes 13, and 13 is then added. The table index
			// wraps with the modulo.
			codes[length] = codec.encode((table[length % table.length] ^ shift + shift + length * step) + value);
			length++;
		}
		return new CodecException2(new String(codes, 0, length));
	}

	/**
	 * Unlike its siblings, this factory returns a MessageException, so callers catching
	 * CodecException2 will not catch it.
	 */
	public static MessageException failureSix () {
		return new MessageException(TableDecoder.decode("", (short)(ShiftSource.value() ^ 0x108a), (short)(ShiftSource.value() ^ 0x10c9)));
	}

	public static CodecException2 failureSeven () {
		final short shift = (short)(OffsetSource.value() ^ 0x41c5);
		final int[] codes = new int["".length()];
		final CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			final int ch = cursor.next();
			final CharCodec codec = CharCodec.of(ch);
			// The key counts twice, then the position and the character value are added.
			codes[length] = codec.encode(shift + shift + length + codec.decode(ch));
			length++;
		}
		return new CodecException2(new String(codes, 0, length));
	}

	public static CodecException2 failureEight () {
		return new CodecException2(TableDecoder.unpack("", (short)(MaskSource.value() ^ 0xfffffa6b), (short)(MaskSource.value() ^ 0xffffe2ee)));
	}
}
