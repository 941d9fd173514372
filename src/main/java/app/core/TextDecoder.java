/*
 * Turns an array of 6-bit byte values into text for records of several layouts. parseRecord picks
 * the layout by mode. Modes 2 and 3 build a prefix from bit fields (a formatted number or six
 * table characters) plus two formatted numbers, and merge it with text decoded from bytes 10 to
 * 93. Modes 4 and 5 only decode a run that starts at byte 1. decodeRange does all text decoding:
 * it maps each byte through one string of decodeTables and switches strings when it meets the
 * control characters declared here. bitAt and bitsToInt read bit fields at six bits per byte.
 */
package app.core;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class TextDecoder 
{
	/**
	 * U+FFF0 to U+FFF4 select tables 0 to 4 in decodeRange, because the new index is the code
	 * minus U+FFF0, and the choice lasts for one following byte.
	 */
	public static final char switchTable0 = '\uFFF0';
	public static final char switchTable1 = '\uFFF1';
	public static final char switchTable2 = '\uFFF2';
	public static final char switchTable3 = '\uFFF3';
	public static final char switchTable4 = '\uFFF4';
	/**
	 * resetTable and switchTable6 select table 0 for the next two or three bytes. clearTable and
	 * switchTable8 select table 0 or 1 until another control character arrives. endMarker cancels
	 * a pending temporary shift.
	 */
	public static final char resetTable = '\uFFF5';
	public static final char switchTable6 = '\uFFF6';
	public static final char clearTable = '\uFFF7';
	public static final char switchTable8 = '\uFFF8';
	public static final char endMarker = '\uFFF9';
	public static final char unusedMarker = '\uFFFA';
	//数字
	public static final char numericLiteral = '\uFFFB';
	//空
	public static final char padChar = '\uFFFC';

	public static final char separatorRecord = (char) 28;
	// 组分割
	public static final char separatorGroup = (char) 29;
	public static final char separatorUnit = (char) 30;
	static {
		// Runs once at class load. Assigning decodeTables before its textual declaration is legal
		// because it is a plain assignment, not a read.
		String table0 = Utils2.decodeOffset("",(short)(KeySource.key()^0xfffffaa5));
		String table1 = CryptoUtil2.decodeShiftString("",(short)(SecureRandomSource2.getFallbackInt()^0x34d7));
		String table2 = AppUtils.decodeStringOffset("",(short)(KeyProviderI.nextValue()^0xffffc419));
		String table3 = CryptoUtil2.decodeOffsetString("",(short)(SeedState.getSeed()^0xffffda7d),(short)(SeedState.getSeed()^0xffffd239));
		String table4 = TextTools.decodeText("",(short)(KeyProviderI.nextValue()^0xffffe43b));
		short tableKey = (short)(KeySource.key()^0xfffff782);
		short tableStep = (short)(KeySource.key()^0xfffffbc7);
		int[] tableCodes = new int["".length()];
		CodePointScanner tableScanner = new CodePointScanner("");
		int tableLength = 0;
		while (tableScanner.hasNext()) {
			int codePoint = tableScanner.next();
			CharMapper mapper = CharMapper.of(codePoint);
			tableCodes[tableLength] = mapper.fromCode(mapper.toCode(codePoint) - (tableLength * tableStep ^ tableKey));
			tableLength++;
		}
		// The position of each string here is the table number that the switch characters and
		// decodeBlock select.
		decodeTables = new String[] {
				table0,
				table1,
				table2,
				table3,
				table4,
				new String(tableCodes, 0, tableLength)
		};
	}

	/**
	 * Lookup strings indexed by table number, and each decodeRange call starts in table 0.
	 */
	public static final String[] decodeTables;

	/**
	 * 解码字节中携带的信息，并进行拼接
	 * @param data 解码后的字节码
	 * @param mode 编码模式
	 * @return 字符串格式的文本信息
	 */
	public static EncodedData parseRecord(byte[] data, int mode){
		StringBuilder result = new StringBuilder(144);
		String preString;
		// A mode other than 2 to 5 leaves result empty, so the returned record carries empty text.
		switch (mode){
			case 2:
			case 3:
				// Mode 2 formats readFourth's value with a pattern cut to its first readThird
				// characters; substring throws StringIndexOutOfBoundsException if that count
				// exceeds the pattern length.
				if (mode == 2){
					//数值型数据
					int value = readFourth(data);
					int intDigits = readThird(data);
					short patternKey = (short)(KeySource.key()^0xffffad53);
					int[] patternCodes = new int["".length()];
					CodePointScanner patternScanner = new CodePointScanner("");
					int patternLength = 0;
					while (patternScanner.hasNext()) {
						int codePoint = patternScanner.next();
						CharMapper mapper = CharMapper.of(codePoint);
						patternCodes[patternLength] = mapper.fromCode(mapper.toCode(codePoint) - (patternKey ^ patternLength));
						patternLength++;
					}
					preString = new DecimalFormat(new String(patternCodes, 0, patternLength).substring(0, intDigits)).format(value);
				}else{
					//8 位字节数据
					preString = decodeBlock(data);
				}
				short formatKey = (short)(KeyProviderI.nextValue()^0xffffccd6);
				short formatStep = (short)(KeyProviderI.nextValue()^0xffffadc3);
				int[] formatCodes = new int["".length()];
				CodePointScanner formatScanner = new CodePointScanner("");
				int formatLength = 0;
				while (formatScanner.hasNext()) {
					int codePoint = formatScanner.next();
					CharMapper mapper = CharMapper.of(codePoint);
					int code = mapper.toCode(codePoint);
					short[] table = KeyTable.values;
					formatCodes[formatLength] = mapper.fromCode(code - (table[formatLength % table.length] ^ formatLength * formatStep + formatKey));
					formatLength++;
				}
				// One formatter serves both readFirst and readSecond, so both numbers share the
				// same format.
				NumberFormat formatter = new DecimalFormat(new String(formatCodes, 0, formatLength));
				String ecCode = formatter.format(readFirst(data));
				String controllerNumber = formatter.format(readSecond(data));
				byte[] abyte3 = data;
				// This decodes 84 bytes starting at index 10, so data needs at least 94 entries,
				// and more if a numeric literal starts within the last five of them.
				result.append(decodeRange(abyte3, 10, 84));
				// When the decoded text begins with the marker, the prefix goes in at offset 9,
				// and insert throws if the text is shorter than nine characters. Otherwise the
				// prefix leads the text.
				if (result.toString().startsWith(Utils2.decodeShifted("",(short)(RandomSource.nextInt2()^0x492a)))) {
					result.insert(9, preString + "" + ecCode + "" + controllerNumber + "");
				} else {
					result.insert(0, preString + "" + ecCode + "" + controllerNumber + "");
				}
				break;
			case 4:
				// Modes 4 and 5 skip byte 0 and decode 93 or 77 bytes, so data needs at least 94
				// or 78 entries.
				result.append(decodeRange(data, 1, 93));
				break;
			case 5:
				result.append(decodeRange(data, 1, 77));
				break;
		}
		// The mode is kept as a string alongside the raw bytes and the decoded text.
		return new EncodedData(data, result.toString(), null, String.valueOf(mode));
	}

	/**
	 * 解码qrZone 的第b 比特
	 * @param b 比特位置
	 * @param qrZone 编码字节
	 * @return 解码出的字符（1 或者0）
	 */
	public static int bitAt(int b, byte[] qrZone)
	{
		// b counts from 1, and each byte holds six bits with the highest first. b = 1 tests mask
		// 0x20 of byte 0, b = 6 tests mask 0x01 of byte 0, and b = 7 tests mask 0x20 of byte 1.
		int byteIdx = (b-1) / 6;
		int bitIdx = 6 - ((b-1) % 6);
		return (qrZone[byteIdx] & 1 << (bitIdx-1)) == 0 ? 0 : 1;
	}

	/**
	 * 计算qrZone中指定位置(applicablePositions)二进制表示的被编码的值
	 * @param qrZone 比特位图的字节
	 * @param applicablePositions 指定的比特位置
	 * @return 值
	 */
	public static int bitsToInt(byte[] qrZone, byte[] applicablePositions)
	{
		if (applicablePositions.length == 0)
			throw new IllegalArgumentException();
		// The first listed position becomes the most significant bit: positions {3, 1} with bit 3
		// set and bit 1 clear give binary 10, which is 2.
		int val = 0;
		for (int i = 0; i < applicablePositions.length; i++)
			val += bitAt(applicablePositions[i], qrZone) << applicablePositions.length - i - 1;
		return val;
	}

	/**
	 * 读取第一段数据
	 * @param qrZone 比特位图的字节
	 * @return 数值
	 */
	public static int readFirst(byte[] qrZone)
	{
		return bitsToInt(qrZone, new byte[]{});
	}

	/**
	 * 读取第二段数据
	 * @param qrZone 比特位图的字节
	 * @return 数值
	 */
	public static int readSecond(byte[] qrZone)
	{
		return bitsToInt(qrZone, new byte[]{});
	}

	/**
	 * 读第三段数据
	 * @param qrZone 比特位图的字节
	 * @return 数值
	 */
	public static int readThird(byte[] qrZone)
	{
		return bitsToInt(qrZone, new byte[]{});
	}

	/**
	 * 读第四段数据
	 * @param qrZone 比特位图的字节
	 * @return 数值
	 */
	public static int readFourth(byte[] qrZone)
	{
		return bitsToInt(qrZone, new byte[]{});
	}

	/**
	 * 解码数据段（六个）, 使用转移表0解码
	 * @param qrZone 编码字节
	 * @return 解码出来的字符串
	 */
	public static String decodeBlock(byte[] qrZone)
	{
		// Each character is taken from table 0 at the index its bit field yields, so each value
		// must be below that table's length.
		char[] parts = new char[6];
		parts[0] = decodeTables[0].charAt(bitsToInt(qrZone, new byte[]{}));
		parts[1] = decodeTables[0].charAt(bitsToInt(qrZone, new byte[]{}));
		parts[2] = decodeTables[0].charAt(bitsToInt(qrZone, new byte[]{}));
		parts[3] = decodeTables[0].charAt(bitsToInt(qrZone, new byte[]{}));
		parts[4] = decodeTables[0].charAt(bitsToInt(qrZone, new byte[]{}));
		parts[5] = decodeTables[0].charAt(bitsToInt(qrZone, new byte[]{}));
		return String.valueOf(parts);
	}

	/**
	 * 从qrZone中的数据，从字节start开始进行转换，可选择不同的转移表解码
	 * @param qrZone 编码字节
	 * @param start 数据开始字节（包括）
	 * @param byteCount 字节数
	 * @return 解码后的字符串
	 */
	public static String decodeRange(byte[] qrZone, int start, int byteCount)
	{
		StringBuilder result = new StringBuilder();

		// Decoding begins in table 0 on every call, and no state carries over between calls.
		int shiftTableNum = 0;
		// 临时转移剩余的字符数，减到0时恢复lock中保存的转移表
		int lastShiftTableNum = -1;
		// lock is the table to return to when a temporary shift runs out. Each new shift
		// overwrites it with the table in use at that moment, so nested shifts step back only one
		// level.
		int lock = 0;
		for (int idx = start; idx < (start + byteCount); idx++) {
			// The byte is used directly as an index into the current table, so it must be
			// non-negative and below that table's length.
			char code = decodeTables[shiftTableNum].charAt(qrZone[idx]);
			switch (code) {
				case switchTable0:
				case switchTable1:
				case switchTable2:
				case switchTable3:
				case switchTable4:
					lock = shiftTableNum;
					shiftTableNum = code - '\uFFF0';
					// The counter is set to 1, so the new table decodes exactly one more byte. It
					// drops to 0 after this step, and after the next byte the check below restores
					// lock.
					lastShiftTableNum = 1;
					break;

				case resetTable:
					lastShiftTableNum = 2;
					lock = shiftTableNum;
					shiftTableNum = 0;
					break;

				case switchTable6:
					lastShiftTableNum = 3;
					lock = shiftTableNum;
					shiftTableNum = 0;
					break;

				case clearTable:
					shiftTableNum = 0;
					lastShiftTableNum = -1;
					break;

				case switchTable8:
					lastShiftTableNum = -1;
					shiftTableNum = 1;
					break;

				case endMarker:
					lastShiftTableNum = -1;
					break;

				case numericLiteral:
					// The next five bytes form one base-64 number, most significant first: bytes
					// 0, 0, 0, 1, 2 give 1*64 + 2 = 66. Advancing idx makes the loop skip these
					// bytes, and the whole number counts as a single byte toward a pending
					// temporary shift.
					int n1 = qrZone[(++idx)] << 24;
					n1 += (qrZone[(++idx)] << 18);
					n1 += (qrZone[(++idx)] << 12);
					n1 += (qrZone[(++idx)] << 6);
					n1 += qrZone[(++idx)];

					short numberKey = (short)(KeySource.key()^0xfffffa8e);
					int[] numberCodes = new int["".length()];
					CodePointScanner numberScanner = new CodePointScanner("");
					int numberLength = 0;
					while (numberScanner.hasNext()) {
						int codePoint = numberScanner.next();
						CharMapper mapper = CharMapper.of(codePoint);
						numberCodes[numberLength] = mapper.fromCode((numberKey ^ numberLength) + mapper.toCode(codePoint));
						numberLength++;
					}
					NumberFormat format = new DecimalFormat(new String(numberCodes, 0, numberLength));
					result.append(format.format(n1));
					break;

				default:
					result.append(code);
			}

			// This check runs after every byte, control bytes included. A counter set to k keeps
			// the shifted table for the next k bytes and then restores lock, while negative values
			// only keep falling.
			if (lastShiftTableNum == 0) {
				shiftTableNum = lock;
			}
			lastShiftTableNum--;
		}
		//去除字符末端的padChar
		while ((result.length() > 0) && (result.charAt(result.length() - 1) == padChar)) {
			// Only trailing pad characters are removed, so pads inside the text stay, and text
			// made only of pads becomes empty.
			result.setLength(result.length() - 1);
		}
		return result.toString();
	}

	public static String decode(String text, short key) {
		return text;
	}

	public static String decode(String text, short key1, short key2) {
		return text;
	}

	public static String decodeAlt(String text, short key) {
		return text;
	}

	public static String decodeKeyed(String text, short key) {
		return text;
	}

	public static String decodeKeyed(String text, short key1, short key2) {
		return text;
	}

	public static String decodeMasked(String text, short key) {
		return text;
	}

	public static String decodeMasked(String text, short key1, short key2) {
		return text;
	}

	public static String decodeMixed(String text, short key1, short key2) {
		return text;
	}

	public static String decodeOffset(String text, short key) {
		return text;
	}

	public static String decodeOffset(String text, short key1, short key2) {
		return text;
	}

	public static String decodePair(String text, short key1, short key2) {
		return text;
	}

	public static String decodeReversed(String text, short key) {
		return text;
	}

	public static String decodeRotated(String text, short key) {
		return text;
	}

	public static String decodeShift(String text, short key) {
		return text;
	}

	public static String decodeShifted(String text, short key) {
		return text;
	}

	public static String decodeShuffled(String text, short key1, short key2) {
		return text;
	}

	public static String decodeSimple(String text, short key) {
		return text;
	}

	public static String decodeSingle(String text, short key) {
		return text;
	}

	public static String decodeStringWithOffset(String text, short key1, short key2) {
		return text;
	}

	public static String decodeSum(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithKey(String text, short key) {
		return text;
	}

	public static String decodeWithKeys(String text, short key1, short key2) {
		return text;
	}

	public static String decodeWithPair(String text, short key1, short key2) {
		return text;
	}

	public static String decryptString(String text, short key1, short key2) {
		return text;
	}

	public static String restore(String text, short key1, short key2) {
		return text;
	}

	public static String unmask(String text, short key) {
		return text;
	}

	public static String unmask(String text, short key1, short key2) {
		return text;
	}

	public static String unscramble(String text, short key) {
		return text;
	}

	public static String unscramble(String text, short key1, short key2) {
		return text;
	}

	public static String unshift(String text, short key) {
		return text;
	}
}
