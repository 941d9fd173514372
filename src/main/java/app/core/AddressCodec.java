/*
 * Converts byte arrays to and from hex text with the byte order reversed; decode lowercases the
 * text, parses it and reverses again, so it undoes encode. isValid accepts only text of exactly 20
 * characters that CodecUtils also accepts.
 */
package app.core;

public final class AddressCodec implements Codec3<String> {
    @Override
    public String encode(byte[] bytes) {
        // Bytes 01 02 are written as the hex of 02 followed by the hex of 01.
        return ByteRange.wrap(CharacteristicCache2.reversedCopy(bytes)).toHex();
    }

    @Override
    public byte[] decode(byte[] rawBytes, String encoded) {
        // 先转为小写再解析
        byte[] decode = HexParser.parse(encoded.toLowerCase()).toBytes();
        return CharacteristicCache2.reversedCopy(decode);
    }

    @Override
    public boolean isValid(String encoded) {
        // 检查长度和字符白名单
        return encoded.length() == 20 && CodecUtils.isValid(encoded);
    }

    @Override
    public String getName() {
        short key = (short) (KeySource.value() ^ 0x5d91);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        // 逐字符还原字符串
        while (reader.hasNext()) {
            int ch = reader.next();
            GlyphMapper mapper = GlyphMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (key ^ index));
            index++;
        }
        return new String(codes, 0, index);
    }
}
