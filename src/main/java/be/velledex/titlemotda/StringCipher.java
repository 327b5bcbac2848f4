/*
 * Turns encoded strings back into text at run time. initTables builds AES-style tables once and
 * keeps them in tables: an S-box, four round lookup tables, a 44-word key schedule and a 4-word
 * starting vector. decryptString seeds a 128-bit state from the calling class and method name. It
 * encrypts that state with the tables again and again to get a keystream, and XORs the keystream
 * into the input's chars. Because XOR undoes itself, the same call both encodes and decodes.
 */
package be.velledex.titlemotda;

public class StringCipher {
	/**
	 * Filled lazily by initTables: index 0 is the S-box, 1 to 4 the round tables, 5 the key
	 * schedule and 6 the starting vector; decryptString checks it for null, so the first call pays
	 * the setup cost.
	 */
	private static Object[] tables;

	/**
	 * Shifting left by -n uses only the low five bits of the count, which gives 32 - n; for
	 * example rotateRight(0x11223344, 8) = 0x44112233.
	 */
	private static final int rotateRight(int x, int n) {
		return x >>> n | x << -n;
	}

	/**
	 * Each of the four bytes of w goes through the S-box and goes back to its own position; the
	 * top byte needs no & 0xFF because shifting it left by 24 drops the sign-extended bits.
	 */
	private static final int subWord(byte[] sbox, int w) {
		try {
			return sbox[(w & 0xFF)] & 0xFF | (sbox[(w >> 8 & 0xFF)] & 0xFF) << 8
					| (sbox[(w >> 16 & 0xFF)] & 0xFF) << 16 | sbox[(w >> 24 & 0xFF)] << 24;
		} catch (Exception localException) {
		}
		return sbox[(w & 0x7F)] >> 8;
	}

	private static final byte[] toBytes(long n) {
		return new byte[0];
	}

	private static final long mixLong(long x) {
		return 8465440148952769020L;
	}

	private static final long seedValue() {
		return -310535958988192440L;
	}

