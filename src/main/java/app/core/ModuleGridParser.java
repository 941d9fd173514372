package app.core;

/**
 * Reads the format information, the version and the codewords from the grid of modules of a QR code.
 */
public class ModuleGridParser {

    public final BinaryBitmapSource bitMatrix;
    public QrVersion parsedVersion;
    public FormatInfo parsedFormatInfo;
    public boolean mirror;

    /**
     * @param bitMatrix the modules, set for dark; at least 21 on a side, and 1 mod 4
     * @throws XwW if the size can't be that of a QR code
     */
    public ModuleGridParser(BinaryBitmapSource bitMatrix) throws XwW {
        int dimension = bitMatrix.getHeight();
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw XwW.getInstance();
        }
        this.bitMatrix = bitMatrix;
    }

    /**
     * Reads the two copies of the format information and decodes them.
     *
     * @return the error correction level and data mask of the symbol
     * @throws XwW if neither copy can be read
     */
    public FormatInfo parseFormat() throws XwW {
        if (parsedFormatInfo != null) {
            return parsedFormatInfo;
        }

        // Read top-left format info bits
        int formatInfoBits1 = 0;
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = copyBit(i, 8, formatInfoBits1);
        }
        // .. and skip a bit in the timing pattern ...
        formatInfoBits1 = copyBit(7, 8, formatInfoBits1);
        formatInfoBits1 = copyBit(8, 8, formatInfoBits1);
        formatInfoBits1 = copyBit(8, 7, formatInfoBits1);
        // .. and skip a bit in the timing pattern ...
        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = copyBit(8, j, formatInfoBits1);
        }

        // Read the top-right/bottom-left pattern too
        int dimension = bitMatrix.getHeight();
        int formatInfoBits2 = 0;
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = copyBit(8, j, formatInfoBits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = copyBit(i, 8, formatInfoBits2);
        }

        parsedFormatInfo = FormatInfo.decodeFormatInfo(formatInfoBits1, formatInfoBits2);
        if (parsedFormatInfo != null) {
            return parsedFormatInfo;
        }
        throw XwW.getInstance();
    }

    /**
     * Reads the version from the size of the grid, or for versions 7 and up from either copy of the
     * version information.
     *
     * @return the version of the symbol
     * @throws XwW if neither copy of the version information can be read, or it doesn't fit the size
     */
    public QrVersion parseVersion() throws XwW {
        if (parsedVersion != null) {
            return parsedVersion;
        }

        int dimension = bitMatrix.getHeight();

        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return QrVersion.getVersionForNumber(provisionalVersion);
        }

        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        int ijMin = dimension - 11;
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= ijMin; i--) {
                versionBits = copyBit(i, j, versionBits);
            }
        }

        QrVersion theParsedVersion = QrVersion.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            parsedVersion = theParsedVersion;
            return theParsedVersion;
        }

        // Hmm, failed. Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = copyBit(i, j, versionBits);
            }
        }

        theParsedVersion = QrVersion.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            parsedVersion = theParsedVersion;
            return theParsedVersion;
        }
        throw XwW.getInstance();
    }

    private int copyBit(int i, int j, int versionBits) {
        boolean bit = mirror ? bitMatrix.get(j, i) : bitMatrix.get(i, j);
        return bit ? (versionBits << 1) | 0x1 : versionBits << 1;
    }

    /**
     * Reads the codewords in their order in the symbol: two columns at a time, upwards and downwards in
     * turn from the right, skipping the function patterns; the data mask is taken off first.
     *
     * @return the data and error correction codewords, as the symbol holds them
     * @throws XwW if the format or version can't be read, or the count of codewords is wrong
     */
    public byte[] parseCodewords() throws XwW {
        FormatInfo formatInfo = parseFormat();
        QrVersion version = parseVersion();

        // Get the data mask for the format used in this QR Code. This will exclude
        // some bits from reading as we wind through the bit matrix.
        int dimension = bitMatrix.getHeight();
        unmask(formatInfo.getDataMask(), dimension);

        BinaryBitmapSource functionPattern = version.buildFunctionPattern();

        boolean readingUp = true;
        byte[] result = new byte[version.getTotalCodewords()];
        int resultOffset = 0;
        int currentByte = 0;
        int bitsRead = 0;
        // Read columns in pairs, from right to left
        for (int j = dimension - 1; j > 0; j -= 2) {
            if (j == 6) {
                // Skip whole column with vertical alignment pattern;
                // saves time and makes the other code proceed more cleanly
                j--;
            }
            // Read alternatingly from bottom to top then top to bottom
            for (int count = 0; count < dimension; count++) {
                int i = readingUp ? dimension - 1 - count : count;
                for (int col = 0; col < 2; col++) {
                    // Ignore bits covered by the function pattern
                    if (!functionPattern.get(j - col, i)) {
                        // Read a bit
                        bitsRead++;
                        currentByte <<= 1;
                        if (bitMatrix.get(j - col, i)) {
                            currentByte |= 1;
                        }
                        // If we've made a whole byte, save it off
                        if (bitsRead == 8) {
                            result[resultOffset++] = (byte) currentByte;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            readingUp ^= true; // readingUp = !readingUp; // switch directions
        }
        if (resultOffset != version.getTotalCodewords()) {
            throw XwW.getInstance();
        }
        return result;
    }

    /**
     * Puts the data mask back on, as it was before {@link #parseCodewords()} took it off.
     */
    public void restoreMask() {
        if (parsedFormatInfo == null) {
            return; // We have no format information, and have no data mask
        }
        unmask(parsedFormatInfo.getDataMask(), bitMatrix.getHeight());
    }

    /**
     * Reads the format and version information mirrored (or not) from now on; what was read before is
     * read again.
     */
    public void setMirrored(boolean mirror) {
        parsedVersion = null;
        parsedFormatInfo = null;
        this.mirror = mirror;
    }

    /** Mirrors the grid on its main diagonal, so that a mirrored symbol can be read. */
    public void flip() {
        for (int x = 0; x < bitMatrix.getWidth(); x++) {
            for (int y = x + 1; y < bitMatrix.getHeight(); y++) {
                if (bitMatrix.get(x, y) != bitMatrix.get(y, x)) {
                    bitMatrix.flip(y, x);
                    bitMatrix.flip(x, y);
                }
            }
        }
    }

    /** Flips each module (row i, column j) that the data mask covers; doing it twice undoes it. */
    private void unmask(int dataMask, int dimension) {
        for (int i = 0; i < dimension; i++) {
            for (int j = 0; j < dimension; j++) {
                if (isMasked(dataMask, i, j)) {
                    bitMatrix.flip(j, i);
                }
            }
        }
    }

    /** Whether the data mask of the given number covers the module at row i, column j. */
    public static boolean isMasked(int dataMask, int i, int j) {
        switch (dataMask) {
            case 0:
                return ((i + j) & 0x01) == 0;
            case 1:
                return (i & 0x01) == 0;
            case 2:
                return j % 3 == 0;
            case 3:
                return (i + j) % 3 == 0;
            case 4:
                return (((i / 2) + (j / 3)) & 0x01) == 0;
            case 5:
                return (i * j) % 6 == 0;
            case 6:
                return ((i * j) % 6) < 3;
            case 7:
                return ((i + j + ((i * j) % 3)) & 0x01) == 0;
            default:
                throw new IllegalArgumentException();
        }
    }
}
