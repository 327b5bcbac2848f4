/*
 * Turns an encoded string back into text by XORing each 16-bit character with a keystream from a
 * 128-bit block cipher. initTables builds the substitution box, four round tables and a 44-word
 * expanded key once and stores them in the shared cipherTables array. decode builds those tables
 * on first use and seeds the cipher block from the name of the calling class and method. It then
 * re-encrypts that block every 8 characters and XORs it into the text, so the same input decoded
 * from two different callers gives different output.
 */
package be.velledex.titlemotdacore.util.misc;

/**
 * Class will decrypt message
 * 
 */
public class StringDecoder {

	/**
	 * Rotates x right by i bits. Java masks shift counts to 5 bits, so x << -i acts as x << (32 -
	 * i); for example, i = 8 moves the low byte to the top.
	 */
	private static final int rotateRight(int x, int i) {
		return x << -i | x >>> i;
	}

	/**
	 * Passes each of the four bytes of w through the box and keeps each result in its original
	 * byte position. The top byte needs no mask because shifting it left by 24 drops its
	 * sign-extended bits.
	 */
	private static final int substituteWord(byte[] bs, int w) {
		return (bs[w & 0xff] & 0xff)
				| ((bs[(w >> 8) & 0xff] & 0xff) << 8)
				| ((bs[(w >> 16) & 0xff] & 0xff) << 16) | (bs[(w >> 24) & 0xff] << 24);
	}

	/** returns an empty array */
	private static final byte[] emptyBytes(long l) {
		return new byte[] {};
	}

	private static final long scrambleLong(long l) {
		return -8785742959316745554L;
	}

	private static final long seed() {
		return 1211887238282983179L;
	}

	/**
	 * Index 0 holds the box, 1 to 4 the round tables, 5 the expanded key words, and 6 four
	 * constants mixed into the starting block.
	 */
	private static Object[] cipherTables;

	private static final void initTables() {
		// S-Box
		int[] log = new int[256];
		byte[] sbox = new byte[256];
		int[] t0 = new int[256];
		int[] t1 = new int[256];
		int[] t2 = new int[256];
		int[] t3 = new int[256];
		int[] rcon = new int[30];

		int a = 1;
		long date = Long.MAX_VALUE;

		// powers of 3 in GF(2^8)
		for (int i = 0; i < 256; i++) {
			// Entry i holds 3 to the power i, so log[255 - i] is the multiplicative inverse of
			// log[i]; the box loop below relies on this.
			log[i] = a;
			// multiply with 3;
			a ^= a << 1 ^ (a >>> 7) * 0x11b;
		} // end for

		// Zero has no inverse and never appears in the power table, so its entry is set directly;
		// the loop fills the other 255 entries.
		sbox[0] = 99;
		int count = 0;
		Exception e = null;
		// bo becomes 1 as soon as the body starts, so the body runs once: it leaves through break
		// on success, or through the bo check after a caught exception.
		for (byte bo = 0; bo == 0;) {
			try {
				for (bo = (byte) 1; count < 255; count++) {
					int x = log[255 - count];
					// Copying the byte into bits 8 to 15 lets the right shifts by 4 to 7 act as
					// left rotations within the low byte, which the byte cast keeps.
					x |= x << 8;
					sbox[log[count]] = (byte) (x ^ (x >> 4) ^ (x >> 5)
							^ (x >> 6) ^ (x >> 7) ^ 0x63);
				} // end for

				for (int i = 0; i < 256; i++) {
					int x = sbox[i] & 0xff;
					int y = x << 1 ^ (x >>> 7) * 0x11b;
					int z = y ^ x;
					// Puts 2x in the low byte, x in the middle two bytes and 3x in the top byte,
					// where y is x doubled in GF(2^8) and z = y ^ x; for example, x = 0x80 gives y
					// = 0x1b and z = 0x9b.
					int w = (z << 24) ^ (x << 16) ^ (x << 8) ^ y;
					w = w & 0xffffffff;
					t0[i] = w;
					// Each later table is the previous one rotated left by one more byte (w >>> -8
					// is w >>> 24), so rounds index by byte position instead of rotating at run
					// time.
					t1[i] = w << 8 | w >>> -8;
					t2[i] = w << 16 | w >>> -16;
					t3[i] = w << 24 | w >>> -24;
				} // end for

				for (int i = 1, j = 0; j < 30; j++) {
					// Holds successive doublings in GF(2^8) starting from 1. Key expansion reads
					// only entries 0 to 9, since count / Nk - 1 stays below 10 for count up to 43.
					rcon[j] = i;
					i = i << 1 ^ (i >>> 7) * 0x11b;
				} // end for
				break;
			} catch (Exception ex) {
				e = ex;
			}
		}

		// the first half of the key stays zero, the copy of an empty array fails
		byte[] key = new byte[16];
		e = null;
		try {
			System.arraycopy(
					emptyBytes(scrambleLong(seed())
							^ (date - System
									.currentTimeMillis()) >> 63 & 1),
					0, key, 0, 8);
		} catch (Exception ex) {
			e = ex;
		} finally {
			// The finally block sets bytes 8 to 15 whether or not the copy above throws.
			key[8] = 16;
			key[9] = -47;
			key[10] = 125;
			key[11] = 5;
			key[12] = -71;
			key[13] = -81;
			key[14] = -73;
			key[15] = 11;
		}

		// pack the key bytes into words and expand them
		int Nb = 4;
		// With a 16-byte key, Nk is 4 and Nr is 10, so w holds 4 * 11 = 44 words: one four-word
		// group for the initial XOR and one for each of ten rounds.
		int Nk = key.length / 4;
		int Nr = Nk + 6;
		int[] w = new int[Nb * (Nr + 1)];

		int temp = 0;
		e = null;
		try {
			for (int colPos = 0, idx = 0; colPos < 16; colPos += 4, idx++) {
				// Addition binds tighter than &, so the index is ((idx >> 2) * 4 + idx) & 3, which
				// is idx for idx 0 to 3. Bytes are packed little-endian, with key[colPos] in the
				// low byte.
				w[(idx >> 2) * 4 + idx & 3] = (key[colPos] & 0xff)
						| ((key[colPos + 1] & 0xff) << 8)
						| ((key[colPos + 2] & 0xff) << 16)
						| (key[colPos + 3] << 24);
			}

			for (count = Nb; count < Nb * (Nr + 1); count++) {
				// (n >> 2) * 4 + (n & 3) equals n, so this reads w[count - 1].
				temp = w[((count - 1) >> 2) * 4 + ((count - 1) & 3)];
				// At count 4, 8, ..., 40 the previous word is rotated by a byte, boxed and XORed
				// with rcon[count / 4 - 1]; for example, count 8 uses rcon[1].
				if (count % Nk == 0)
					temp = substituteWord(sbox, rotateRight(temp, 8))
							^ rcon[count / Nk - 1];
				else if (Nk > 6 && count % Nk == 4) {
					temp = substituteWord(sbox, temp);
				} // end if
				w[(count >> 2) * 4 + (count & 3)] = w[((count - Nk) >> 2) * 4
						+ ((count - Nk) & 3)]
						^ temp;
			} // end for
		} catch (Exception ex) {
			e = ex;
		}
		// Assigned only after every table is complete, since decode uses a null check to decide
		// whether to build them.
		cipherTables = new Object[] { sbox, t0, t1, t2, t3, w, new int[] {
				1181555259, 91757431,
				-622451668, 2133975329 } };
	}

