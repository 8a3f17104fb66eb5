/*
 * Scores a QR symbol matrix under the four mask penalty rules, where a lower total means a better
 * mask. totalPenalty adds horizontal and vertical runs of five or more equal cells, same-colored
 * 2x2 blocks, finder-like 1011101 patterns, and dark/light imbalance. isMaskPatternSet tells for
 * masks 0 to 7 whether the module at column x, row y is flipped. A cell equal to 1 is treated as
 * dark.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

final class MaskPenalty {
    /**
     * Counts every 2x2 square of equal cells, including overlapping ones, at 3 points each; for
     * example, a 3x3 region of one color holds 4 squares and scores 12. The loops stop one short
     * of each edge, so the +1 indices stay in range.
     */
    static int penaltyBlocks(ByteMatrix matrix) {
        byte[][] array2D = matrix.getArray();
        int columns = matrix.getWidth();
        int rows = matrix.getHeight();
        int penalty = 0;
        for (int rowIndex = 0; rowIndex < rows - 1; ++rowIndex) {
            byte[] row = array2D[rowIndex];
            for (int colIndex = 0; colIndex < columns - 1; ++colIndex) {
                byte current = row[colIndex];
                if (current == row[colIndex + 1] && current == array2D[rowIndex + 1][colIndex] && current == array2D[rowIndex + 1][colIndex + 1]) {
                    ++penalty;
                }
            }
        }
        return 3 * penalty;
    }

    /**
     * Here + binds tighter than &, so y + x & 1 is the parity of the sum. Example: mask 0 at x=1,
     * y=2 gives 3 & 1 = 1, so not set; mask 5 at x=2, y=3 gives a product of 6, 0 + 0 = 0, so set.
     * Any pattern outside 0 to 7 throws.
     */
    static boolean isMaskPatternSet(int maskPattern, int x, int y) {
        switch (maskPattern) {
            case 0: {
                return (y + x & 1) == 0;
            }
            case 1: {
                return (y & 1) == 0;
            }
            case 2: {
                return x % 3 == 0;
            }
            case 3: {
                return (y + x) % 3 == 0;
            }
            case 4: {
                return (y / 2 + x / 3 & 1) == 0;
            }
            case 5: {
                int temp = x * y;
                return (temp & 1) + temp % 3 == 0;
            }
            case 6: {
                int temp = x * y;
                return ((temp & 1) + temp % 3 & 1) == 0;
            }
            case 7: {
                return ((x * y % 3 + (x + y & 1) & 1)) == 0;
            }
        }
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }

    /**
     * Clamps the window to the matrix rows, so a window that runs past an edge checks only the
     * cells that exist. Only a cell equal to 1 makes it not clear.
     */
    private static boolean isColumnClear(byte[][] array2D, int column, int fromRow, int toRow) {
        fromRow = Math.max(fromRow, 0);
        toRow = Math.min(toRow, array2D.length);
        for (int y = fromRow; y < toRow; ++y) {
            if (array2D[y][column] != 1) continue;
            return false;
        }
        return true;
    }

    /**
     * Scores 40 for each 1,0,1,1,1,0,1 run, in a row or a column, that has four light cells on at
     * least one side; near an edge, the side checks cover only the cells inside the matrix.
     */
    static int penaltyFinderPattern(ByteMatrix matrix) {
        byte[][] array2D = matrix.getArray();
        int columns = matrix.getWidth();
        int rows = matrix.getHeight();
        int penalty = 0;
        for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
            for (int colIndex = 0; colIndex < columns; ++colIndex) {
                byte[] dataBits;
                if (colIndex + 6 < columns && (dataBits = array2D[rowIndex])[colIndex] == 1 && dataBits[colIndex + 1] == 0 && dataBits[colIndex + 2] == 1 && dataBits[colIndex + 3] == 1 && dataBits[colIndex + 4] == 1 && dataBits[colIndex + 5] == 0 && dataBits[colIndex + 6] == 1 && (isRangeClear(dataBits, colIndex - 4, colIndex) || isRangeClear(dataBits, colIndex + 7, colIndex + 11))) {
                    ++penalty;
                }
                // Vertical counterpart of the row check, written as a skip: the count rises only
                // if the seven cells match and at least one of the two four-cell sides is clear.
                if (rowIndex + 6 >= rows || array2D[rowIndex][colIndex] != 1 || array2D[rowIndex + 1][colIndex] != 0 || array2D[rowIndex + 2][colIndex] != 1 || array2D[rowIndex + 3][colIndex] != 1 || array2D[rowIndex + 4][colIndex] != 1 || array2D[rowIndex + 5][colIndex] != 0 || array2D[rowIndex + 6][colIndex] != 1 || !isColumnClear(array2D, colIndex, rowIndex - 4, rowIndex) && !isColumnClear(array2D, colIndex, rowIndex + 7, rowIndex + 11)) continue;
                ++penalty;
            }
        }
        return penalty * 40;
    }

    /**
     * A run of n ≥ 5 equal cells adds 3 + (n - 5); for example, a run of 7 adds 5. lastBit starts
     * at -1 so that the first cell always opens a new run.
     */
    private static int penaltyRunLength(ByteMatrix matrix, boolean isHorizontal) {
        byte[][] array2D = matrix.getArray();
        int primaryDimension = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int secondaryDimension = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        int penalty = 0;
        for (int i = 0; i < primaryDimension; ++i) {
            byte currentBit;
            int runLength = 0;
            byte lastBit = -1;
            for (int j = 0; j < secondaryDimension; ++j) {
                currentBit = isHorizontal ? array2D[i][j] : array2D[j][i];
                if (currentBit == lastBit) {
                    ++runLength;
                    continue;
                }
                if (runLength >= 5) {
                    penalty += runLength - 5 + 3;
                }
                runLength = 1;
                lastBit = currentBit;
            }
            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (runLength < 5) continue;
            penalty += runLength - 5 + 3;
        }
        return penalty;
    }

    private static boolean isRangeClear(byte[] dataRange, int start, int end) {
        start = Math.max(start, 0);
        end = Math.min(end, dataRange.length);
        for (int i = start; i < end; ++i) {
            if (dataRange[i] != 1) continue;
            return false;
        }
        return true;
    }

    /**
     * Scores the departure from half dark in whole 5% steps, 10 points each. Example: 441 cells
     * with 260 dark gives |520 - 441| = 79, and 790 / 441 = 1, so 10. A zero-sized matrix divides
     * by zero and throws ArithmeticException.
     */
    static int penaltyBalance(ByteMatrix matrix) {
        byte[][] array2D = matrix.getArray();
        int columns = matrix.getWidth();
        int rows = matrix.getHeight();
        int sum = 0;
        for (int i = 0; i < rows; ++i) {
            byte[] dataBits = array2D[i];
            for (int colIndex = 0; colIndex < columns; ++colIndex) {
                if (dataBits[colIndex] != 1) continue;
                ++sum;
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        return (Math.abs(sum * 2 - total) * 10 / total) * 10;
    }

    static int totalPenalty(ByteMatrix matrix) {
        return MaskPenalty.penaltyRunLength(matrix, true) + MaskPenalty.penaltyRunLength(matrix, false)
                + penaltyBlocks(matrix) + penaltyFinderPattern(matrix) + penaltyBalance(matrix);
    }
}
