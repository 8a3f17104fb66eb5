/*
 * Passes the data, minimum error-correction percent and layer count straight to ZXing's Aztec
 * encoder and wraps the result for rendering.
 */
package unnamed;

import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

/** Encodes bytes into an Aztec symbol through ZXing's public encoder and keeps it in a BarcodeConfig. */
final class AztecEncoder {
    private AztecEncoder() {
    }

    static BarcodeConfig encode(byte[] data, int minEccPercent, int userSpecifiedLayers) {
        AztecCode code = Encoder.encode(data, minEccPercent, userSpecifiedLayers);
        BarcodeConfig config = new BarcodeConfig();
        // Only the bit matrix is kept; the symbol's other properties are dropped.
        config.setMatrix(code.getMatrix());
        return config;
    }
}
