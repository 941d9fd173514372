package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Values read from raw bytes and settings built by their constructors.
 */
public class CodecValuesTest {

    @Test
    public void unsignedIntWithTheTopBitSetStaysPositive() {
        assertEquals(0x80000000L, CodecUtils.readUnsignedInt(new byte[] {0, 0, 0, (byte) 0x80}));
    }

    @Test
    public void clientSettingsKeepTheSkipValidationFlag() {
        ClientSettings settings = new ClientSettings(null, null, null, 0, null, "", "", null, true);
        assertTrue(settings.skipValidation);
    }
}
