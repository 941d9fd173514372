/*
 * Turns UPC-A, UPC-E, EAN-8 and EAN-13 scan data into a ScanResult that holds the raw text and a
 * second form. It returns null for other formats and for text that fails the character check.
 */
package app.core;

public final class UpcEanDecoder extends TextParser {
    public UpcEanDecoder() {
        super();
    }

    @Override // app.core.TextParser
    public ScanResult decode(DataPacket dataPacket) {
        BarcodeFormat format = dataPacket.getFormat();
        if (format != BarcodeFormat.UPC_A && format != BarcodeFormat.UPC_E && format != BarcodeFormat.EAN_8 && format != BarcodeFormat.EAN_13) {
            return null;
        }
        String text = TextParser.extractText(dataPacket);
        if (!TextParser.hasValidChars(text, text.length())) return null;
        // Only an eight-character UPC-E value is expanded to UPC-A; any other text is used as is.
        String text2 = (format == BarcodeFormat.UPC_E && text.length() == 8)
                ? UpcEReader.convertToUpcA(text)
                : text;
        return new ScanResult(text, text2);
    }
}
