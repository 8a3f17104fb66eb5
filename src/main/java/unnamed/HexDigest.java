package unnamed;

import com.sunflower.im.utils.Strings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 十六进制摘要生成工具类
 *
 * <p>计算字节数组的消息摘要并转换为小写十六进制字符串。
 *
 */
public final class HexDigest {

  /** 十六进制数字字符数组 */
  private static final char[] HEX_DIGITS = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  /**
   * 将字节数组转换为十六进制字符数组
   * @param bytes 字节数组（取前16字节）
   * @return 32字符的十六进制字符数组
   */
  private static char[] toHexChars(byte[] bytes) {
    char[] result = new char[32];
    for (int i = 0; i < result.length; i += 2) {
      byte b = bytes[i / 2];
      // 高4位
      result[i] = HEX_DIGITS[(b >>> 4) & 0xF];
      // 低4位
      result[i + 1] = HEX_DIGITS[b & 0xF];
    }
    return result;
  }

  /**
   * 计算字节数组的摘要并转换为十六进制字符串
   * @param bytes 字节数组
   * @return 十六进制字符串
   */
  public static String digestToHex(byte[] bytes) {
    return hexDigestString(Strings.get(""), bytes);
  }

  /**
   * 生成十六进制摘要字符数组
   * @param algorithm 算法名称
   * @param bytes 输入字节
   * @return 十六进制字符数组
   */
  private static char[] hexDigestChars(String algorithm, byte[] bytes) {
    return toHexChars(digestBytes(algorithm, bytes));
  }

  /**
   * 计算消息摘要
   * @param algorithm 算法名称
   * @param bytes 输入字节
   * @return 摘要字节数组
   */
  private static byte[] digestBytes(String algorithm, byte[] bytes) {
    return getDigest(algorithm).digest(bytes);
  }

  /**
   * 生成十六进制摘要字符串
   * @param algorithm 算法名称
   * @param bytes 输入字节
   * @return 十六进制字符串
   */
  private static String hexDigestString(String algorithm, byte[] bytes) {
    return new String(hexDigestChars(algorithm, bytes));
  }

  /**
   * 获取MessageDigest实例
   * @param algorithm 算法名称
   * @return MessageDigest实例
   * @throws IllegalStateException 算法不存在时抛出
   */
  private static MessageDigest getDigest(String algorithm) {
    try {
      return MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(Strings.get("") + algorithm + Strings.get(""), e);
    }
  }
}
