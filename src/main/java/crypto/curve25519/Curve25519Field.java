/*
 * Implements arithmetic on integers modulo 2^255 - 19 kept in long[10] limb arrays. fromBytes
 * unpacks 32 little-endian bytes into limbs, while add and subtract work limb by limb without
 * carrying. multiply and square build nineteen partial-product columns, which reduceWide folds
 * back to ten limbs before carry normalizes them. toBytes turns limbs that may be negative or
 * above their width into a 32-byte encoding reduced below the modulus. The static tables give each
 * limb's width, mask and byte position, and are the only shared state.
 */
package crypto.curve25519;

import app.subscription.BillingConfigCallbacks;

import java.util.Arrays;

/**
 * Field arithmetic modulo 2^255 - 19 on elements held as ten limbs of alternating 26 and 25 bits.
 */
public final class Curve25519Field {
   /**
    * Indexed by limb parity (i & 1): even limbs hold 26 bits and odd limbs 25, so ten limbs cover
    * 5*26 + 5*25 = 255 bits.
    */
   public static final int[] limbBitWidths = new int[]{26, 25};

   /**
    * The byte index where each limb starts in the 32-byte little-endian encoding. Limb 3 starts at
    * bit 26 + 25 + 26 = 77, which is in byte 9.
    */
   public static final int[] limbBitOffsets = new int[]{0, 3, 6, 9, 12, 16, 19, 22, 25, 28};

   /**
    * The low-bit masks 2^26 - 1 and 2^25 - 1, chosen by parity like the widths.
    */
   public static final int[] limbMasks = new int[]{0x3ffffff, 0x1ffffff};

   /**
    * Each limb's starting bit inside its first byte, i.e. its bit offset mod 8; limb 3 at bit 77
    * gives 77 - 72 = 5.
    */
   public static final int[] limbShifts = new int[]{0, 2, 3, 5, 6, 0, 1, 3, 4, 6};

   /**
    * Adds limbwise with no carry, so limbs may outgrow their widths. res may be the same array as
    * an input, because each index is read before it is written.
    */
   public static void add(long[] res, long[] f1, long[] f2) {
      for (int i = 0; i < 10; i++) {
         res[i] = f1[i] + f2[i];
      }
   }

   /**
    * Subtracts limbwise with no borrow, so limbs may turn negative; toBytes and later carries
    * absorb that.
    */
   public static void subtract(long[] res, long[] f1, long[] f2) {
      for (int i = 0; i < 10; i++) {
         res[i] = f1[i] - f2[i];
      }
   }

