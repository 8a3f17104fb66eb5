/*
 * Mutable holder of barcode rendering settings: size, quiet-zone margin, mirroring and the ZXing
 * matrix. Setters store values without checks, and only the matrix can be read back.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

public final class BarcodeConfig {
	private int width, height;

	private BitMatrix matrix;

	private int quietZone;

	private boolean mirrored;

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	public void setQuietZone(int quietZone) {
		this.quietZone = quietZone;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMatrix(BitMatrix matrix) {
		this.matrix = matrix;
	}

	public BitMatrix getMatrix() {
		return matrix;
	}
}