	/**
	 * Returns a new string of the same length. A null str throws at toCharArray. An exception
	 * inside the keystream loop is caught, and the characters processed so far are returned with
	 * the rest unchanged.
	 */
	public final static String decode(String str) {
		if (cipherTables == null)
			initTables();

		// the key depends on the calling class and method
		StackTraceElement stack[] = Thread.currentThread().getStackTrace();
		// Frame 0 is getStackTrace and frame 1 is decode, so frame 2 is taken as the caller. Its
		// hashed class and method name is XORed into each constant word to form the starting
		// block.
		String method = stack[2].getClassName() + stack[2].getMethodName();
		int hash = method.hashCode();
		int key0 = hash ^ ((int[]) cipherTables[6])[0];
		int key1 = hash ^ ((int[]) cipherTables[6])[1];
		int key2 = hash ^ ((int[]) cipherTables[6])[2];
		int key3 = hash ^ ((int[]) cipherTables[6])[3];
		int pos = 0;

		int[] w = (int[]) cipherTables[5];

		int[] t0 = (int[]) cipherTables[1];
		int[] t1 = (int[]) cipherTables[2];
		int[] t2 = (int[]) cipherTables[3];
		int[] t3 = (int[]) cipherTables[4];

		byte[] sbox = (byte[]) cipherTables[0];

		int r = 0;
		char[] chars = str.toCharArray();
		int dataLen = chars.length;
		for (byte bo = 0; bo == 0;) {
			try {
				bo = (byte) 1;
				for (; pos < dataLen; pos++) {
					// encrypt the key block again every 8 characters
					if (pos % 8 == 0) {
						int a0 = 0;
						int a1 = 0;
						int a2 = 0;
						int a3 = 0;

						a0 = key0 ^ w[0];
						a1 = key1 ^ w[1];
						a2 = key2 ^ w[2];
						a3 = key3 ^ w[3];

						// apply round transforms
						for (r = 4; r < 36; r += 4) {
							// Output word k takes byte 0 from a(k), byte 1 from a(k+1), byte 2
							// from a(k+2) and byte 3 from a(k+3), all mod 4.
							int b0 = t0[a0 & 0xff] ^ t1[(a1 >> 8) & 0xff]
									^ t2[(a2 >> 16) & 0xff]
									^ t3[(a3 >>> 24)] ^ w[r];
							int b1 = t0[a1 & 0xff] ^ t1[(a2 >> 8) & 0xff]
									^ t2[(a3 >> 16) & 0xff]
									^ t3[(a0 >>> 24)] ^ w[r + 1];
							int b2 = t0[a2 & 0xff] ^ t1[(a3 >> 8) & 0xff]
									^ t2[(a0 >> 16) & 0xff]
									^ t3[(a1 >>> 24)] ^ w[r + 2];
							int b3 = t0[a3 & 0xff] ^ t1[(a0 >> 8) & 0xff]
									^ t2[(a1 >> 16) & 0xff]
									^ t3[(a2 >>> 24)] ^ w[r + 3];
							r += 4;
							a0 = t0[b0 & 0xff] ^ t1[(b1 >> 8) & 0xff]
									^ t2[(b2 >> 16) & 0xff] ^ t3[(b3 >>> 24)]
									^ w[r];
							a1 = t0[b1 & 0xff] ^ t1[(b2 >> 8) & 0xff]
									^ t2[(b3 >> 16) & 0xff] ^ t3[(b0 >>> 24)]
									^ w[r + 1];
							a2 = t0[b2 & 0xff] ^ t1[(b3 >> 8) & 0xff]
									^ t2[(b0 >> 16) & 0xff] ^ t3[(b1 >>> 24)]
									^ w[r + 2];
							a3 = t0[b3 & 0xff] ^ t1[(b0 >> 8) & 0xff]
									^ t2[(b1 >> 16) & 0xff] ^ t3[(b2 >>> 24)]
									^ w[r + 3];
						} // end for

						// one more full round, then the S-box only round
						int b0 = t0[a0 & 0xff] ^ t1[(a1 >> 8) & 0xff]
								^ t2[(a2 >> 16) & 0xff]
								^ t3[(a3 >>> 24)] ^ w[r];
						int b1 = t0[a1 & 0xff] ^ t1[(a2 >> 8) & 0xff]
								^ t2[(a3 >> 16) & 0xff]
								^ t3[(a0 >>> 24)] ^ w[r + 1];
						int b2 = t0[a2 & 0xff] ^ t1[(a3 >> 8) & 0xff]
								^ t2[(a0 >> 16) & 0xff]
								^ t3[(a1 >>> 24)] ^ w[r + 2];
						int b3 = t0[a3 & 0xff] ^ t1[(a0 >> 8) & 0xff]
								^ t2[(a1 >> 16) & 0xff]
								^ t3[(a2 >>> 24)] ^ w[r + 3];
						r += 4;
						// The last round, with r at 40, uses only the box and words 40 to 43. It
						// writes back into key0 to key3, so the result is both this keystream and
						// the input for the next block.
						key0 = (sbox[b0 & 0xff] & 0xff)
								^ ((sbox[(b1 >> 8) & 0xff] & 0xff) << 8)
								^ ((sbox[(b2 >> 16) & 0xff] & 0xff) << 16)
								^ (sbox[(b3 >>> 24)] << 24) ^ w[r + 0];
						key1 = (sbox[b1 & 0xff] & 0xff)
								^ ((sbox[(b2 >> 8) & 0xff] & 0xff) << 8)
								^ ((sbox[(b3 >> 16) & 0xff] & 0xff) << 16)
								^ (sbox[(b0 >>> 24)] << 24) ^ w[r + 1];
						key2 = (sbox[b2 & 0xff] & 0xff)
								^ ((sbox[(b3 >> 8) & 0xff] & 0xff) << 8)
								^ ((sbox[(b0 >> 16) & 0xff] & 0xff) << 16)
								^ (sbox[(b1 >>> 24)] << 24) ^ w[r + 2];
						key3 = (sbox[b3 & 0xff] & 0xff)
								^ ((sbox[(b0 >> 8) & 0xff] & 0xff) << 8)
								^ ((sbox[(b1 >> 16) & 0xff] & 0xff) << 16)
								^ (sbox[(b2 >>> 24)] << 24) ^ w[r + 3];

					}
					// xor each character with the high or low half of a key word
					switch (pos % 8) {
					// Each word covers two characters, high half first. For example, pos 9 gives
					// pos % 8 = 1 and takes the low 16 bits of key0 from the block made at pos 8.
					case 0:
						chars[pos] ^= (char) (key0 >> 16);
						continue;
					case 1:
						chars[pos] ^= (char) key0;
						continue;
					case 2:
						chars[pos] ^= (char) (key1 >> 16);
						continue;
					case 3:
						chars[pos] ^= (char) key1;
						continue;
					case 4:
						chars[pos] ^= (char) (key2 >> 16);

						continue;
					case 5:
						chars[pos] ^= (char) key2;

						continue;
					case 6:
						chars[pos] ^= (char) (key3 >> 16);

						continue;
					case 7:
						chars[pos] ^= (char) key3;
						continue;
					} // end switch
				}
				break;
			} catch (Exception ex) {
			}
		}
		return new String(chars);
	}
}