   /**
    * Works on a copy, leaving f unchanged, and writes the top bit of byte 31 as zero.
    */
   public static byte[] toBytes(long[] f) {
      long[] h = Arrays.copyOf(f, 10);
      long carry;
      int pass;
      int j;
      // Lift negative limbs into range, wrapping the overflow of the top limb into limb 0 (times 19).
      for (pass = 0; pass < 2; pass++) {
         for (j = 0; j < 9; j++) {
            carry = h[j];
            int width = limbBitWidths[j & 1];
            // carry >> 31 & carry is zero for a non-negative limb and the limb itself for a
            // negative one. Shifting right by the width then rounds down, giving the number of
            // 2^width units to borrow. For h[j] = -5 at width 26, adjust is 1, h[j] becomes 2^26 -
            // 5 and h[j+1] drops by 1.
            int adjust = -(int)((carry >> 31 & carry) >> width);
            h[j] = carry + (long)(adjust << width);
            h[j + 1] -= (long)adjust;
         }

         carry = h[9];
         int adjust = -(int)((carry >> 31 & carry) >> 25);
         h[9] = carry + (long)(adjust << 25);
         h[0] -= (long)(adjust * 19);
      }

      // The top-limb wrap can push limb 0 negative again, so it is lifted once more.
      carry = h[0];
      int adjust = -(int)((carry >> 31 & carry) >> 26);
      h[0] = carry + (long)(adjust << 26);
      h[1] -= (long)adjust;

      // With every limb now non-negative, two masked carry passes bring each limb within its
      // width.
      for (pass = 0; pass < 2; pass++) {
         for (j = 0; j < 9; j++) {
            carry = h[j];
            int shift = limbBitWidths[j & 1];
            h[j] = carry & (long)limbMasks[j & 1];
            h[j + 1] += (long)((int)(carry >> shift));
         }
      }

      // A carry out of limb 9 counts multiples of 2^255, which equals 19 modulo the prime.
      carry = h[9];
      h[9] = carry & 33554431L;
      h[0] += (long)((int)(carry >> 25) * 19);
      // All ones when the value is not below the modulus, so that it can be subtracted in constant time.
      int mask = ~((int)h[0] - 67108845 >> 31);

      // mask starts all ones only if h[0] is at least 67108845 = 2^26 - 19, the modulus's low
      // limb. Each later limb must equal its all-ones mask: limbVal is then all ones, and the
      // shift-and cascade keeps bit 31 only if all 32 bits are set. So limbVal >> 31 is -1 or 0,
      // with no data-dependent branch.
      for (j = 1; j < 10; j++) {
         int limbVal = ~((int)h[j] ^ limbMasks[j & 1]);
         limbVal &= limbVal << 16;
         limbVal &= limbVal << 8;
         limbVal &= limbVal << 4;
         limbVal &= limbVal << 2;
         limbVal &= limbVal << 1;
         mask &= limbVal >> 31;
      }

      // Subtracts the modulus limb by limb when mask is all ones: 2^26 - 19 from limb 0, 2^25 - 1
      // from odd limbs and 2^26 - 1 from even ones. A value equal to the modulus becomes all-zero
      // limbs.
      h[0] -= (long)(67108845 & mask);
      h[1] -= (long)(33554431 & mask);

      for (j = 2; j < 10; j += 2) {
         h[j] -= (long)(67108863 & mask);
         h[j + 1] -= (long)(33554431 & mask);
      }

      // Moves each limb to its bit position within its starting byte. Limb 4, at shift 6, then
      // spans 26 + 6 = 32 bits, the most any limb needs, so four bytes hold it.
      for (j = 0; j < 10; j++) {
         h[j] <<= limbShifts[j];
      }

      byte[] b = new byte[32];

      // Neighbouring limbs share boundary bytes, so bytes are ORed in; the shifted limbs occupy
      // disjoint bits and b starts zeroed.
      for (j = 0; j < 10; j++) {
         int off = limbBitOffsets[j];
         b[off] |= (byte)((int)(h[j] & 255L));
         b[off + 1] |= (byte)((int)(h[j] >> 8 & 255L));
         b[off + 2] |= (byte)((int)(h[j] >> 16 & 255L));
         b[off + 3] |= (byte)((int)(h[j] >> 24 & 255L));
      }

      return b;
   }

   /**
    * Reads four little-endian bytes at each limb's offset, shifts off the previous limb's bits and
    * masks to the limb width. input needs at least 32 bytes, and bit 255 is masked away.
    */
   public static long[] fromBytes(byte[] input) {
      long[] f = new long[10];

      for (int i = 0; i < 10; i++) {
         int i0 = limbBitOffsets[i];
         int i1 = i0 + 1;
         int i2 = i0 + 2;
         int i3 = i0 + 3;
         f[i] = ((long)(input[i0] & 255) | (long)(input[i1] & 255) << 8 | (long)(input[i2] & 255) << 16 | (long)(input[i3] & 255) << 24)
            >> limbShifts[i]
            & (long)limbMasks[i & 1];
      }

      return f;
   }

