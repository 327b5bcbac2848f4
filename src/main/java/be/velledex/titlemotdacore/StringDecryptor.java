/*
 * Builds AES-128 lookup tables and round keys once, then transforms strings with them. decrypt
 * XORs each char with a key stream made by repeatedly encrypting a block seeded from the calling
 * class and method name. init fills the shared static array on the first decrypt, and decrypt
 * reads it by fixed positions, so the two must agree on that layout. Because the seed comes from
 * the call site, the same input gives different output from different methods.
 */
package be.velledex.titlemotdacore;

public class StringDecryptor {
  /**
   * Layout set by init: index 0 the S-box, 1 to 4 the four round tables, 5 the expanded round keys
   * and 6 the four words XORed into the starting block.
   */
  private static Object[] tables;

  private static final int rotateRight(int value, int distance) {
    // Java masks int shift counts to five bits, so << -distance shifts by 32 - distance; for
    // distance 8 that is 24, giving a right rotation by one byte.
    return value >>> distance | value << -distance;
  }

  private static final int substituteWord(byte[] sbox, int word) {
    // Applies the S-box to each byte of a word and repacks it; the top byte needs no 0xff mask
    // because shifting by 24 pushes its sign-extended bits out of the int.
    return sbox[word & 0xff] & 0xff
        | (sbox[word >> 8 & 0xff] & 0xff) << 8
        | (sbox[word >> 16 & 0xff] & 0xff) << 16
        | sbox[word >> 24 & 0xff] << 24;
  }

  private static final byte[] toKeyBytes(long seed) {
    return new byte[] {};
  }

  private static final long scrambleSeed(long seed) {
    return -8367418123776934735L;
  }

  private static final long baseSeed() {
    return 6663735702132266736L;
  }

