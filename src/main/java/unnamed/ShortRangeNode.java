package unnamed;

import com.google.zxing.common.BitArray;

final class ShortRangeNode extends CodecState {

  private final short from;
  private final short to;

  ShortRangeNode(CodecState parent, int from, int to) {
    super(parent);
    this.from = (short) from;
    this.to = (short) to;
  }

  @Override
  void writeTo(BitArray bitArray, byte[] string) {
    bitArray.appendBits(from, to);
  }

  @Override
  public String toString() {
    int b16 = 1 << to;
    int bits = from & (b16 - 1) | b16 | 1 << to;
    return "<" + Integer.toBinaryString(bits).substring(1) + '>';
  }
}
