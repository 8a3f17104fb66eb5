package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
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

    private static BitMatrix encodeAztec(String contents, BarcodeFormat format, int width, int height, Charset characterSet, int eccBits, int layers) {
        if (format != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
        }
        return renderScaled(AztecEncoder.encode(contents.getBytes(characterSet), eccBits, layers), width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        Charset characterSet = StandardCharsets.ISO_8859_1;
        int minECCPercent = 33;
        int userSpecifiedLayers = 0;
        if (hints != null) {
            EncodeHintType encodeHintType = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(encodeHintType)) {
                characterSet = Charset.forName(hints.get(encodeHintType).toString());
            }
            EncodeHintType encodeHintType2 = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(encodeHintType2)) {
                minECCPercent = Integer.parseInt(hints.get(encodeHintType2).toString());
            }
            EncodeHintType encodeHintType3 = EncodeHintType.AZTEC_LAYERS;
            if (hints.containsKey(encodeHintType3)) {
                userSpecifiedLayers = Integer.parseInt(hints.get(encodeHintType3).toString());
            }
        }
        return encodeAztec(contents, format, width, height, characterSet, minECCPercent, userSpecifiedLayers);
    }
}
