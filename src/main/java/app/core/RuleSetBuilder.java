package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a set of rules to limit which certificates are trusted. See
 * {@link CertificatePinner2} for details.
 */
public final class RuleSetBuilder {
  public final Map<String, List<ByteRange>> rules = new LinkedHashMap<>();

  public static Map getRules(RuleSetBuilder builder) {
    return builder.rules;
  }

  /**
   * Pins certificates for {@code pattern}.
   *
   * @param pattern host name pattern the pins apply to.
   * @param pins pins to add for the pattern.
   */
  public RuleSetBuilder putRules(String pattern, String... pins) {
    if (pattern == null) {
      throw new IllegalArgumentException(CryptoUtil2.decodeShiftString("", (short) (SeedState.getSeed() ^ 0xffff9b35)));
    }

    // Replace any existing pins for this hostname pattern.
    List<ByteRange> pinBuilder = new ArrayList<>();
    List<ByteRange> previousPins = rules.put(pattern, Collections.unmodifiableList(pinBuilder));
    if (previousPins != null) {
      pinBuilder.addAll(previousPins);
    }

    for (String pin : pins) {
      if (!pin.startsWith(CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x7eba), (short) (RandomState.getSeed() ^ 0x506a)))) {
        throw new IllegalArgumentException(Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ 0x198f)) + pin);
      }

      ByteRange decodedPin = ByteRange.parse(pin.substring(5));
      if (decodedPin == null) {
        throw new IllegalArgumentException(Utils2.decodeSum("", (short) (KeyProviderB.getKeyValue() ^ 0xffffe912), (short) (KeyProviderB.getKeyValue() ^ 0xffff9334)) + pin);
      }

      pinBuilder.add(decodedPin);
    }

    return this;
  }

  /** Returns a new {@linkplain CertificatePinner2 certificate pinner} instance. */
  public CertificatePinner2 build() {
    return new CertificatePinner2(this, null);
  }
}
