package unnamed;

import com.google.zxing.common.bEq3;

public final class BarcodeConfig {
	private int width, height;

	private bEq3 matrix;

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

	public void setMatrix(bEq3 matrix) {
		this.matrix = matrix;
	}

	public bEq3 getMatrix() {
		return matrix;
	}
}
