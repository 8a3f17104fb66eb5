/*
 * A codec chain node holding a short bit pattern and its length; writing it appends those bits to
 * a BitArray.
 */
package unnamed;

import com.google.zxing.common.BitArray;

final class ShortRangeNode extends CodecState {

  private final short value;
  private final short bitCount;

  ShortRangeNode(CodecState parent, int value, int bitCount) {
    super(parent);
    // Casting to short keeps only the low 16 bits of each argument.
    this.value = (short) value;
    this.bitCount = (short) bitCount;
  }

  @Override
  void writeTo(BitArray bitArray, byte[] string) {
    // The byte array is not used; only the stored bits are appended.
    bitArray.appendBits(value, bitCount);
  }

  @Override
  public String toString() {
    int topBit = 1 << bitCount;
    // Setting a sentinel bit above the value keeps leading zeros. Example: value 5, bitCount 4
    // gives 21, "10101", shown as "<0101>".
    int bits = value & (topBit - 1) | topBit | 1 << bitCount;
    return "<" + Integer.toBinaryString(bits).substring(1) + '>';
  }
}
