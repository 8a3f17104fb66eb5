/*
 * Forms one link in a chain of codec states. It emits a run of raw input bytes into a BitArray,
 * each byte written as 8 bits after a header. The header is the 5-bit value 31 followed by a
 * length. Runs of at most 62 bytes get up to two 5-bit length headers of at most 31 each. Longer
 * runs get a single 16-bit length.
 */
package unnamed;

import com.google.zxing.common.BitArray;

final class ByteRunToken extends CodecState {
    private final short byteCount;
    private final short startOffset;

    ByteRunToken(CodecState previous, int startByteOffset, int byteCount) {
        super(previous);
        this.startOffset = (short) startByteOffset;
        this.byteCount = (short) byteCount;
    }

    @Override
    public void writeTo(BitArray bitArray, byte[] text) {
        for (int i = 0; i < this.byteCount; i++) {
            // Example with 40 bytes: at i=0 it writes 31 and then 31; at i=31 it writes 31 and
            // then 9. With 100 bytes, only i=0 writes a header: 31, then 69 in 16 bits.
            if (i == 0 || (i == 31 && this.byteCount <= 62)) {
                bitArray.appendBits(31, 5);
                if (this.byteCount > 62) {
                    bitArray.appendBits(this.byteCount - 31, 16);
                } else if (i == 0) {
                    bitArray.appendBits(Math.min(this.byteCount, 31), 5);
                } else {
                    bitArray.appendBits(this.byteCount - 31, 5);
                }
            }
            bitArray.appendBits(text[this.startOffset + i], 8);
        }
    }

    @Override
    public String toString() {
        // Shows an inclusive byte range; offset 5 with count 3 prints <5::7>.
        return "<" + this.startOffset + "::" + ((this.startOffset + this.byteCount) - 1) + ">";
    }
}
