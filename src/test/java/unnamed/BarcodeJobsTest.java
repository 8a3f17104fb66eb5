/*
 * Checks that text encoded by AztecWriter decodes back with zxing's AztecReader, and checks
 * MaskPenalty's QR mask penalty on hand-built matrices. bitmapOf turns a BitMatrix into opaque
 * ARGB pixels, with black where a module is set and white elsewhere. It wraps them in a
 * HybridBinarizer so the reader can decode them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import org.junit.Test;

import java.util.Collections;

/** Aztec encoding and the QR mask penalty. */
public class BarcodeJobsTest {
    @Test
    public void aztecWriterEncodesTextThatAReaderDecodesBack() throws Exception {
        // The hint map carries an error-correction value of 50, and the matrix comes back at the
        // requested 120 by 120.
        BitMatrix matrix = new AztecWriter().encode("cash slot 42", BarcodeFormat.AZTEC, 120, 120,
                Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, 50));
        assertEquals(120, matrix.getWidth());
        assertEquals("cash slot 42", new AztecReader().decode(bitmapOf(matrix)).getText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aztecWriterRefusesOtherFormats() {
        new AztecWriter().encode("x", BarcodeFormat.QR_CODE, 50, 50);
    }

    @Test
    public void totalPenaltySumsTheFourRules() {
        // All 36 modules are light. Runs of 5 or more score 3 plus length minus 5, so 12 lines
        // score 12 × 4 = 48. Each 2x2 same-colour block scores 3, so 25 × 3 = 75. A dark ratio of
        // 0% is ten 5% steps from 50%, so 10 × 10 = 100.
        ByteMatrix light = new ByteMatrix(6, 6);
        light.clear((byte) 0);
        // runs of 6 in 12 lines: 48; 25 same-colour 2x2 blocks: 75; no finder pattern: 0; no dark module: 100
        assertEquals(48 + 75 + 100, MaskPenalty.totalPenalty(light));
        ByteMatrix finder = new ByteMatrix(11, 1);
        // The row contains no run of 5 or more and no 2x2 block, and 5 dark of 11 is under one 5%
        // step from half, so only the finder rule's 40 remains.
        int[] row = {1, 0, 1, 1, 1, 0, 1, 0, 0, 0, 0};
        for (int x = 0; x < row.length; x++) {
            finder.set(x, 0, row[x]);
        }
        // only the finder-like run 1011101 followed by four light modules counts
        assertEquals(40, MaskPenalty.totalPenalty(finder));
    }

    private static BinaryBitmap bitmapOf(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 0xFF000000 is opaque black and 0xFFFFFFFF is opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