   /**
    * All twenty limbs are read into locals before res is written, so res may alias f1 or f2. u[k]
    * collects f1_i * f2_j with i + j = k. Limb i starts at bit 25i + ceil(i/2), so an odd-odd pair
    * lands one bit above column k's start. That is why those directly written terms carry a factor
    * 2: limbs 1 and 1 reach bit 52, while column 2 starts at 51.
    */
   public static void multiply(long[] res, long[] f1, long[] f2) {
      long f1_0 = f1[0];
      long f1_1 = f1[1];
      long f1_2 = f1[2];
      long f1_3 = f1[3];
      long f1_4 = f1[4];
      long f1_5 = f1[5];
      long f1_6 = f1[6];
      long f1_7 = f1[7];
      long f1_8 = f1[8];
      long f1_9 = f1[9];
      long f2_0 = f2[0];
      long f2_1 = f2[1];
      long f2_2 = f2[2];
      long f2_3 = f2[3];
      long f2_4 = f2[4];
      long f2_5 = f2[5];
      long f2_6 = f2[6];
      long f2_7 = f2[7];
      long f2_8 = f2[8];
      long f2_9 = f2[9];
      long[] u = new long[]{
         f1_0 * f2_0,
         f1_1 * f2_0 + f1_0 * f2_1,
         f1_2 * f2_0 + (f1_0 * f2_2 + f1_1 * 2L * f2_1),
         f1_3 * f2_0 + (f1_0 * f2_3 + (f1_2 * f2_1 + f1_1 * f2_2)),
         f1_4 * f2_0 + (f1_0 * f2_4 + ((f1_3 * f2_1 + f1_1 * f2_3) * 2L + f1_2 * f2_2)),
         f1_5 * f2_0 + (f1_0 * f2_5 + (f1_4 * f2_1 + (f1_1 * f2_4 + (f1_3 * f2_2 + f1_2 * f2_3)))),
         f1_6 * f2_0
            + (f1_0 * f2_6
            + (f1_4 * f2_2 + (f1_2 * f2_4 + BillingConfigCallbacks.multiplyAddScaled(f1_5, f2_1, f1_1 * f2_5 + f1_3 * f2_3, 2L)))),
         f1_7 * f2_0
            + (f1_0 * f2_7 + (f1_6 * f2_1 + (f1_1 * f2_6 + (f1_5 * f2_2 + (f1_2 * f2_5 + (f1_4 * f2_3 + f1_3 * f2_4)))))),
         f1_8 * f2_0
            + (f1_0 * f2_8
            + (f1_6 * f2_2 + (f1_2 * f2_6 + ((f1_7 * f2_1 + (f1_1 * f2_7 + (f1_5 * f2_3 + f1_3 * f2_5))) * 2L + f1_4 * f2_4)))),
         f2_0 * f1_9
            + (f1_0 * f2_9
            + (f1_8 * f2_1 + (f1_1 * f2_8 + (f1_7 * f2_2 + (f1_2 * f2_7 + (f1_6 * f2_3 + (f1_3 * f2_6 + (f1_5 * f2_4 + f1_4 * f2_5)))))))),
         f1_8 * f2_2
            + (f1_2 * f2_8
            + (f1_6 * f2_4
            + (f1_4 * f2_6
            + BillingConfigCallbacks.multiplyAddScaled(f1_9, f2_1, f1_1 * f2_9 + (f1_7 * f2_3 + (f1_3 * f2_7 + f1_5 * f2_5)), 2L)))),
         f1_9 * f2_2
            + (f1_2 * f2_9 + (f1_8 * f2_3 + (f1_3 * f2_8 + (f1_7 * f2_4 + (f1_4 * f2_7 + (f1_6 * f2_5 + f1_5 * f2_6)))))),
         f1_8 * f2_4 + (f1_4 * f2_8 + ((f1_9 * f2_3 + (f1_3 * f2_9 + (f1_7 * f2_5 + f1_5 * f2_7))) * 2L + f1_6 * f2_6)),
         f1_9 * f2_4 + (f1_4 * f2_9 + (f1_8 * f2_5 + (f1_5 * f2_8 + (f1_7 * f2_6 + f1_6 * f2_7)))),
         f1_8 * f2_6 + (f1_6 * f2_8 + BillingConfigCallbacks.multiplyAddScaled(f1_9, f2_5, f1_5 * f2_9 + f1_7 * f2_7, 2L)),
         f1_9 * f2_6 + (f1_6 * f2_9 + (f1_8 * f2_7 + f1_7 * f2_8)),
         (f1_9 * f2_7 + f1_7 * f2_9) * 2L + f1_8 * f2_8,
         f1_9 * f2_8 + f1_8 * f2_9,
         2L * f1_9 * f2_9
      };
      reduceWide(u, res);
   }

