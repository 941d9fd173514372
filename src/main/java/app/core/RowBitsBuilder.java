/*
 * Packs a list of row pairs into a BitRow of 12-bit values, each written most significant bit
 * first. The first value is the second element of the first row, followed by the first element
 * and, when present, the second element of each later row.
 */
package app.core;

import java.util.List;

public final class RowBitsBuilder {

    public static BitRow build(List<OptionalTriple> rows) {
        // Two 12-bit slots per row, minus one for the first row's unused first element: 3 rows
        // give 5 slots, or 4 when the last row's second element is null.
        int pointers = (rows.size() << 1) - 1;

        if (rows.get(rows.size() - 1).getSecond() == null) {
            pointers--;
        }

        BitRow bitMatrix = new BitRow(pointers * 12);
        int bitMatrixIndex = 0;
        // Requires a non-empty list whose first row has a second element.
        int rowIndicator = rows.get(0).getSecond().toMask();
        for (int i = 11; i >= 0; --i) {
            if ((rowIndicator & (1 << i)) != 0) {
                bitMatrix.setBit(bitMatrixIndex);
            }
            bitMatrixIndex++;
        }

        for (int i = 1; i < rows.size(); ++i) {
            OptionalTriple row = rows.get(i);

            rowIndicator = row.getFirst().toMask();
            for (int j = 11; j >= 0; --j) {
                if ((rowIndicator & (1 << j)) != 0) {
                    bitMatrix.setBit(bitMatrixIndex);
                }
                bitMatrixIndex++;
            }

            if (row.getSecond() != null) {
                rowIndicator = row.getSecond().toMask();
                for (int j = 11; j >= 0; --j) {
                    if ((rowIndicator & (1 << j)) != 0) {
                        bitMatrix.setBit(bitMatrixIndex);
                    }
                    bitMatrixIndex++;
                }
            }
        }

        return bitMatrix;
    }
}
