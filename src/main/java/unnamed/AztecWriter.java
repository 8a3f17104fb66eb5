/*
 * Implements the ZXing Writer contract for Aztec codes only. encode reads the optional charset,
 * error-correction and layer hints. encodeAztec rejects any other format and turns the text into
 * bytes for AztecEncoder. renderScaled then enlarges the resulting module matrix by a whole-number
 * factor and centres it in the requested size.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer {

    private static BitMatrix renderScaled(BarcodeConfig code, int width, int height) {
        BitMatrix matrix = code.getMatrix();
        if (matrix != null) {
            int inputWidth = matrix.getWidth();
            int inputHeight = matrix.getHeight();
            // Example: a 23x23 matrix asked for at 100x80 stays 100x80, with multiple =
            // min(100/23, 80/23) = min(4, 3) = 3, leftPadding = (100 - 69) / 2 = 15 and topPadding
            // = (80 - 69) / 2 = 5. A request smaller than the matrix is raised to the matrix size,
            // giving multiple 1 and no padding.
            int outputWidth = Math.max(width, inputWidth);
            int outputHeight = Math.max(height, inputHeight);
            int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
            int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
            int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;
            int outputY = topPadding;
            while (inputY < inputHeight) {
                int outputX = leftPadding;
                for (int inputX = 0; inputX < inputWidth; inputX++) {
                    if (matrix.get(inputX, inputY)) {
                        // Each set module becomes a multiple-by-multiple block; unset modules stay
                        // clear because a new BitMatrix starts with every bit false.
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                    outputX += multiple;
                }
                inputY++;
                outputY += multiple;
            }
            return output;
        }
        throw new IllegalStateException();
    }

    private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset characterSet, int eccPercent, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        // getBytes replaces characters the charset can't map, so text outside ISO-8859-1 is
        // altered unless a CHARACTER_SET hint names a charset that can hold it.
        return renderScaled(AztecEncoder.encode(contents.getBytes(characterSet), eccPercent, layers), width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        Charset characterSet = StandardCharsets.ISO_8859_1;
        int minECCPercent = Encoder.DEFAULT_EC_PERCENT;
        int userSpecifiedLayers = Encoder.DEFAULT_AZTEC_LAYERS;
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // Hint values are read through toString, so a Charset, Integer or String all work.
                // An unknown charset name, or a non-numeric error-correction or layer value,
                // throws from Charset.forName or Integer.parseInt.
                characterSet = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                minECCPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                userSpecifiedLayers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
            }
        }
        return encodeAztec(contents, format, width, height, characterSet, minECCPercent, userSpecifiedLayers);
    }
}
