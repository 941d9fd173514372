/*
 * Wraps a javax.crypto Mac so that tags are computed and checked at a fixed, truncated length. The
 * constructor checks the tag size against a shared minimum and a per-algorithm maximum, then
 * creates one Mac and initializes it with the key. computeMac clones that initialized Mac for each
 * call, so the update state of one computation never reaches the next, and keeps only the first
 * tagSize bytes of the output. verifyMac recomputes the tag from the data and compares it with the
 * given tag, throwing GeneralSecurityException on mismatch.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

/**
 * Computes and verifies MAC tags truncated to a fixed size.
 */
public final class HmacTagger implements MacAlgorithm {
    public static final int KEY_SIZE = 16;
    /**
     * The constructor rejects tag sizes below this many bytes with
     * InvalidAlgorithmParameterException.
     */
    public static final int MIN_TAG_SIZE = 10;

    public final String algorithm;
    /**
     * Number of leading bytes of the full MAC output kept as the tag; the constructor checks that
     * it is at least MIN_TAG_SIZE and at most the bound for the recognized algorithm.
     */
    public final int tagSize;
    public final Key key;
    // Initialized instance that is cloned for each computation.
    public Mac mac;

    public HmacTagger(String algorithm, Key key, int tagSize)
        throws GeneralSecurityException {
        // The lower bound is checked before the algorithm name is examined, so a tagSize of 8
        // throws here whatever algorithm is given.
        if (tagSize < MIN_TAG_SIZE) {
            short mask = (short) (KeySeed.get() ^ 0x7966);
            short step = (short) (KeySeed.get() ^ 0x4185);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int n = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                GlyphTable table = GlyphTable.of(ch);
                codes[n] = table.fromIndex((n * step ^ mask) + table.toIndex(ch));
                n++;
            }
            throw new InvalidAlgorithmParameterException(new String(codes, 0, n));
        }
        // Select the algorithm by hash code first, then confirm by equality.
        int algorithmIndex = -1;
        switch (algorithm.hashCode()) {
            case -1823053428: {
                short mask = (short) (KeySeed.get() ^ 0x449d);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int ch = chars.next();
                    GlyphTable table = GlyphTable.of(ch);
                    codes[n] = table.fromIndex(table.toIndex(ch) - (mask + n));
                    n++;
                }
                // Different strings can share a hash code, so the equals test is what confirms the
                // match; on a mismatch algorithmIndex stays -1 and the NoSuchAlgorithmException
                // branch is taken.
                if (algorithm.equals(new String(codes, 0, n))) {
                    algorithmIndex = 0;
                }
                break;
            }
            case 392315118:
                if (algorithm.equals(ReflectionUtil.decryptString("", (short) (BuildSeed.get() ^ 0x2d19),
                        (short) (BuildSeed.get() ^ 0x15f7)))) {
                    algorithmIndex = 1;
                }
                break;
            case 392317873:
                if (algorithm.equals(StringMasker.unmask("", (short) (KeySeed.get() ^ 0x5ec6)))) {
                    algorithmIndex = 2;
                }
                break;
            default:
                break;
        }
        // The too-large message is built once before the switch, so the three bounded cases can
        // share it.
        short sizeMask = (short) (SaltSeed.get() ^ 0x2e68);
        int[] sizeCodes = new int["".length()];
        CodePointIterator sizeChars = new CodePointIterator("");
        int sizeLength = 0;
        while (sizeChars.hasNext()) {
            int ch = sizeChars.next();
            GlyphTable table = GlyphTable.of(ch);
            sizeCodes[sizeLength] = table.fromIndex((sizeMask ^ sizeLength) + table.toIndex(ch));
            sizeLength++;
        }
        String tooLargeMessage = new String(sizeCodes, 0, sizeLength);
        // Each recognized algorithm has its own upper bound on tagSize in bytes: 20, 32 or 64. For
        // example, index 1 with tagSize 33 throws, while 32 passes.
        switch (algorithmIndex) {
            case 0:
                if (tagSize > 20) {
                    throw new InvalidAlgorithmParameterException(tooLargeMessage);
                }
                break;
            case 1:
                if (tagSize > 32) {
                    throw new InvalidAlgorithmParameterException(tooLargeMessage);
                }
                break;
            case 2:
                if (tagSize > 64) {
                    throw new InvalidAlgorithmParameterException(tooLargeMessage);
                }
                break;
            // Any name that failed to match one of the three cases ends here, and the exception
            // message ends with the rejected algorithm name.
            default: {
                short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x45b4);
                short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x207a);
                int[] codes = new int["".length()];
                CodePointIterator chars = new CodePointIterator("");
                int n = 0;
                while (chars.hasNext()) {
                    int ch = chars.next();
                    GlyphTable table = GlyphTable.of(ch);
                    int index = table.toIndex(ch);
                    short[] shifts = ShiftTable.values;
                    codes[n] = table.fromIndex((shifts[n % shifts.length] ^ mask + mask + n * step) + index);
                    n++;
                }
                throw new NoSuchAlgorithmException(
                    new StringBuilder()
                        .append(new String(codes, 0, n))
                        .append(algorithm)
                        .toString());
            }
        }
        // Fields are assigned only after every check has passed, so a constructed instance always
        // has a tagSize within its algorithm's bounds.
        this.algorithm = algorithm;
        this.tagSize = tagSize;
        this.key = key;
        // The prototype Mac is created and keyed once; a key that init rejects makes the
        // constructor fail with a GeneralSecurityException.
        this.mac = EngineFactory.MAC.newEngine(algorithm);
        mac.init(key);
    }

    /**
     * @param data The data for which we want to compute the auth tag.
     * @return authentication tag for data.
     */
    @Override
    public byte[] computeMac(final byte[] data) throws GeneralSecurityException {
        Mac localMac;

        // Compute the tag
        try {
            // Cloning the keyed prototype avoids re-initializing on each call and gives this
            // computation its own state.
            localMac = (Mac) (mac.clone());
        } catch (CloneNotSupportedException ex) {
            // Fall back to creating a new instance.
            localMac = EngineFactory.MAC.newEngine(algorithm);
            // A fresh instance must be initialized with the same key to produce the same tags as
            // the clone would.
            localMac.init(key);
        }
        localMac.update(data);

        // Prepare tag of the requested size.
        byte[] result = new byte[tagSize];
        // doFinal returns the full-length output, and arraycopy keeps its first tagSize bytes, for
        // example 16 of a 32-byte output; the copy throws IndexOutOfBoundsException if tagSize
        // exceeds the output length.
        byte[] fullTag = localMac.doFinal();
        System.arraycopy(fullTag, 0, result, 0, tagSize);
        return result;
    }

    /**
     * @param tag the authentication tag that shall be verified
     * @param data the data whose authenticity shall be verified
     * @throws GeneralSecurityException thrown when the tag is not authentic.
     */
    @Override
    public void verifyMac(final byte[] tag, final byte[] data) throws GeneralSecurityException {
        // Verification reuses computeMac, so a matching tag must have exactly tagSize bytes.
        byte[] expected = computeMac(data);
        // A match returns normally; anything else falls through to the throw, so callers treat any
        // exception as a failed check.
        if (ByteUtils2.constantTimeEquals(expected, tag)) {
            return;
        }
        short mask = (short) (KeySeed.get() ^ 0x195c);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int n = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            GlyphTable table = GlyphTable.of(ch);
            codes[n] = table.fromIndex(mask + mask + n + table.toIndex(ch));
            n++;
        }
        throw new GeneralSecurityException(new String(codes, 0, n));
    }
}
