package unnamed;

import com.google.zxing.common.BitArray;

/**
 * 编码节点链，每个节点持有前一个节点
 */
abstract class CodecState {
    static final CodecState root = new ShortRangeNode(null, 0, 0);
    private final CodecState parent;

    CodecState(CodecState parent) {
        this.parent = parent;
    }

    final CodecState getParent() {
        return parent;
    }

    final CodecState appendPrimary(int optR, int len) {
        return new ByteRunToken(this, optR, len);
    }

    final CodecState appendSecondary(int optR, int len) {
        return new ShortRangeNode(this, optR, len);
    }

    abstract void writeTo(BitArray writer, byte[] textBytes);
}
