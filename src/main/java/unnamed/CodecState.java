/*
 * Builds an immutable chain of encoding steps in which each node links back to its predecessor.
 * Appending never changes a node; it returns a new one, and writeTo writes a node's bits into a
 * BitArray.
 */
package unnamed;

import com.google.zxing.common.BitArray;

/**
 * 编码节点链，每个节点持有前一个节点
 */
abstract class CodecState {
    /**
     * Shared empty start of every chain: no parent, zero bits.
     */
    static final CodecState root = new ShortRangeNode(null, 0, 0);
    private final CodecState parent;

    CodecState(CodecState parent) {
        this.parent = parent;
    }

    final CodecState getParent() {
        return parent;
    }

    /**
     * Records a run of byteCount input bytes starting at start, for writeTo to emit later.
     */
    final CodecState addBinaryShift(int start, int byteCount) {
        return new ByteRunToken(this, start, byteCount);
    }

    final CodecState add(int value, int bitCount) {
        return new ShortRangeNode(this, value, bitCount);
    }

    abstract void writeTo(BitArray bitArray, byte[] textBytes);
}