  private static final void init() {
    int[] powers = new int[256];
    byte[] sbox = new byte[256];
    int[] table0 = new int[256];
    int[] table1 = new int[256];
    int[] table2 = new int[256];
    int[] table3 = new int[256];
    int[] roundConstants = new int[30];
    long maxTime = Long.MAX_VALUE;
    int power = 1;
    // Fills powers[i] with 3 to the power i in GF(2^8): power << 1 reduced by 283 (the AES
    // polynomial 0x11B) doubles it, and XORing in the old value adds it, so each step multiplies
    // by 3. Example: 1 becomes 3, then 3 ^ 6 = 5.
    for (int i = 0; i < 256; i++) {
      powers[i] = power;
      power ^= power << 1 ^ (power >>> 7) * 283;
    }
    // Zero has no multiplicative inverse, so its S-box entry is set directly to the affine
    // constant 0x63.
    sbox[0] = 99;
    try {
      for (int i = 0; i < 255; i++) {
        // powers repeats with period 255, so powers[255 - i] is the inverse of powers[i]; the byte
        // is doubled into 16 bits so the shifts act as bit rotations for the AES affine transform.
        int inverse = powers[255 - i];
        int repeated = inverse | inverse << 8;
        sbox[powers[i]] = (byte) (repeated ^ (repeated >> 4 ^ repeated >> 5 ^ repeated >> 6 ^ repeated >> 7) ^ 0x63);
      }
      for (int i = 0; i < 256; i++) {
        int value = sbox[i] & 0xff;
        // doubled is 2·s in GF(2^8); the packed column holds 2·s in the low byte, s in the next
        // two and 3·s (s ^ 2·s) in the top byte, the MixColumns column for a little-endian state.
        int doubled = value << 1 ^ (value >>> 7) * 283;
        int column = ((value ^ doubled) << 24 ^ value << 16 ^ value << 8 ^ doubled) & ~0;
        table0[i] = column;
        // Shifting right by -8 is shifting by 24, so table1 to table3 are the same column rotated
        // left by one, two and three bytes.
        table1[i] = column << 8 | column >>> -8;
        table2[i] = column << 16 | column >>> -16;
        table3[i] = column << 24 | column >>> -24;
      }
      int roundConstant = 1;
      // Round constants are successive doublings from 1 in GF(2^8); key expansion reads only the
      // first ten, since i / keyWords - 1 runs from 0 to 9.
      for (int i = 0; i < 30; i++) {
        roundConstants[i] = roundConstant;
        roundConstant = roundConstant << 1 ^ (roundConstant >>> 7) * 283;
      }
    } catch (Exception ignored) {
    }
    byte[] key = new byte[16];
    try {
      // the source array is empty, so this copy fails and the first eight key bytes stay zero
      System.arraycopy(toKeyBytes(scrambleSeed(baseSeed()) ^ maxTime - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
    } catch (Exception ignored) {
    } finally {
      key[8] = 0;
      key[9] = 0;
      key[10] = 0;
      key[11] = 0;
      key[12] = 0;
      key[13] = 0;
      key[14] = 0;
      key[15] = 0;
    }
    // Four key words give ten rounds and (10 + 1) * 4 = 44 round-key words, indexed 0 to 43.
    int keyWords = 4;
    int rounds = keyWords + 6;
    int[] roundKeys = new int[(rounds + 1) * 4];
    int wordIndex = 0;
    for (int offset = 0; offset < 16; offset += 4) {
      // Key bytes are packed little-endian; for wordIndex 0 to 3 the index expression equals
      // wordIndex, for example 2 gives (0 + 2) & 3 = 2.
      roundKeys[((wordIndex >> 2) * 4 + wordIndex) & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
          | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
      wordIndex++;
    }
    int totalWords = rounds + 1 << 2;
    // AES expansion: every fourth word is rotated by one byte, substituted and XORed with a round
    // constant, then each word is XORed with the word four places back. The index (i >> 2) * 4 +
    // (i & 3) equals i, for example 5 gives 4 + 1.
    for (int i = keyWords; i < totalWords; i++) {
      int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
      if (i % keyWords == 0) {
        temp = substituteWord(sbox, rotateRight(temp, 8)) ^ roundConstants[i / keyWords - 1];
      } else if (keyWords > 6 && i % keyWords == 4) {
        temp = substituteWord(sbox, temp);
      }
      roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ temp;
    }
    tables = new Object[] {sbox, table0, table1, table2, table3, roundKeys, new int[] {0, 0, 0, 0}};
  }

  static final String decrypt(String encrypted) {
    if (tables == null) {
      init();
    }
    // Index 0 is getStackTrace itself and 1 is decrypt, so 2 is the method that called decrypt;
    // moving a call into another method changes what the same input yields.
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int hashCode = (stackTrace[2].getClassName() + stackTrace[2].getMethodName()).hashCode();
    int[] nonce = (int[]) tables[6];
    int block0 = hashCode ^ nonce[0];
    int block1 = hashCode ^ nonce[1];
    int block2 = hashCode ^ nonce[2];
    int block3 = hashCode ^ nonce[3];
    int[] roundKeys = (int[]) tables[5];
    int[] table0 = (int[]) tables[1];
    int[] table1 = (int[]) tables[2];
    int[] table2 = (int[]) tables[3];
    int[] table3 = (int[]) tables[4];
    byte[] sbox = (byte[]) tables[0];
    // A null argument throws here, outside the try.
    char[] chars = encrypted.toCharArray();
    try {
      int length = chars.length;
      for (int i = 0; i < length; i++) {
        if (i % 8 == 0) {
          // encrypt the previous block to get the key stream for the next eight chars
          int s0 = block0 ^ roundKeys[0];
          int s1 = block1 ^ roundKeys[1];
          int s2 = block2 ^ roundKeys[2];
          int s3 = block3 ^ roundKeys[3];
          int round;
          // The loop runs for round 4, 12, 20 and 28, two table rounds each, which is eight rounds
          // on round keys 4 to 35; the round after it uses keys 36 to 39 and the S-box-only final
          // round uses keys 40 to 43, ten in all.
          for (round = 4; round < 36; round += 8) {
            int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff]
                ^ table3[s3 >>> 24] ^ roundKeys[round];
            int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff]
                ^ table3[s0 >>> 24] ^ roundKeys[round + 1];
            int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff]
                ^ table3[s1 >>> 24] ^ roundKeys[round + 2];
            int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff]
                ^ table3[s2 >>> 24] ^ roundKeys[round + 3];
            int next = round + 4;
            s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                ^ roundKeys[next];
            s1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                ^ roundKeys[next + 1];
            s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                ^ roundKeys[next + 2];
            s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                ^ roundKeys[next + 3];
          }
          int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
              ^ roundKeys[round];
          int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
              ^ roundKeys[round + 1];
          int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
              ^ roundKeys[round + 2];
          int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
              ^ roundKeys[round + 3];
          int last = round + 4;
          // The final round's output replaces the block, so each batch of eight characters uses
          // the encryption of the previous block.
          block0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
              ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24 ^ roundKeys[last];
          block1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
              ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24 ^ roundKeys[last + 1];
          block2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
              ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24 ^ roundKeys[last + 2];
          block3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
              ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24 ^ roundKeys[last + 3];
        }
        // Each char is XORed with sixteen bits of the block: even positions take the upper half of
        // a word and odd positions the lower half, and the cast keeps only those 16 bits. Example:
        // position 3 uses the low half of block1.
        switch (i % 8) {
          case 0:
            chars[i] = (char) (block0 >> 16 ^ chars[i]);
            break;
          case 1:
            chars[i] = (char) (block0 ^ chars[i]);
            break;
          case 2:
            chars[i] = (char) (block1 >> 16 ^ chars[i]);
            break;
          case 3:
            chars[i] = (char) (block1 ^ chars[i]);
            break;
          case 4:
            chars[i] = (char) (block2 >> 16 ^ chars[i]);
            break;
          case 5:
            chars[i] = (char) (block2 ^ chars[i]);
            break;
          case 6:
            chars[i] = (char) (block3 >> 16 ^ chars[i]);
            break;
          case 7:
            chars[i] = (char) (block3 ^ chars[i]);
            break;
        }
      }
    } catch (Exception ignored) {
    }
    // Exceptions in the loop are swallowed, so the chars come back as far as they had been
    // transformed.
    return new String(chars);
  }
}
