package unnamed;

import com.google.zxing.common.BitArray;

import java.util.Deque;
import java.util.LinkedList;

final class EncodingState {
  static final EncodingState INITIAL = new EncodingState(CodecState.root, 0, 0, 0);

  private final CodecState lastNode;
  private final int mode;
  private final int bitCount;
  private final int byteCount;

  private EncodingState(CodecState lastNode, int mode, int byteCount, int bitCount) {
    this.lastNode = lastNode;
    this.mode = mode;
    this.bitCount = bitCount;
    this.byteCount = byteCount;
  }

  int getMode() {
    return mode;
  }

  int getByteCount() {
    return byteCount;
  }

  int getBitCount() {
    return bitCount;
  }

  EncodingState addBytes(int endIndex) {
    if (byteCount == 0) {
      return this;
    }
    final CodecState next = lastNode.appendPrimary(endIndex - byteCount, byteCount);
    return new EncodingState(next, mode, 0, bitCount);
  }

  EncodingState withBinaryShift(int index) {
    CodecState node = lastNode;
    int mode = this.mode;
    int count = bitCount;

    if (mode == 4 || mode == 2) {
      int latch = EncoderTables.LATCH_TABLE[mode][0];
      int l1 = latch >> 16;
      node = node.appendSecondary(latch & 0xFFFF, l1);
      count += l1;
      mode = 0;
    }

    int cost;
    switch (byteCount) {
      case 0: cost = 18; break;
      case 31: cost = 18; break;
      case 62: cost = 9; break;
      default: cost = 8; break;
    }

    EncodingState state = new EncodingState(node, mode, byteCount + 1, count + cost);
    return state.byteCount == 2078 ? state.addBytes(index + 1) : state;
  }

  EncodingState transitionTo(int target, int value) {
    CodecState node = lastNode;
    int costSum = bitCount;

    if (target != mode) {
      int latch = EncoderTables.LATCH_TABLE[mode][target];
      int l1 = latch >> 16;
      node = node.appendSecondary(latch & 0xFFFF, l1);
      costSum += l1;
    }

    int bits = target == 2 ? 4 : 5;
    CodecState result = node.appendSecondary(value, bits);
    return new EncodingState(result, target, 0, costSum + bits);
  }

  EncodingState addBit(int index, int bit) {
    CodecState node = lastNode;
    int currentMode = mode;
    int costBase = 5;

    if (currentMode == 2) {
      costBase = 4;
    }

    CodecState positionNode = node.appendSecondary(EncoderTables.SHIFT_TABLE[currentMode][index], costBase);
    return new EncodingState(positionNode.appendSecondary(bit, 5), mode, 0, bitCount + costBase + 5);
  }

  boolean isBetterThan(EncodingState compareState) {
    int cost = bitCount + (EncoderTables.LATCH_TABLE[mode][compareState.mode] >> 16);

    if (compareState.byteCount > 0) {
      if (byteCount == 0 || byteCount > compareState.byteCount) {
        cost += 10;
      }
    }
    return cost <= compareState.bitCount;
  }

  BitArray toBytes(byte[] text) {
    Deque<CodecState> states = new LinkedList<>();
    for (CodecState descend = addBytes(text.length).lastNode; descend != null; descend = descend.getParent()) {
      states.addFirst(descend);
    }

    BitArray bits = new BitArray();
    for (CodecState s : states) {
      s.writeTo(bits, text);
    }
    return bits;
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[mode], bitCount, byteCount);
  }
}
