/*
 * Codec for NdefMessageHolder messages whose only check is isValid, which accepts a message only
 * if it is non-null, has at least one record and is at most 256 bytes long.
 */
package app.core;

public final class ValidatingCodec implements Codec3<NdefMessageHolder> {

	@Override
	public byte[] encode(final byte[] id, final NdefMessageHolder message) {
		return null;
	}

	@Override
	public NdefMessageHolder decode(final byte[] message) {
		return null;
	}

	@Override
	public boolean isValid(final NdefMessageHolder message) {
		// The null check comes first, so getRecords is never called on null; a length of 256 bytes
		// passes and 257 fails.
		return message != null && message.getRecords().length != 0 && message.getByteLength() <= 256;
	}

	@Override
	public String getName() {
		return StringDecoder.decodeWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0x6f8e), (short) (SecureRandomSource.getSeedInt() ^ 0xbd8));
	}
}