   /**
    * Uses the same column layout as multiply, with the symmetric pairs merged. f1_0_2 and the
    * factors 2 and 4 count f_i*f_j and f_j*f_i together, with the odd-odd doubling on top, as in 4
    * * f1_1 * f1_3 for column 4.
    */
   public static void square(long[] res, long[] f) {
      long f1_0 = f[0];
      long f1_1 = f[1];
      long f1_2 = f[2];
      long f1_3 = f[3];
      long f1_4 = f[4];
      long f1_5 = f[5];
      long f1_6 = f[6];
      long f1_7 = f[7];
      long f1_8 = f[8];
      long f1_9 = f[9];
      long f1_0_2 = f1_0 * 2L;
      long[] u = new long[]{
         f1_0 * f1_0,
         f1_0_2 * f1_1,
         BillingConfigCallbacks.multiplyAddScaled(f1_0, f1_2, f1_1 * f1_1, 2L),
         BillingConfigCallbacks.multiplyAddScaled(f1_0, f1_3, f1_1 * f1_2, 2L),
         f1_0_2 * f1_4 + (f1_1 * 4L * f1_3 + f1_2 * f1_2),
         BillingConfigCallbacks.multiplyAddScaled(f1_0, f1_5, f1_1 * f1_4 + f1_2 * f1_3, 2L),
         (f1_1 * 2L * f1_5 + (f1_0 * f1_6 + (f1_2 * f1_4 + f1_3 * f1_3))) * 2L,
         BillingConfigCallbacks.multiplyAddScaled(f1_0, f1_7, f1_2 * f1_5 + f1_3 * f1_4 + f1_1 * f1_6, 2L),
         ((f1_3 * f1_5 + f1_1 * f1_7) * 2L + (f1_0 * f1_8 + f1_2 * f1_6)) * 2L + f1_4 * f1_4,
         BillingConfigCallbacks.multiplyAddScaled(f1_0, f1_9, f1_1 * f1_8 + (f1_2 * f1_7 + (f1_3 * f1_6 + f1_4 * f1_5)), 2L),
         ((f1_1 * f1_9 + f1_3 * f1_7) * 2L + (f1_2 * f1_8 + (f1_4 * f1_6 + f1_5 * f1_5))) * 2L,
         BillingConfigCallbacks.multiplyAddScaled(f1_2, f1_9, f1_4 * f1_7 + f1_5 * f1_6 + f1_3 * f1_8, 2L),
         ((f1_3 * f1_9 + f1_5 * f1_7) * 2L + f1_4 * f1_8) * 2L + f1_6 * f1_6,
         BillingConfigCallbacks.multiplyAddScaled(f1_4, f1_9, f1_5 * f1_8 + f1_6 * f1_7, 2L),
         (f1_5 * 2L * f1_9 + (f1_6 * f1_8 + f1_7 * f1_7)) * 2L,
         BillingConfigCallbacks.multiplyAddScaled(f1_6, f1_9, f1_7 * f1_8, 2L),
         4L * f1_7 * f1_9 + f1_8 * f1_8,
         f1_8 * 2L * f1_9,
         f1_9 * 2L * f1_9
      };
      reduceWide(u, res);
   }

   // Folds limbs 10..18 back into limbs 0..8 (each times 19), carries, and copies ten limbs to res.
   public static void reduceWide(long[] b, long[] res) {
      // A shorter array is copied into 19 zeroed entries, which the fixed indices below need; the
      // caller's array is then not written.
      if (b.length != 19) {
         long[] _b = new long[19];
         System.arraycopy(b, 0, _b, 0, b.length);
         b = _b;
      }

      // Column 10 + i starts 255 bits above limb i, and 2^255 is 19 modulo the prime. Each high
      // column is therefore added into limb i times 19, as x<<4 + x<<1 + x = 16x + 2x + x.
      b[8] += b[18] << 4;
      b[8] += b[18] << 1;
      b[8] += b[18];
      b[7] += b[17] << 4;
      b[7] += b[17] << 1;
      b[7] += b[17];
      b[6] += b[16] << 4;
      b[6] += b[16] << 1;
      b[6] += b[16];
      b[5] += b[15] << 4;
      b[5] += b[15] << 1;
      b[5] += b[15];
      b[4] += b[14] << 4;
      b[4] += b[14] << 1;
      b[4] += b[14];
      b[3] += b[13] << 4;
      b[3] += b[13] << 1;
      b[3] += b[13];
      b[2] += b[12] << 4;
      b[2] += b[12] << 1;
      b[2] += b[12];
      b[1] += b[11] << 4;
      b[1] += b[11] << 1;
      b[1] += b[11];
      b[0] += b[10] << 4;
      b[0] += b[10] << 1;
      b[0] += b[10];
      carry(b);
      System.arraycopy(b, 0, res, 0, 10);
   }

   /**
    * Carries alternate between dividing by 2^26 for even limbs and 2^25 for odd ones. Java
    * division truncates toward zero, so a negative limb stays negative: 70000000 leaves 2891136
    * and carries 1, and -70000000 leaves -2891136. b needs at least 11 entries.
    */
   public static void carry(long[] b) {
      // Column 10 was already folded into limb 0, so it is cleared to collect only the carry out
      // of limb 9.
      b[10] = 0L;
      int i = 0;

      while (true) {
         if (i < 10) {
            long carry = b[i] / 67108864L;
            b[i] -= carry << 26;
            b[i + 1] += carry;
            carry = b[i + 1] / 33554432L;
            b[i + 1] -= carry << 25;
            b[i + 2] += carry;
            i += 2;
            continue;
         }

         // That carry is worth 2^255 and goes into limb 0 times 19. A final carry from limb 0 into
         // limb 1 follows, and limb 1 is not carried again.
         b[0] += b[10] << 4;
         b[0] += b[10] << 1;
         b[0] += b[10];
         b[10] = 0L;
         long carry = b[0] / 67108864L;
         b[0] -= carry << 26;
         b[1] += carry;
         return;
      }
   }
}
