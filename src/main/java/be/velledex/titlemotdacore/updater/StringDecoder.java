/*
 * Turns an encoded string back into readable text by XORing its chars with a key stream made by
 * repeated AES-128 style block encryption. The first decrypt call builds the S-box, four round
 * lookup tables and an expanded 44-word key through initTables and keeps them in the shared tables
 * array, and later calls reuse them. decrypt seeds a 128-bit block from the hash of its caller's
 * class and method name, encrypts it over and over, and uses each result as eight 16-bit key
 * chars. Because XOR undoes itself, the same routine maps plain text to encoded text and back for
 * a given caller.
 */
package be.velledex.titlemotdacore.updater;

/**
 * Decrypts string constants with an AES style key stream whose counter block
 * depends on the calling class and method.
 */
public class StringDecoder {
    /**
     * Stays null until the first decrypt call, then read by index: 0 is the S-box, 1 to 4 are the
     * rotated round tables, 5 is the key schedule and 6 is the four seed mask words.
     */
    private static Object[] tables;

    /**
     * Rotates the 32-bit value right by distance bits; a negative left shift count in Java uses
     * only its low five bits, so value << -8 equals value << 24. Example: rotateRight(0x11223344,
     * 8) gives 0x44112233.
     */
    private static final int rotateRight(int value, int distance) {
        int state = 0;
        int original = value;
        int result = distance;
        int mixed = result + original >> 24;
        if (0 == 0) {
            int marker = 3;
            result = value >>> distance | value << -distance;
        } else {
            Object ref = null;
            int marker = 0;
            if (marker == 0) {
                marker++;
                result = original + mixed;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    // Runs each byte of the word through the S-box
    private static final int subWord(byte[] sBox, int word) {
        int state = 0;
        int result = sBox[14] << 16;
        int attempts = 0;
        Exception error = null;
        while (true) {
            if (attempts != 0) {
                Exception lastError = error;
                int retry = 0;
                Exception retryError = null;
                while (retry == 0) {
                    try {
                        retry = 2;
                        return sBox[word & 0x7f] >> 8;
                    } catch (Exception e) {
                        retryError = e;
                    }
                }
                Exception lastRetryError = retryError;
                return result;
            }
            try {
                attempts = 3;
                // Bytes are packed low byte first; the top byte is not masked because shifting it
                // left by 24 pushes its sign-extended bits out of the int. Example: word
                // 0x00000001 sends byte value 1 through the S-box into bits 0 to 7 and byte value
                // 0 into the three higher positions.
                result = sBox[word & 0xff] & 0xff | (sBox[word >> 8 & 0xff] & 0xff) << 8
                        | (sBox[word >> 16 & 0xff] & 0xff) << 16 | sBox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Exception e) {
                error = e;
            }
        }
    }

    private static final byte[] seedBytes(long j) {
        byte[] bytArray = {};
        return bytArray;
    }

    private static final long mixSeed(long value) {
        int state = 0;
        long input = value;
        long result = 4147013034963957864L;
        long shifted = result + input >> 24;
        if (0 == 0) {
            int marker = 1;
            long combined = result + input + shifted >> 24;
        } else {
            Object ref = null;
            int marker = 0;
            if (marker == 0) {
                marker++;
                result = input + shifted;
            } else {
                Object other = null;
            }
        }
        return result;
    }

    private static final long seedConstant() {
        return 7079282615117350310L;
    }

    /**
     * Builds every lookup table and the round keys in one pass; decrypt calls it while tables is
     * null, so the tables exist before any lookup.
     */
    private static final void initTables() {
        int pending = 0;
        int state = 0;
        int[] k = new int[256];
        byte[] sBox = new byte[256];
        int[] way0 = new int[256];
        int[] way1 = new int[256];
        int[] way2 = new int[256];
        int[] way3 = new int[256];
        int[] rcon = new int[30];
        long resultInt1 = Long.MAX_VALUE;
        int xt = 1;
        // k[i] becomes the i-th power of 3 in the AES field: multiplying by 3 is x ^ 2x, and (xt
        // >>> 7) * 283 clears bit 8 when doubling overflows a byte. Example: i = 0 to 4 give 1, 3,
        // 5, 15, 17. The powers run through all 255 nonzero bytes before repeating.
        for (int i = 0; i < 256; i++) {
            k[i] = xt;
            xt ^= xt << 1 ^ (xt >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly to the affine constant and the loop
        // below covers only the 255 nonzero bytes.
        sBox[0] = 99;
        int done = 0;
        Exception error = null;
        while (true) {
            if (done != 0) {
                Exception lastError = error;
                break;
            }
            try {
                done = 1;
                for (int i = 0; i < 255; i++) {
                    // k[255 - i] is the inverse of k[i] because their exponents add up to 255.
                    // Copying the byte into the next eight bits makes each right shift act as a
                    // rotation of the low eight bits in the affine step, and the byte cast keeps
                    // only those eight.
                    int inverse = k[255 - i];
                    int doubled = inverse | inverse << 8;
                    sBox[k[i]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                }
                for (int i = 0; i < 256; i++) {
                    // Each entry packs one S-box output s with 2s and 3s into a mixed column, low
                    // byte first: 2s, s, s, 3s. way1 to way3 hold the same word rotated left by 8,
                    // 16 and 24 bits, so each byte position needs one lookup.
                    int xb = sBox[i] & 0xff;
                    int xt2 = xb << 1 ^ (xb >>> 7) * 283;
                    int way = ((xb ^ xt2) << 24 ^ xb << 16 ^ xb << 8 ^ xt2) & ~0;
                    way0[i] = way;
                    way1[i] = way << 8 | way >>> -8;
                    way2[i] = way << 16 | way >>> -16;
                    way3[i] = way << 24 | way >>> -24;
                }
                // Round constants are successive doublings in the field: 1, 2, 4 and so on up to
                // 128, then 27 and 54. AES-128 reads only the first ten.
                int r = 1;
                for (int i = 0; i < 30; i++) {
                    rcon[i] = r;
                    r = r << 1 ^ (r >>> 7) * 283;
                }
            } catch (Exception e) {
                error = e;
                continue;
            }
            break;
        }
        // The first eight key bytes come from seedBytes. The finally block sets bytes 8 to 15 to
        // zero even when the copy throws, so all sixteen bytes have a set value before expansion.
        byte[] seed = new byte[16];
        int copied = 0;
        Exception copyError = null;
        try {
            while (true) {
                if (copied != 0) {
                    Exception lastError = copyError;
                    Exception reported = lastError;
                    break;
                }
                try {
                    copied = 1;
                    System.arraycopy(seedBytes(mixSeed(seedConstant()) ^ resultInt1 - System.currentTimeMillis() >> 63 & 1L), 0, seed, 0, 8);
                    break;
                } catch (Exception e) {
                    copyError = e;
                }
            }
        } finally {
            // Upper half of the key
            seed[8] = 0;
            seed[9] = 0;
            seed[10] = 0;
            seed[11] = 0;
            seed[12] = 0;
            seed[13] = 0;
            seed[14] = 0;
            seed[15] = 0;
        }
        // Four key words give ten rounds and (10 + 1) * 4 = 44 schedule words, which decrypt reads
        // up to w[43].
        int keyWords = 4;
        int rounds = keyWords + 6;
        int[] keyTable = new int[(rounds + 1) * 4];
        int expanded = 0;
        Exception expandError = null;
        outer: while (true) {
            if (expanded != 0) {
                Exception lastError = expandError;
                break;
            }
            int word;
            int offset;
            try {
                expanded++;
                word = 0;
                offset = 0;
            } catch (Exception e) {
                expandError = e;
                continue;
            }
            // Each pass of this loop loads one key word from seed and starts again with step reset
            // to 0. After four words offset reaches 16, and that pass falls through to the
            // expansion and then leaves the loop.
            inner: while (true) {
                int step = 0;
                Exception stepError = null;
                try {
                    while (true) {
                        if (step == 0) {
                            try {
                                step = 2;
                                if (offset < 16) {
                                    // Because + binds tighter than &, the index is ((word >> 2) *
                                    // 4 + word) & 3, which equals word for words 0 to 3.
                                    keyTable[(word >> 2) * 4 + word & 3] = seed[offset] & 0xff | (seed[offset + 1] & 0xff) << 8
                                            | (seed[offset + 2] & 0xff) << 16 | seed[offset + 3] << 24;
                                    offset += 4;
                                    word++;
                                    break;
                                }
                            } catch (Exception e) {
                                stepError = e;
                                continue;
                            }
                        } else {
                            Exception lastStepError = stepError;
                        }
                        int tempCount = rounds + 1 << 2;
                        // Word i is word i - 4 XOR temp. Every fourth word first has its bytes
                        // rotated and substituted, then XORed with a round constant. Example: for
                        // i = 4, w[3] is rotated right by 8, which in low-byte-first packing moves
                        // byte 0 to the top, and then rcon[0] = 1 is applied.
                        for (int i = keyWords; i < tempCount; i++) {
                            int temp = keyTable[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                            if (i % keyWords == 0) {
                                temp = subWord(sBox, rotateRight(temp, 8)) ^ rcon[i / keyWords - 1];
                            } else if (keyWords > 6 && i % keyWords == 4) {
                                temp = subWord(sBox, temp);
                            }
                            keyTable[(i >> 2) * 4 + (i & 3)] = keyTable[(i - keyWords >> 2) * 4 + (i - keyWords & 3)] ^ temp;
                        }
                        break inner;
                    }
                } catch (Exception e) {
                    expandError = e;
                    continue outer;
                }
            }
            break;
        }
        // decrypt XORs these words with the caller hash to form the starting block.
        int[] seedMask = {843685397, 561913179, -2083077438, 1961572375};
        tables = new Object[]{sBox, way0, way1, way2, way3, keyTable, seedMask};
    }

    /**
     * Returns the chars of normal XORed with the key stream. An empty string gives an empty
     * string, and a null one fails at toCharArray. The result depends on the caller, so the same
     * input decoded from another method, or through an added wrapper method, gives different text.
     */
    static final String decrypt(String normal) {
        int pending = 0;
        int state = 0;
        if (tables == null) {
            initTables();
        }
        // Index 0 is getStackTrace itself and index 1 is decrypt, so index 2 is the direct caller.
        // Its class name joined with its method name is hashed to seed all four block words.
        StackTraceElement se = Thread.currentThread().getStackTrace()[2];
        int seedx = (se.getClassName() + se.getMethodName()).hashCode();
        int[] seedMask = (int[]) tables[6];
        int s0 = seedx ^ seedMask[0];
        int s1 = seedx ^ seedMask[1];
        int s2 = seedx ^ seedMask[2];
        int s3 = seedx ^ seedMask[3];
        int[] w = (int[]) tables[5];
        int[] way0 = (int[]) tables[1];
        int[] way1 = (int[]) tables[2];
        int[] way2 = (int[]) tables[3];
        int[] way3 = (int[]) tables[4];
        byte[] sBox = (byte[]) tables[0];
        char[] chars = normal.toCharArray();
        int started = 0;
        Exception error = null;
        while (true) {
            if (started == 0) {
                try {
                    started++;
                    int length = chars.length;
                    int i = 0;
                    while (i < length) {
                        if (i % 8 == 0) {
                            // Encrypt the counter block to get the next eight key stream chars
                            int spare0 = 0;
                            int spare1 = 0;
                            int spare2 = 0;
                            int spare3 = 0;
                            // After the initial round key, each loop pass runs two full rounds
                            // keyed at round and round + 4. Passes start at 4, 12, 20 and 28, so
                            // eight rounds run and round ends at 36.
                            int x0 = s0 ^ w[0];
                            int x1 = s1 ^ w[1];
                            int x2 = s2 ^ w[2];
                            int x3 = s3 ^ w[3];
                            int round;
                            int next;
                            for (round = 4; round < 36; round = next + 4) {
                                int t0 = way0[x0 & 0xff] ^ way1[x1 >> 8 & 0xff] ^ way2[x2 >> 16 & 0xff]
                                        ^ way3[x3 >>> 24] ^ w[round];
                                int t1 = way0[x1 & 0xff] ^ way1[x2 >> 8 & 0xff] ^ way2[x3 >> 16 & 0xff]
                                        ^ way3[x0 >>> 24] ^ w[round + 1];
                                int t2 = way0[x2 & 0xff] ^ way1[x3 >> 8 & 0xff] ^ way2[x0 >> 16 & 0xff]
                                        ^ way3[x1 >>> 24] ^ w[round + 2];
                                int t3 = way0[x3 & 0xff] ^ way1[x0 >> 8 & 0xff] ^ way2[x1 >> 16 & 0xff]
                                        ^ way3[x2 >>> 24] ^ w[round + 3];
                                next = round + 4;
                                x0 = way0[t0 & 0xff] ^ way1[t1 >> 8 & 0xff] ^ way2[t2 >> 16 & 0xff] ^ way3[t3 >>> 24]
                                        ^ w[next];
                                x1 = way0[t1 & 0xff] ^ way1[t2 >> 8 & 0xff] ^ way2[t3 >> 16 & 0xff] ^ way3[t0 >>> 24]
                                        ^ w[next + 1];
                                x2 = way0[t2 & 0xff] ^ way1[t3 >> 8 & 0xff] ^ way2[t0 >> 16 & 0xff] ^ way3[t1 >>> 24]
                                        ^ w[next + 2];
                                x3 = way0[t3 & 0xff] ^ way1[t0 >> 8 & 0xff] ^ way2[t1 >> 16 & 0xff] ^ way3[t2 >>> 24]
                                        ^ w[next + 3];
                            }
                            // The ninth full round uses w[36] to w[39]. The tenth, below, uses
                            // only the S-box with no column mixing, plus w[40] to w[43].
                            int t0 = way0[x0 & 0xff] ^ way1[x1 >> 8 & 0xff] ^ way2[x2 >> 16 & 0xff] ^ way3[x3 >>> 24]
                                    ^ w[round];
                            int t1 = way0[x1 & 0xff] ^ way1[x2 >> 8 & 0xff] ^ way2[x3 >> 16 & 0xff] ^ way3[x0 >>> 24]
                                    ^ w[round + 1];
                            int t2 = way0[x2 & 0xff] ^ way1[x3 >> 8 & 0xff] ^ way2[x0 >> 16 & 0xff] ^ way3[x1 >>> 24]
                                    ^ w[round + 2];
                            int t3 = way0[x3 & 0xff] ^ way1[x0 >> 8 & 0xff] ^ way2[x1 >> 16 & 0xff] ^ way3[x2 >>> 24]
                                    ^ w[round + 3];
                            int last = round + 4;
                            // The block's output replaces s0 to s3, so the next group of eight
                            // chars encrypts this output and not the original seed.
                            s0 = sBox[t0 & 0xff] & 0xff ^ (sBox[t1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t3 >>> 24] << 24 ^ w[last + 0];
                            s1 = sBox[t1 & 0xff] & 0xff ^ (sBox[t2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t0 >>> 24] << 24 ^ w[last + 1];
                            s2 = sBox[t2 & 0xff] & 0xff ^ (sBox[t3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t1 >>> 24] << 24 ^ w[last + 2];
                            s3 = sBox[t3 & 0xff] & 0xff ^ (sBox[t0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sBox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sBox[t2 >>> 24] << 24 ^ w[last + 3];
                        }
                        int continueFlag = 0;
                        Exception flagError = null;
                        while (true) {
                            if (continueFlag == 0) {
                                try {
                                    continueFlag = 1;
                                    // Each 32-bit word gives two key chars: its high 16 bits for
                                    // the even position and, through the char cast, its low 16
                                    // bits for the odd one. Example: for i = 10, i % 8 is 2, so
                                    // chars[10] is XORed with s1 >> 16. When the length is not a
                                    // multiple of 8, the last block's later key chars go unused.
                                    switch (i % 8) {
                                        case 0:
                                            chars[i] = (char) (chars[i] ^ (s0 >> 16));
                                            break;
                                        case 1:
                                            chars[i] = (char) (chars[i] ^ s0);
                                            break;
                                        case 2:
                                            chars[i] = (char) (chars[i] ^ (s1 >> 16));
                                            break;
                                        case 3:
                                            chars[i] = (char) (chars[i] ^ s1);
                                            break;
                                        case 4:
                                            chars[i] = (char) (chars[i] ^ (s2 >> 16));
                                            break;
                                        case 5:
                                            chars[i] = (char) (chars[i] ^ s2);
                                            break;
                                        case 6:
                                            chars[i] = (char) (chars[i] ^ (s3 >> 16));
                                            break;
                                        case 7:
                                            chars[i] = (char) (chars[i] ^ s3);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    flagError = e;
                                    continue;
                                }
                            } else {
                                Exception lastFlagError = flagError;
                            }
                            i++;
                            break;
                        }
                    }
                } catch (Exception e) {
                    error = e;
                    continue;
                }
            } else {
                Exception lastError = error;
            }
            return new String(chars);
        }
    }
}
