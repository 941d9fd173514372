/*
 * Stores one byte per bit, 0 or 1, written at a moving position by appendBits; repeat stretches
 * the array by copying each byte in place.
 */
package app.core;

public final class BitBuffer {

	public final byte[] data;

	public int bitPosition = 0;

	public BitBuffer(int size) {
		data = new byte[size];
		bitPosition = 0;
	}

	public void setByte(int index, byte value) {
		data[index] = value;
	}

	private void setBit(int index, boolean bit) {
		data[index] = (byte) (bit ? 1 : 0);
	}

	public void appendBits(boolean bit, int count) {
		for (int i = 0; i < count; i++) {
			setBit(bitPosition++, bit);
		}
	}

	public byte[] repeat(int times) {
		byte[] res = new byte[data.length * times];

		for (int i = 0; i < res.length; i++) {
			// Each source byte fills times consecutive slots, so data {1,0} with times 2 gives
			// {1,1,0,0}.
			res[i] = data[i / times];
		}
		return res;
	}
}
