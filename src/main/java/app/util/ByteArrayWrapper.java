/*
 * equals and hashCode both use Arrays on the held copy, so equal contents hash alike; toString
 * prints lowercase hex.
 */
package app.util;

import java.util.Arrays;

/**
 * Holds a copy of a byte array and compares by content.
 */
public final class ByteArrayWrapper {
  public final byte[] bytes;

  /**
   * Copies only the first length bytes; a negative length throws NegativeArraySizeException and a
   * length beyond the source throws IndexOutOfBoundsException.
   */
  public ByteArrayWrapper(byte[] bytes, int length) {
    this.bytes = new byte[length];
    System.arraycopy(bytes, 0, this.bytes, 0, length);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof ByteArrayWrapper))
      return false;
    return Arrays.equals(((ByteArrayWrapper) o).bytes, bytes);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(bytes);
  }

  @Override
  public final String toString() {
    final String HEX_CHARS = "0123456789abcdef";
    final StringBuilder result = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // Masking maps a signed byte to 0..255; byte -1 gives 255, so 255/16 and 255%16 both pick
      // 'f', giving "ff".
      int intValue = b & 0x0FF;
      result.append(HEX_CHARS.charAt(intValue / 16)).append(HEX_CHARS.charAt(intValue % 16));
    }
    return new StringBuilder("Bytes(").append(result.toString()).append(")").toString();
  }
}
