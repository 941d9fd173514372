package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Beacon records that pass through a parcel, and the barcode text decoders.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconParsingTest {

    @Test
    public void deviceKeepsAllItsFieldsThroughAParcel() {
        BeaconDevice device = new BeaconDevice("id", "name", null, null);
        device.batteryLevel = BatteryLevel.LOW;
        device.major = 7;
        device.minor = 9;
        device.uuid = UUID.fromString("00000000-0000-0000-0000-000000000001");
        device.settings = new DeviceSettings(null, 300);

        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        BeaconDevice restored = BeaconDevice.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNotSame(device, restored);
        assertEquals(device, restored);
    }

    @Test
    public void extendedCode39EndingInAShiftCharacterIsAChecksumError() throws Exception {
        try {
            Code39Reader.decodeFullAscii("AB+");
            fail();
        } catch (ChecksumException expected) {
        }
    }

    @Test
    public void ean13RowDecodesWithItsImpliedFirstDigit() throws Exception {
        String modules = "10100011010100111010111101111010001001011001101010100001010000101000010111010010000101100110101";
        BitRow row = new BitRow(modules.length() + 20);
        for (int i = 0; i < modules.length(); i++) {
            if (modules.charAt(i) == '1') {
                row.set(i + 10);
            }
        }
        assertEquals("4006381333931", new EanThirteenReader().decodeRow(0, row, null).getLabel());
    }

    @Test
    public void itfDigitsReadBackFromTheirWrittenRow() throws Exception {
        boolean[] modules = new ItfBarcodeWriter().encodeBits("123456");
        BitRow row = new BitRow(modules.length + 30);
        for (int i = 0; i < modules.length; i++) {
            if (modules[i]) {
                row.set(i + 15);
            }
        }
        assertEquals("123456", new ITFReader().decodeRow(0, row, null).getLabel());
    }

    @Test
    public void structuredAppendPartsAreOnlyReturnedJoined() {
        List<DataPacket> results = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DataPacket result = new DataPacket("p" + i, new byte[] {(byte) i}, new Point2[0], BarcodeFormat.QR_CODE);
            result.putExtra(ResultMetadataType.ERROR_CORRECTION_LEVEL, "L");
            if (i > 0) {
                result.putExtra(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, 3 - i);
            }
            results.add(result);
        }
        List<DataPacket> joined = MultiQrCodeReader.processStructuredAppend(results);
        assertEquals(2, joined.size());
        assertEquals("p2p1", joined.get(1).getLabel());
    }
}
