package app.core;

/**
 * One error correction block of a QR code: its data codewords followed by its error correction codewords.
 * The symbol holds the blocks interleaved, codeword by codeword.
 */
public final class CodewordBlock {

    public final int numDataCodewords;
    public final byte[] codewords;

    public CodewordBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    /**
     * Splits the codewords as read from the symbol into its blocks, undoing the interleaving.
     *
     * @param rawCodewords the codewords in the order that the symbol holds them
     * @param version the version of the symbol
     * @param ecLevel its error correction level
     * @return the blocks, each with its data and error correction codewords
     */
    public static CodewordBlock[] split(byte[] rawCodewords, QrVersion version, ErrorCorrectionLevel ecLevel) {
        if (rawCodewords.length != version.getTotalCodewords()) {
            throw new IllegalArgumentException();
        }

        // Figure out the number and size of data blocks used by this version and
        // error correction level
        ItemGroup2 ecBlocks = version.getECBlocksForLevel(ecLevel);
        int ecCodewordsPerBlock = ecBlocks.getCount();

        // First count the total number of data blocks
        int totalBlocks = 0;
        EcBlockGroup[] ecBlockArray = ecBlocks.getItems();
        for (EcBlockGroup ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.getCount();
        }

        // Now establish DataBlocks of the appropriate size and number of data codewords
        CodewordBlock[] result = new CodewordBlock[totalBlocks];
        int numResultBlocks = 0;
        for (EcBlockGroup ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.getCount(); i++) {
                int numDataCodewords = ecBlock.getDataCodewords();
                int numBlockCodewords = ecCodewordsPerBlock + numDataCodewords;
                result[numResultBlocks++] = new CodewordBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // All blocks have the same amount of data, except that the last n
        // (where n may be 0) have 1 more byte. Figure out where these start.
        int shorterBlocksTotalCodewords = result[0].codewords.length;
        int longerBlocksStartAt = result.length - 1;
        while (longerBlocksStartAt >= 0) {
            int numCodewords = result[longerBlocksStartAt].codewords.length;
            if (numCodewords == shorterBlocksTotalCodewords) {
                break;
            }
            longerBlocksStartAt--;
        }
        longerBlocksStartAt++;

        int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecCodewordsPerBlock;
        // The last elements of result may be 1 element longer;
        // first fill out as many elements as all of them have
        int rawCodewordsOffset = 0;
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
            }
        }
        // Fill out the last data block in the longer ones
        for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
            result[j].codewords[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
        }
        // Now add in error correction blocks
        int max = result[0].codewords.length;
        for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                int iOffset = j < longerBlocksStartAt ? i : i + 1;
                result[j].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }
        return result;
    }

    /**
     * Splits the codewords of a Data Matrix symbol into its blocks: the symbol holds codeword n of its
     * sequence in block n modulo the number of blocks, data codewords first and then error correction ones.
     *
     * @param rawCodewords the codewords in the order that the symbol holds them
     * @param version the size of the symbol
     * @return the blocks, each with its data and error correction codewords
     */
    public static CodewordBlock[] getDataBlocks(byte[] rawCodewords, DataMatrixVersion version) {
        int totalBlocks = 0;
        for (int[] block : version.blocks) {
            totalBlocks += block[0];
        }
        CodewordBlock[] result = new CodewordBlock[totalBlocks];
        int numResultBlocks = 0;
        for (int[] block : version.blocks) {
            for (int i = 0; i < block[0]; i++) {
                result[numResultBlocks++] = new CodewordBlock(block[1], new byte[block[1] + version.ecCodewords]);
            }
        }

        int[] filled = new int[totalBlocks];
        // the data codewords of all blocks, then their error correction codewords, dealt round the blocks
        for (int n = 0; n < rawCodewords.length; n++) {
            int j = n % totalBlocks;
            result[j].codewords[filled[j]++] = rawCodewords[n];
        }
        return result;
    }

    public int dataCount() {
        return numDataCodewords;
    }

    public int getNumDataCodewords() {
        return numDataCodewords;
    }

    public byte[] codewords() {
        return codewords;
    }

    public byte[] getCodewords() {
        return codewords;
    }
}