	private static final void initTables() {
		int[] powerTable = new int[256];
		byte[] sbox = new byte[256];

		int[] T0 = new int[256];
		int[] T1 = new int[256];
		int[] T2 = new int[256];
		int[] T3 = new int[256];

		int[] rcon = new int[30];

		// Each step XORs i with i shifted left once, which is further XORed with 283 when bit 7
		// was set; for example 1 becomes 3, then 5, then 15, and the sequence is later read from
		// both ends.
		int i = 1;
		for (int c = 0; c < 256; c++) {
			powerTable[c] = i;
			i ^= (i << 1 ^ (i >>> 7) * 283);
		}
		// Zero is never reached through powerTable, so its entry is set directly; for every other
		// c, index powerTable[c] gets a value built from the entry 255 - c steps along the same
		// sequence.
		sbox[0] = 99;
		for (int c = 1; c < 256; c++) {
			int s = powerTable[(255 - c)];
			s |= s << 8;
			s ^= (s >> 4 ^ s >> 5 ^ s >> 6 ^ s >> 7);

			sbox[powerTable[c]] = (byte) (s ^ 0x63);
		}
		// Each S-box byte s and its doubled form x are packed into one word; T1 to T3 hold that
		// word rotated left by 8, 16 and 24 bits, so a round can look up all four byte positions
		// without rotating.
		for (int c = 0; c < 256; c++) {
			int s = sbox[c] & 0xFF;
			int x = s << 1 ^ (s >>> 7) * 283;
			s = ((s ^ x) << 24 ^ s << 16 ^ s << 8 ^ x);
			T0[c] = s;
			T1[c] = (s << 8 | s >>> -8);
			T2[c] = (s << 16 | s >>> -16);
			T3[c] = (s << 24 | s >>> -24);
		}
		// Starting at 1, each constant is the previous one doubled with the same 283 reduction (1,
		// 2, 4, 8 and so on); the key schedule reads only indexes 0 to 9, because i2 / keyLen - 1
		// peaks at 43 / 4 - 1 = 9.
		int c = 1;
		for (i = 0; i < 30; i++) {
			rcon[i] = c;
			c = c << 1 ^ (c >>> 7) * 283;
		}
		byte[] vector = new byte[16];
		try {
			// the seed array is empty, so the copy fails and the first half stays zero
			byte[] seed = toBytes(mixLong(seedValue()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L);
			System.arraycopy(seed, 0, vector, 0, 8);
		} catch (Exception localException) {
		} finally {
			vector[8] = 0;
			vector[9] = 0;
			vector[10] = 0;
			vector[11] = 0;
			vector[12] = 0;
			vector[13] = 0;
			vector[14] = 0;
			vector[15] = 0;
		}
		byte[] keyBytes = vector;
		// Four 32-bit key words from the 16 bytes of vector give keyEnc = 10 rounds and a schedule
		// of (10 + 1) * 4 = 44 words.
		int keyLen = 4;

		int keyEnc = keyLen + 6;

		int[] keytable = new int[(keyEnc + 1) * 4];

		int i2 = 0;
		int t2 = 0;
		while (i2 < keyLen) {
			// Bytes are packed little-endian: keyBytes[t2] becomes the low byte and keyBytes[t2 +
			// 3] the high byte.
			keytable[(i2 >> 2) * 4 + i2 & 3] = (keyBytes[t2] & 0xFF | (keyBytes[(t2 + 1)] & 0xFF) << 8
					| (keyBytes[(t2 + 2)] & 0xFF) << 16 | keyBytes[(t2 + 3)] << 24);
			t2 += 4;
			i2++;
		}
		// key expansion
		int r = keyEnc + 1 << 2;
		for (i2 = keyLen; i2 < r; i2++) {
			int temp = keytable[(i2 - 1 >> 2) * 4 + (i2 - 1 & 3)];
			// Words 4, 8 and so on up to 40 are rotated, passed through the S-box and XORed with a
			// round constant before the mix below.
			if (i2 % keyLen == 0) {
				temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[(i2 / keyLen - 1)];
			} else if ((keyLen > 6) && (i2 % keyLen == 4)) {
				temp = subWord(sbox, temp);
			}
			// Each new word is the word keyLen positions back XORed with temp; for example word 5
			// = word 1 ^ word 4.
			keytable[(i2 >> 2) * 4 + (i2 & 3)] = (keytable[(i2 - keyLen >> 2) * 4 + (i2 - keyLen & 3)] ^ temp);
		}
		int[] cbcIv = { 0, 0, 0, 0 };
		tables = new Object[] { sbox, T0, T1, T2, T3, keytable, cbcIv };
	}

	static final String decryptString(String inputStr) {
		if (tables == null) {
			initTables();
		}
		// the keystream depends on the calling class and method
		StackTraceElement[] callerStack = Thread.currentThread().getStackTrace();
		// Index 0 is getStackTrace itself and 1 is decryptString, so index 2 is the caller; the
		// same input therefore gives different output depending on which method calls it.
		int callerSeed = (callerStack[2].getClassName() + callerStack[2]
				.getMethodName()).hashCode();

		// The starting state is the caller hash XORed into each word of the vector stored in
		// tables[6].
		int L0 = callerSeed ^ ((int[]) tables[6])[0];
		int L1 = callerSeed ^ ((int[]) tables[6])[1];
		int L2 = callerSeed ^ ((int[]) tables[6])[2];
		int L3 = callerSeed ^ ((int[]) tables[6])[3];

		int[] keytable = (int[]) tables[5];
		// The round count comes back from the schedule length: 44 / 4 - 1 = 10.
		int keyEnc = keytable.length / 4 - 1;
		int[] T0 = (int[]) tables[1];
		int[] T1 = (int[]) tables[2];
		int[] T2 = (int[]) tables[3];
		int[] T3 = (int[]) tables[4];

		int t0 = 0;
		int t1 = 0;
		int t2 = 0;
		int t3 = 0;

		int v0 = 0;
		int v1 = 0;
		int v2 = 0;
		int v3 = 0;

		byte[] sbox = (byte[]) tables[0];

		char[] cipherBytes = inputStr.toCharArray();

		int len = cipherBytes.length;
		// Each block of state yields eight 16-bit masks, taken as the high half and then the low
		// half of L0, L1, L2 and L3; for example char 9 is XORed with the low half of L0 from the
		// second block.
		for (int i = 0; i < len; i++) {
			switch (i % 8) {
			case 0:
				// every 8 chars the state is encrypted again to get a new keystream block
				if (i % 8 == 0) {
					t0 = L0 ^ keytable[0];
					t1 = L1 ^ keytable[1];
					t2 = L2 ^ keytable[2];
					t3 = L3 ^ keytable[3];
					int keyPtr = 4;
					// The keyEnc - 2 = 8 rounds in this loop plus one more below make nine table
					// rounds; keyPtr starts at 4 because schedule words 0 to 3 were already XORed
					// in above.
					for (int i2 = 0; i2 < keyEnc - 2; i2++) {
						v0 = T0[(t0 & 0xFF)] ^ T1[(t1 >> 8 & 0xFF)]
								^ T2[(t2 >> 16 & 0xFF)] ^ T3[(t3 >>> 24)]
								^ keytable[(keyPtr++)];
						v1 = T0[(t1 & 0xFF)] ^ T1[(t2 >> 8 & 0xFF)]
								^ T2[(t3 >> 16 & 0xFF)] ^ T3[(t0 >>> 24)]
								^ keytable[(keyPtr++)];
						v2 = T0[(t2 & 0xFF)] ^ T1[(t3 >> 8 & 0xFF)]
								^ T2[(t0 >> 16 & 0xFF)] ^ T3[(t1 >>> 24)]
								^ keytable[(keyPtr++)];
						v3 = T0[(t3 & 0xFF)] ^ T1[(t0 >> 8 & 0xFF)]
								^ T2[(t1 >> 16 & 0xFF)] ^ T3[(t2 >>> 24)]
								^ keytable[(keyPtr++)];
						t0 = v0;
						t1 = v1;
						t2 = v2;
						t3 = v3;
					}
					v0 = T0[(t0 & 0xFF)] ^ T1[(t1 >> 8 & 0xFF)]
							^ T2[(t2 >> 16 & 0xFF)] ^ T3[(t3 >>> 24)]
							^ keytable[(keyPtr++)];
					v1 = T0[(t1 & 0xFF)] ^ T1[(t2 >> 8 & 0xFF)]
							^ T2[(t3 >> 16 & 0xFF)] ^ T3[(t0 >>> 24)]
							^ keytable[(keyPtr++)];
					v2 = T0[(t2 & 0xFF)] ^ T1[(t3 >> 8 & 0xFF)]
							^ T2[(t0 >> 16 & 0xFF)] ^ T3[(t1 >>> 24)]
							^ keytable[(keyPtr++)];
					v3 = T0[(t3 & 0xFF)] ^ T1[(t0 >> 8 & 0xFF)]
							^ T2[(t1 >> 16 & 0xFF)] ^ T3[(t2 >>> 24)]
							^ keytable[(keyPtr++)];
					// The last round uses the plain S-box instead of the round tables and consumes
					// schedule words 40 to 43; its output becomes the new state, so each block
					// feeds the next.
					L0 = ((sbox[(v0 & 0xFF)] & 0xFF) ^
							(sbox[(v1 >> 8 & 0xFF)] & 0xFF) << 8 ^
							(sbox[(v2 >> 16 & 0xFF)] & 0xFF) << 16 ^
							sbox[(v3 >>> 24)] << 24 ^
							keytable[(keyPtr++)]);
					L1 = ((sbox[(v1 & 0xFF)] & 0xFF) ^
							(sbox[(v2 >> 8 & 0xFF)] & 0xFF) << 8 ^
							(sbox[(v3 >> 16 & 0xFF)] & 0xFF) << 16 ^
							sbox[(v0 >>> 24)] << 24 ^
							keytable[(keyPtr++)]);
					L2 = ((sbox[(v2 & 0xFF)] & 0xFF) ^
							(sbox[(v3 >> 8 & 0xFF)] & 0xFF) << 8 ^
							(sbox[(v0 >> 16 & 0xFF)] & 0xFF) << 16 ^
							sbox[(v1 >>> 24)] << 24 ^
							keytable[(keyPtr++)]);
					L3 = ((sbox[(v3 & 0xFF)] & 0xFF) ^
							(sbox[(v0 >> 8 & 0xFF)] & 0xFF) << 8 ^
							(sbox[(v1 >> 16 & 0xFF)] & 0xFF) << 16 ^
							sbox[(v2 >>> 24)] << 24 ^
							keytable[(keyPtr++)]);
				}
				// The char cast keeps the low 16 bits, so L0 >> 16 supplies the high half of L0
				// and any sign bits from the shift are dropped.
				cipherBytes[i] = ((char) (L0 >> 16 ^ cipherBytes[i]));
				break;
			case 1:
				cipherBytes[i] = ((char) (L0 ^ cipherBytes[i]));
				break;
			case 2:
				cipherBytes[i] = ((char) (L1 >> 16 ^ cipherBytes[i]));
				break;
			case 3:
				cipherBytes[i] = ((char) (L1 ^ cipherBytes[i]));
				break;
			case 4:
				cipherBytes[i] = ((char) (L2 >> 16 ^ cipherBytes[i]));
				break;
			case 5:
				cipherBytes[i] = ((char) (L2 ^ cipherBytes[i]));
				break;
			case 6:
				cipherBytes[i] = ((char) (L3 >> 16 ^ cipherBytes[i]));
				break;
			case 7:
				cipherBytes[i] = ((char) (L3 ^ cipherBytes[i]));
			}
		}
		return new String(cipherBytes);
	}

}
