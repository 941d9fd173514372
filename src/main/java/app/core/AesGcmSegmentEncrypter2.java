/*
 * Processes a stream segment by segment with a Cipher from HkdfAesGcmStream, under a key derived
 * from the parent's salt and the caller's associated data. The constructor builds a header of a
 * length byte, the salt and the nonce prefix, and exposes it through getOutputBuffer. Each
 * per-segment call re-initialises the cipher with a nonce spec built from the prefix, the current
 * segment counter and the last-block flag, then advances the counter. Segments must therefore be
 * passed in order.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmSegmentEncrypter2 implements BufferCipher {
  /**
   * Starts at 0 and goes up by one per segment call, so each segment's nonce spec gets a different
   * counter value.
   */
  public int segmentCounter = 0;
  public final SecretKeySpec key;
  public final Cipher cipher;
  public ByteBuffer buffer;
  public final byte[] nonce;
  public final HkdfAesGcmStream parent;

  public AesGcmSegmentEncrypter2(HkdfAesGcmStream self, byte[] aad)
      throws GeneralSecurityException {
    parent = self;
    segmentCounter = 0;
    cipher = HkdfAesGcmStream.createCipher2();
    segmentCounter = 0;
    byte[] saltPrefix = HkdfAesGcmStream.getSalt(self);
    nonce = HkdfAesGcmStream.getNoncePrefix(self);
    buffer = ByteBuffer.allocate(self.getHeaderLength());
    buffer.put((byte) self.getHeaderLength());  // 首字节为头部长度
    buffer.put(saltPrefix);
    buffer.put(nonce);
    ((Buffer) buffer).flip();

    // The key is derived from the same salt bytes that were written into the header.
    key = HkdfAesGcmStream.deriveKeySpec(self, saltPrefix, aad);
  }

  @Override
  public synchronized void encrypt(
      ByteBuffer in1,
      ByteBuffer in2,
      boolean isLastBlock,
      ByteBuffer output)
      throws GeneralSecurityException {
    cipher.init(Cipher.ENCRYPT_MODE, key, HkdfAesGcmStream.getNonceSpec(parent, nonce, segmentCounter, isLastBlock));
    segmentCounter += 1;

    // in1 is fed through update and in2 through doFinal, so both are written to output under one
    // init, and GCM appends its tag at doFinal.
    cipher.update(in1, output);
    cipher.doFinal(in2, output);
  }

  @Override
  public ByteBuffer getOutputBuffer() {
    // A read-only view has its own position, so callers can read the header without changing this
    // buffer.
    return buffer.asReadOnlyBuffer();
  }

  @Override
  public synchronized int getTagSize() {
    return segmentCounter;
  }

  @Override
  public synchronized void decrypt(ByteBuffer in1, boolean isLastBlock, ByteBuffer out)
      throws GeneralSecurityException {
    cipher.init(Cipher.ENCRYPT_MODE, key, HkdfAesGcmStream.getNonceSpec(parent, nonce, segmentCounter, isLastBlock));
    segmentCounter += 1;

    cipher.doFinal(in1, out);
  }
}
