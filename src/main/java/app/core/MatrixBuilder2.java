/*
 * Lays the characters of data into a width × height grid as groups of eight bits. A cell holds -1
 * when unset, otherwise 0 or 1. placeDataBits walks alternating diagonals, up and to the right,
 * then down and to the left. Each free cell it reaches gets one character spread over an
 * eight-cell shape by placeDataModule, and four corner layouts are used at set start positions.
 * placeBit wraps negative coordinates onto the opposite edge before writing.
 */
package app.core;

import java.util.Arrays;

public class MatrixBuilder2 {

	public final int height;
	public final int width;
	public final byte[] matrix;
	public final CharSequence data;

	public MatrixBuilder2(CharSequence data, int width, int height) {
		this.data = data;
		this.width = width;
		this.height = height;
		this.matrix = new byte[width * height];
		// The -1 fill lets isSet tell unset cells from cells holding a 0 bit, since it tests >= 0.
		Arrays.fill(matrix, (byte) -1);
	}

	public final int getHeight() {
		return height;
	}

	public final int getWidth() {
		return width;
	}

	public final byte[] getMatrix() {
		return matrix;
	}

	public final boolean get(int x, int y) {
		// Only a stored 1 reads as true; both 0 and an unset -1 read as false.
		return matrix[y * width + x] == 1;
	}

	private void set(int x, int y, boolean value) {
		matrix[y * width + x] = (byte) (value ? 1 : 0);
	}

	private boolean isSet(int x, int y) {
		return this.matrix[y * this.width + x] >= 0;
	}

	public final void placeDataBits() {
		int bitIndex = 0;
		// Placement starts at row 4, column 0, and bitIndex counts characters of data, not single
		// bits.
		int row = 4;
		int column = 0;

		// do the actual encoding
		while (true) {

			// Each corner case fires only when the sweep starts at that exact row and column and
			// the width meets the stated modulo test.
			if ((row == height) && (column == 0)) {
				embedTopLeft(bitIndex++);
			}
			if ((row == height - 2) && (column == 0) && ((width % 4) != 0)) {
				embedTopRight(bitIndex++);
			}
			if ((row == height - 2) && (column == 0) && ((width % 8) == 4)) {
				embedBottomLeft(bitIndex++);
			}
			if ((row == height + 4) && (column == 2) && ((width % 8) == 0)) {
				embedBottomRight(bitIndex++);
			}

			// Moves up two rows and right two columns per step, filling only in-grid cells that
			// are still unset.
			do {
				if (row < height && column >= 0 && !isSet(column, row)) {
					placeDataModule(row, column, bitIndex++);
				}

				row -= 2;
				column += 2;
			} while (row >= 0 && column < width);
			// Row + 1 and column + 3 give the start of the next diagonal, which runs the other
			// way.
			row += 1;
			column += 3;

			// Moves down two rows and left two columns per step, with the same in-grid and unset
			// checks.
			do {
				if (row >= 0 && column < width && !isSet(column, row)) {
					placeDataModule(row, column, bitIndex++);
				}

				row += 2;
				column -= 2;
			} while (row < height && column >= 0);
			row += 3;
			column += 1;

			// The loop ends only when both row and column have passed the far edges.
			if (row >= height && column >= width) {
				break;
			}
		}
		// If the bottom-right module is still unset, fill the corner pair
		if (!isSet(width - 1, height - 1)) {
			set(width - 1, height - 1, true);
			set(width - 2, height - 2, true);
		}
	}

	/**
	 * Example: with height 10, row -1 becomes 9 and column shifts by 4 - (14 % 8) = -2; a negative
	 * column wraps the same way using width.
	 */
	private void placeBit(int row, int column, int bitIndex, int bitIndexInModule) {
		if (row < 0) {
			row += height;
			column += 4 - ((height + 4) % 8);
		}
		if (column < 0) {
			column += width;
			row += 4 - ((width + 4) % 8);
		}

		// Position k in 1..8 selects bit 1 << (8 - k), so k = 1 reads 0x80 and k = 8 reads 0x01.
		// set takes (column, row).
		boolean value = ((data.charAt(bitIndex) & (1 << (8 - bitIndexInModule)))) != 0;
		set(column, row, value);
	}

	private void placeDataModule(int row, int column, int bitIndex) {
		// (row, column) is the bottom-right cell of the shape: two cells in the row two above,
		// three in the row above and three in this row.
		placeBit(row - 2, column - 2, bitIndex, 1);
		placeBit(row - 2, column - 1, bitIndex, 2);
		placeBit(row - 1, column - 2, bitIndex, 3);
		placeBit(row - 1, column - 1, bitIndex, 4);
		placeBit(row - 1, column, bitIndex, 5);
		placeBit(row, column - 2, bitIndex, 6);
		placeBit(row, column - 1, bitIndex, 7);
		placeBit(row, column, bitIndex, 8);
	}

	/**
	 * Splits one character between the left end of the bottom row and the top of the right column.
	 */
	private void embedTopLeft(int bitIndex) {
		placeBit(height - 1, 0, bitIndex, 1);
		placeBit(height - 1, 1, bitIndex, 2);
		placeBit(height - 1, 2, bitIndex, 3);
		placeBit(0, width - 2, bitIndex, 4);
		placeBit(0, width - 1, bitIndex, 5);
		placeBit(1, width - 1, bitIndex, 6);
		placeBit(2, width - 1, bitIndex, 7);
		placeBit(3, width - 1, bitIndex, 8);
	}

	/**
	 * Puts three bits at the bottom of the left column and the rest along the top row and the
	 * right column.
	 */
	private void embedTopRight(int bitIndex) {
		placeBit(height - 3, 0, bitIndex, 1);
		placeBit(height - 2, 0, bitIndex, 2);
		placeBit(height - 1, 0, bitIndex, 3);
		placeBit(0, width - 4, bitIndex, 4);
		placeBit(0, width - 3, bitIndex, 5);
		placeBit(0, width - 2, bitIndex, 6);
		placeBit(0, width - 1, bitIndex, 7);
		placeBit(1, width - 1, bitIndex, 8);
	}

	/**
	 * The same as the top-right layout for the first three bits, then the top-left layout's cells
	 * in the top-right corner.
	 */
	private void embedBottomLeft(int bitIndex) {
		placeBit(height - 3, 0, bitIndex, 1);
		placeBit(height - 2, 0, bitIndex, 2);
		placeBit(height - 1, 0, bitIndex, 3);
		placeBit(0, width - 2, bitIndex, 4);
		placeBit(0, width - 1, bitIndex, 5);
		placeBit(1, width - 1, bitIndex, 6);
		placeBit(2, width - 1, bitIndex, 7);
		placeBit(3, width - 1, bitIndex, 8);
	}

	/**
	 * Uses two cells of the bottom row, then a 2 × 3 block in the top-right corner.
	 */
	private void embedBottomRight(int bitIndex) {
		placeBit(height - 1, 0, bitIndex, 1);
		placeBit(height - 1, width - 1, bitIndex, 2);
		placeBit(0, width - 3, bitIndex, 3);
		placeBit(0, width - 2, bitIndex, 4);
		placeBit(0, width - 1, bitIndex, 5);
		placeBit(1, width - 3, bitIndex, 6);
		placeBit(1, width - 2, bitIndex, 7);
		placeBit(1, width - 1, bitIndex, 8);
	}
}
