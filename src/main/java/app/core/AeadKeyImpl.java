package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/** ChaCha20-Poly1305 (RFC 8439): the AEAD of a 32-byte key with a 12-byte random nonce. */
public final class AeadKeyImpl extends AeadCipher {

    public AeadKeyImpl(final byte[] key) throws InvalidKeyException {
        super(key);
    }

    @Override
    public ChaCha20Cipher2 createPrimitive(final byte[] key, int initialCounter) throws InvalidKeyException {
        return new ChaCha20(key, initialCounter);
    }

    /** The ChaCha20 stream cipher of RFC 8439: a 12-byte nonce and a 32-bit block counter. */
    public static final class ChaCha20 extends ChaCha20Cipher2 {
        public static final int NONCE_SIZE = 12;
        private static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

        private final int[] keyWords;

        public ChaCha20(final byte[] key, int initialCounter) throws InvalidKeyException {
            super(key, initialCounter);
            this.keyWords = ChaCha20Cipher2.toIntArray(ByteBuffer.wrap(key));
        }

        @Override
        public int getNonceSize() {
            return NONCE_SIZE;
        }

        @Override
        public ByteBuffer keystreamBlock(final byte[] nonce, int counter) {
            int[] nonceWords = ChaCha20Cipher2.toIntArray(ByteBuffer.wrap(nonce));
            int[] state = new int[16];
            System.arraycopy(SIGMA, 0, state, 0, 4);
            System.arraycopy(keyWords, 0, state, 4, 8);
            state[12] = counter;
            System.arraycopy(nonceWords, 0, state, 13, 3);
            int[] working = state.clone();
            for (int i = 0; i < 10; i++) {
                quarterRound(working, 0, 4, 8, 12);
                quarterRound(working, 1, 5, 9, 13);
                quarterRound(working, 2, 6, 10, 14);
                quarterRound(working, 3, 7, 11, 15);
                quarterRound(working, 0, 5, 10, 15);
                quarterRound(working, 1, 6, 11, 12);
                quarterRound(working, 2, 7, 8, 13);
                quarterRound(working, 3, 4, 9, 14);
            }
            ByteBuffer out = ByteBuffer.allocate(BLOCK_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 16; i++) {
                out.putInt(working[i] + state[i]);
            }
            out.flip();
            return out;
        }

        private static void quarterRound(int[] x, int a, int b, int c, int d) {
            x[a] += x[b];
            x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
            x[c] += x[d];
            x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
            x[a] += x[b];
            x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
            x[c] += x[d];
            x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
        }
    }
}
