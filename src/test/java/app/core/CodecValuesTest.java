package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Values read from raw bytes.
 */
public class CodecValuesTest {

    @Test
    public void unsignedIntWithTheTopBitSetStaysPositive() {
        assertEquals(0x80000000L, CodecUtils.readUnsignedInt(new byte[] {0, 0, 0, (byte) 0x80}));
    }

    @Test
    public void fieldParserUint32WithTheTopBitSetStaysPositive() {
        assertEquals(0x80000000L, FieldParsers.readUint32LE(new byte[] {0, 0, 0, (byte) 0x80}));
    }

    @Test
    public void unsignedByteCharacteristicStaysPositive() {
        assertEquals(Integer.valueOf(200), new IntCharacteristicCodec().decode(new byte[] {(byte) 200}));
    }

    @Test
    public void frameFlagsWithTheTopBitSetAreFormatted() {
        Messages2.flagName((byte) 2, (byte) 0x80);
        Messages2.flagName((byte) 1, (byte) 0x80);
    }
}
