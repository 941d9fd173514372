/*
 * Marks one fixed-width bit field inside an encoded bit stream. The constructor fixes the value
 * and the width, emit writes those bits to a BitRow, and toString prints the field as zero-padded
 * binary after a prefix.
 */
package app.core;

public final class BitMaskOp extends AztecToken {
	public final short value;
	public final short shift;
	
	/**
	 * The previous token goes to AztecToken, which links this op to the token before it in the
	 * chain.
	 */
	public BitMaskOp(AztecToken previous, int val, int shft) {
		super(previous);
		value = (short) val;
		shift = (short) shft;
	}
	
	@Override public void emit(BitRow bits, byte[] image) {
		// Writes value using exactly `shift` bits; the image array is not used here.
		bits.writeBits(value, shift);
	}
	
	@Override public String toString() {
		// Keeps the low `shift` bits of value and sets bit `shift` as a sentinel, so the binary
		// string always has shift+1 digits. For example, value 5 and shift 4 give 0101 | 10000 =
		// 10101.
		int val = value & (1 << shift) - 1 | 1 << shift;
		short key = (short) (CipherTweak.value() ^ 0x20a7);
		int[] out = new int["5".length()];
		CodePointCursor cursor = new CodePointCursor("5");
		int n = 0;
		while (cursor.hasNext()) {
			int cp = cursor.next();
			GlyphCodec codec = GlyphCodec.of(cp);
			int ordinal = codec.toOrdinal(cp);
			short[] table = CipherTable.KEYS;
			out[n] = codec.fromOrdinal((table[n % table.length] ^ key + key + n) + ordinal);
			n++;
		}
		String prefix = new String(out, 0, n);
		return prefix+Integer.toBinaryString(val | 1 << shift).substring(1)+'>';
	}
}
