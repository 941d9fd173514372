/*
 * A computed tag is the primary's identifier followed by its primitive's output; for LEGACY keys
 * formatVersion is appended to the data first. Verification splits off a 5-byte prefix and tries
 * each entry registered under it on the rest. It then tries every entry on the whole input,
 * returns at the first success, and throws GeneralSecurityException when none accepts.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Wraps a set of MAC primitives: computed tags get the primary key's identifier as prefix, and
 * verification tries the keys whose identifier matches the tag's prefix, then the raw keys.
 */
public class PrefixedAead implements MacAlgorithm {
  public final KeysetManager3<MacAlgorithm> primitives;
  public final byte[] formatVersion;

  public PrefixedAead(KeysetManager3<MacAlgorithm> primitives, byte[] formatVersion) {
    this.primitives = primitives;
    this.formatVersion = formatVersion;
  }

  @Override
  public byte[] encrypt(final byte[] data) throws GeneralSecurityException {
    // LEGACY primaries process data plus formatVersion, so verifying with a LEGACY entry must
    // append the same bytes.
    if (primitives.getPrimary().getOutputPrefixType().equals(OutputPrefixType.LEGACY)) {
      return ByteUtils2.concat(
          primitives.getPrimary().getIdentifier(),
          primitives.getPrimary().getPrimitive().encrypt(
              ByteUtils2.concat(data, formatVersion)));
    } else {
      return ByteUtils2.concat(
          primitives.getPrimary().getIdentifier(),
          primitives.getPrimary().getPrimitive().encrypt(data));
    }
  }

  @Override
  public void decrypt(final byte[] mac, final byte[] data) throws GeneralSecurityException {
    // An input of 5 bytes or fewer has no tag after the prefix and is rejected before any key is
    // tried; a 5-byte input, for example, would leave an empty tag.
    if (mac.length <= 5) {
      throw new GeneralSecurityException(
          ShiftDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x1c3), (short) (RandomSource.nextInt2() ^ 0x4cdb)));
    }
    // The first 5 bytes are the key identifier prefix.
    byte[] prefix = Arrays.copyOfRange(mac, 0, 5);
    byte[] macNoPrefix =
        Arrays.copyOfRange(mac, 5, mac.length);
    // Try non-raw keys
    for (KeyEntry2<MacAlgorithm> entry : primitives.getEntriesById(prefix)) {
      // A failure on one candidate is logged and the next one tried; the first that verifies ends
      // the method.
      try {
        if (entry.getOutputPrefixType().equals(OutputPrefixType.LEGACY)) {
          entry.getPrimitive().decrypt(macNoPrefix, ByteUtils2.concat(data, formatVersion));
        } else {
          entry.getPrimitive().decrypt(macNoPrefix, data);
        }
        return;
      } catch (GeneralSecurityException e) {
        LoggerHolder.getLogger().info(
            CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x452a)) + e.toString());
        continue;
      }
    }
    // Try raw keys
    for (KeyEntry2<MacAlgorithm> entry : primitives.getAll()) {
      try {
        entry.getPrimitive().decrypt(mac, data);
        return;
      } catch (GeneralSecurityException e) {
        continue;
      }
    }
    // Reached only when no candidate in either loop verified.
    short key = (short) (SeedState.getSeed() ^ 0xffffe71e);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      codePoints[count] = shifter.encode((key ^ count) + shifter.decode(codePoint));
      count++;
    }
    throw new GeneralSecurityException(new String(codePoints, 0, count));
  }
}
