/*
 * Converts NDEF messages to a bare run of record bytes without message-begin or message-end flags,
 * and back. On decoding, the bytes are placed between two fixed framing records built at class
 * load, parsed by the platform as one message, and then the framing records are dropped. It also
 * wraps a message's records with a kind taken from each record's TNF and type.
 */
package app.core;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class NdefCodec {

	/**
	 * The flag masks match NDEF header bits: message begin, message end, short record and
	 * ID-length present.
	 */
	static public final int MAX_SHORT_PAYLOAD = 256;
	static public final byte FLAG_MB = (byte) 0x80;
	static public final byte FLAG_ME = (byte) 0x40;
	static public final byte FLAG_SR = (byte) 0x10;
	static public final byte FLAG_IL = (byte) 0x08;

	static public final byte[] prefixBytes;
	static public final byte[] suffixBytes;

	static {
		short s1 = (short) (SeedState.getSeed() ^ 0xffffbfd7);
		short s2 = (short) (SeedState.getSeed() ^ 0xfffffee1);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			codes[count] = mapper.fromOffset(s1 + count + mapper.toOffset(codePoint) + s2);
			count++;
		}
		final byte[] prefix = new String(codes, 0, count).getBytes();
		short seed = (short) (SeedState.getSeed() ^ 0xffffe1e3);
		codes = new int["".length()];
		reader = new CodePointReader("");
		count = 0;
		while (reader.hasMore()) {
			int codePoint = reader.nextCodePoint();
			CharMapper mapper = CharMapper.forCodePoint(codePoint);
			int offset = mapper.toOffset(codePoint);
			short[] table = KeyTable.offsets;
			codes[count] = mapper.fromOffset((table[count % table.length] ^ seed + seed + count) + offset);
			count++;
		}
		final byte[] suffix = new String(codes, 0, count).getBytes();

		// Each framing record takes one header byte, one type-length byte and one payload-length
		// byte, then the type and payload bytes, so the buffer size is exact.
		final ByteBuffer prefixByteBuffer = ByteBuffer.allocate(prefix.length + 3 + suffix.length);
		final ByteBuffer suffixByteBuffer = ByteBuffer.allocate(prefix.length + 3 + suffix.length);

		// The opening record sets message begin and short record with TNF external type, so the
		// parsed message starts correctly.
		prefixByteBuffer.put((byte) (NdefCodec.FLAG_MB | NdefCodec.FLAG_SR | NdefRecord.TNF_EXTERNAL_TYPE));
		// 0x54 is FLAG_ME | FLAG_SR | TNF 4, the external type, so this record closes the message.
		suffixByteBuffer.put((byte) 0x54);

		// In short-record form each length is a single byte.
		prefixByteBuffer.put((byte) prefix.length);
		suffixByteBuffer.put((byte) prefix.length);
		prefixByteBuffer.put((byte) suffix.length);
		suffixByteBuffer.put((byte) suffix.length);

		prefixByteBuffer.put(prefix);
		suffixByteBuffer.put(prefix);

		prefixByteBuffer.put(suffix);
		suffixByteBuffer.put(suffix);

		prefixBytes = prefixByteBuffer.array();
		suffixBytes = suffixByteBuffer.array();
	}

	/**
	 * Messages longer than 256 bytes are rejected; 256 is accepted and 257 throws
	 * IllegalArgumentException.
	 */
	public static byte[] toBytes(final NdefMessage message) {

		final int length = message.getByteArrayLength();
		if (length > MAX_SHORT_PAYLOAD) {
			short seed = (short) (RandomSource.nextInt2() ^ 0x2269);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasMore()) {
				int codePoint = reader.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				codes[count] = mapper.fromOffset(seed + seed + seed + count + mapper.toOffset(codePoint));
				count++;
			}
			throw new IllegalArgumentException(new String(codes, 0, count));
		}

		final NdefRecord[] records = message.getRecords();
		// The buffer is sized to the platform's encoded message length. Records are then written
		// without the begin and end flags, which fromBytes later supplies through its framing
		// records.
		final ByteBuffer byteBuffer = ByteBuffer.allocate(length);

		for (int i = 0; i < records.length; i++) {
			NdefCodec.writeRecord(records[i], byteBuffer);
		}

		return byteBuffer.array();
	}

	/**
	 * Returns null if the framed bytes do not parse. The records between the first framing record
	 * and the last are returned as a new message.
	 */
	public static NdefMessage fromBytes(final byte[] data) {

		final ByteBuffer byteBuffer = ByteBuffer.allocate(prefixBytes.length + data.length + suffixBytes.length);

		byteBuffer.put(prefixBytes);
		byteBuffer.put(data);
		byteBuffer.put(suffixBytes);

		NdefMessage message;
		try {
			message = new NdefMessage(byteBuffer.array());
			NdefRecord[] selectedRecords = Arrays.copyOfRange(message.getRecords(), 1,
					message.getRecords().length - 1);

			return new NdefMessage(selectedRecords);

		} catch (FormatException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void writeRecord(final NdefRecord record, final ByteBuffer byteBuffer) {

		// Payloads under 256 bytes use the one-byte length form; otherwise a 4-byte big-endian
		// length is written. For example, 300 bytes gives 0x0000012C. Through toBytes's size
		// limit, only direct callers reach the long form.
		boolean shortPayload = record.getPayload().length < 256;
		boolean id = record.getId().length > 0;

		byteBuffer.put((byte) ((shortPayload ? FLAG_SR : 0) | (id ? FLAG_IL : 0) | record.getTnf()));
		byteBuffer.put((byte) record.getType().length);

		if (shortPayload)
			byteBuffer.put((byte) record.getPayload().length);
		else
			byteBuffer.putInt(record.getPayload().length);

		// The ID length byte is present only when the IL flag was set, which keeps the header
		// consistent with the fields that follow.
		if (id)
			byteBuffer.put((byte) record.getId().length);

		byteBuffer.put(record.getType());
		byteBuffer.put(record.getId());
		byteBuffer.put(record.getPayload());
	}

	/**
	 * A null message gives a holder with an empty record array rather than null.
	 */
	public static NdefMessageHolder toRecords(NdefMessage message) {

		NfcRecordWrapper[] records;
		if (message != null) {
			records = new NfcRecordWrapper[message.getRecords().length];
			for (int i = 0; i < message.getRecords().length; i++) {
				final NdefRecord record = message.getRecords()[i];
				records[i] = new NdefRecordWrapper(classifyRecord(record), record);
			}
		} else {
			records = new NfcRecordWrapper[0];
		}

		return new NdefMessageHolder(records);
	}

	public static NdefRecordKind classifyRecord(NdefRecord record) {

		switch (record.getTnf()) {
			case NdefRecord.TNF_EMPTY:
			case NdefRecord.TNF_UNKNOWN:
				break;

			// A well-known record of any other type falls through to the next case's break and
			// ends as UNKNOWN.
			case NdefRecord.TNF_WELL_KNOWN:
				if (Arrays.equals(record.getType(), NdefRecord.RTD_URI))
					return NdefRecordKind.URI;

			case NdefRecord.TNF_MIME_MEDIA:
				break;

			case NdefRecord.TNF_EXTERNAL_TYPE: {
				// The type bytes are decoded with the platform default charset before being
				// compared with the derived string.
				String type = new String(record.getType());
				short seed = (short) (KeySource.key() ^ 0xffffb4bb);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				while (reader.hasMore()) {
					int codePoint = reader.nextCodePoint();
					CharMapper mapper = CharMapper.forCodePoint(codePoint);
					codes[count] = mapper.fromOffset(seed + count + mapper.toOffset(codePoint));
					count++;
				}
				if (type.equals(new String(codes, 0, count)))
					return NdefRecordKind.ANDROID_PACKAGE;
			}
		}

		return NdefRecordKind.UNKNOWN;
	}
}
