/*
 * Defines the color roles as static ColorRole constants, each built from lambdas over a
 * TrackPoint. One lambda picks a source palette (lowBound, highBound, minBound, maxBound,
 * meanBound or defaultPoint). Another picks a tone, most often by s.active. Some also name a
 * partner role or a Measurement. In fidelity and content zones, several roles replace their fixed
 * tones with tones derived through searchTone, adjustTone or foregroundTone. Java lets a static
 * initializer name another static field by simple name only if that field is declared above it, so
 * each role names only earlier roles. defaultSpec is a method and can return roles from anywhere.
 */
package app.core;

/** Dynamic color roles and the tone rules behind them, built on {@link ColorRole}. */
public final class ColorTokens {
  /**
   * Every Measurement below takes this as its first value, together with a partner role and a
   * direction.
   */
  public static final double CHROMA_THRESHOLD = 15.0;
  /**
   * Tone 6 when s.active, 98 otherwise; PRIMARY_CONTAINER names this role as its partner.
   */
  public static final ColorRole PRIMARY_SURFACE =
      ColorRole.fromPalette(s -> s.lowBound, s -> s.active ? 6.0 : 98.0);
  /**
   * Picks 90 when active and 10 otherwise, the opposite ends of the range from PRIMARY_SURFACE's
   * 6/98.
   */
  public static final ColorRole PRIMARY_CONTAINER =
      ColorRole.fromPalette(
          s -> s.lowBound,
          s -> s.active ? 90.0 : 10.0,
          s -> PRIMARY_SURFACE);
  /**
   * Same palette and tone rule as PRIMARY_SURFACE, so the two yield the same tones in every state.
   */
  public static final ColorRole PRIMARY_BRIGHT =
      ColorRole.fromPalette(s -> s.lowBound, s -> s.active ? 6.0 : 98.0);

  /**
   * Partner role of both PRIMARY_FIXED_DIM and NEUTRAL_DIM.
   */
  public static final ColorRole ON_PRIMARY_CONTAINER =
      ColorRole.fromPalette(
          s -> s.lowBound,
          s -> s.active ? 90.0 : 20.0);

  /**
   * defaultSpec returns this role, tone 24, when s.active is true.
   */
  public static final ColorRole PRIMARY_ACCENT = ColorRole.fromPalette(
      s -> s.lowBound,
      s -> s.active ? 24.0 : 98.0);
  /**
   * defaultSpec returns this role, tone 87, when s.active is false.
   */
  public static final ColorRole PRIMARY_DEEP = ColorRole.fromPalette(
      s -> s.lowBound, s -> s.active ? 6.0 : 87.0);
  /**
   * PRIMARY_LIGHTEST through PRIMARY_MIST all use lowBound and step the tone: active 4, 10, 12,
   * 17, 22 against inactive 100, 96, 94, 92, 90.
   */
  public static final ColorRole PRIMARY_LIGHTEST = ColorRole.fromPalette(
      s -> s.lowBound,
      s -> s.active ? 4.0 : 100.0);
  public static final ColorRole PRIMARY_LIGHT = ColorRole.fromPalette(
      s -> s.lowBound,
      s -> s.active ? 10.0 : 96.0);
  public static final ColorRole PRIMARY_SOFT = ColorRole.fromPalette(
      s -> s.lowBound,
      s -> s.active ? 12.0 : 94.0);
  public static final ColorRole PRIMARY_PALE = ColorRole.fromPalette(
      s -> s.lowBound,
      s -> s.active ? 17.0 : 92.0);
  public static final ColorRole PRIMARY_MIST = ColorRole.fromPalette(
      s -> s.lowBound,
      s -> s.active ? 22.0 : 90.0);
  /**
   * Same tones as PRIMARY_CONTAINER, but the partner comes from defaultSpec: PRIMARY_ACCENT when
   * active, PRIMARY_DEEP otherwise.
   */
  public static final ColorRole PRIMARY_CONTAINER_SHADE =
      ColorRole.fromPalette(
          s -> s.lowBound,
          s -> s.active ? 90.0 : 10.0,
          s -> defaultSpec(s));
  public static final ColorRole PRIMARY_FIXED_DIM =
      ColorRole.fromPalette(
          s -> s.lowBound,
          s -> s.active ? 20.0 : 95.0,
          s -> ON_PRIMARY_CONTAINER);

  /**
   * Partner of SECONDARY_CONTAINER.
   */
  public static final ColorRole SECONDARY_MID =
      ColorRole.fromPalette(s -> s.highBound, s -> s.active ? 30.0 : 90.0);

  public static final ColorRole SECONDARY_CONTAINER =
      ColorRole.fromPalette(s -> s.highBound, s -> s.active ? 80.0 : 30.0, s -> SECONDARY_MID);

  /**
   * Tone 50 in both modes; only the partner from defaultSpec changes with s.active.
   */
  public static final ColorRole SECONDARY_NEUTRAL =
      ColorRole.fromPalette(
          s -> s.highBound,
          s -> 50.0, s -> defaultSpec(s));

  public static final ColorRole SECONDARY_SOFT =
      ColorRole.fromPalette(
          s -> s.highBound,
          s -> 80.0, s -> defaultSpec(s));

  /**
   * Outside fidelity and content zones the tone is 30 when active and 90 otherwise; inside them it
   * is adjustTone applied to s.coordinates.
   */
  public static final ColorRole NEUTRAL_SURFACE =
      ColorRole.fromPalette(
          s -> s.minBound, s -> (!isFidelityOrContent(s)) ? (s.active ? 30.0 : 90.0) : adjustTone(s.coordinates, s),
          s -> defaultSpec(s));

  /**
   * In fidelity and content zones the tone is computed from NEUTRAL_SURFACE's current tone through
   * foregroundTone with 4.5, so a change to NEUTRAL_SURFACE carries over here. The trailing null
   * fills the slot where the container roles pass their Measurement.
   */
  public static final ColorRole NEUTRAL_SURFACE_ACCENT =
      ColorRole.fromPalette(
          s -> s.minBound,
          s -> (!isFidelityOrContent(s)) ? (s.active ? 90.0 : 10.0) : ColorRole.foregroundTone(NEUTRAL_SURFACE.getTone(s), 4.5),
          s -> NEUTRAL_SURFACE,
          null);

  /**
   * The Measurement pairs CHROMA_THRESHOLD with NEUTRAL_SURFACE and a direction: DARKER when
   * s.active, LIGHTER otherwise.
   */
  public static final ColorRole NEUTRAL_CONTAINER =
      ColorRole.fromPalette(
          s -> s.minBound,
          s -> s.active ? 80.0 : 40.0,
          s -> defaultSpec(s),
          s -> new Measurement(CHROMA_THRESHOLD, NEUTRAL_SURFACE, s.active ? ToneDirection.DARKER : ToneDirection.LIGHTER));

  public static final ColorRole NEUTRAL_DIM =
      ColorRole.fromPalette(
          s -> s.minBound,
          s -> s.active ? 40.0 : 80.0,
          s -> ON_PRIMARY_CONTAINER);

  /**
   * Tone 20 when active, 100 otherwise, partnered with NEUTRAL_CONTAINER. The TERTIARY,
   * NEUTRAL_VARIANT and ERROR families end in the same 20/100 DIM role tied to their own
   * container.
   */
  public static final ColorRole NEUTRAL_LOW =
      ColorRole.fromPalette(
          s -> s.minBound,
          s -> s.active ? 20.0 : 100.0,
          s -> NEUTRAL_CONTAINER);

  public static final ColorRole TERTIARY_MID =
      ColorRole.fromPalette(
          s -> s.maxBound,
          s -> {
            // Start tone is 30 when active and 90 otherwise; outside fidelity and content zones it
            // is returned as is.
            double initialTone = s.active ? 30.0 : 90.0;
            if (!isFidelityOrContent(s)) {
              return initialTone;
            }
            // decrease is !s.active, so searchTone steps upward from 30 when active and downward
            // from 90 otherwise, aiming at maxBound's chroma. The color at the tone it finds then
            // goes through adjustTone.
            double answer = searchTone(s.maxBound.getHue(), s.maxBound.getChroma(),
                initialTone, !s.active);
            return adjustTone(s.maxBound.getColor(answer), s);
          },
          s -> defaultSpec(s));

  /**
   * In fidelity and content zones the tone comes from TERTIARY_MID's tone via foregroundTone with
   * 4.5, as in NEUTRAL_SURFACE_ACCENT.
   */
  public static final ColorRole TERTIARY_ACCENT =
      ColorRole.fromPalette(
          s -> s.maxBound,
          s -> (!isFidelityOrContent(s)) ? (s.active ? 90.0 : 10.0) : ColorRole.foregroundTone(TERTIARY_MID.getTone(s), 4.5),
          s -> TERTIARY_MID);

  public static final ColorRole TERTIARY_CONTAINER =
      ColorRole.fromPalette(
          s -> s.maxBound,
          s -> s.active ? 80.0 : 40.0,
          s -> defaultSpec(s),
          s -> new Measurement(CHROMA_THRESHOLD, TERTIARY_MID, s.active ? ToneDirection.DARKER : ToneDirection.LIGHTER));

  public static final ColorRole TERTIARY_DIM =
      ColorRole.fromPalette(s -> s.maxBound, s -> s.active ? 20.0 : 100.0, s -> TERTIARY_CONTAINER);

  public static final ColorRole NEUTRAL_VARIANT_MID =
      ColorRole.fromPalette(
          s -> s.meanBound,
          s -> {
            if (!isFidelityOrContent(s)) {
              return s.active ? 30.0 : 90.0;
            }
            // Takes the meanBound color at the tone of s.coordinates and adjusts it.
            // ColorAdjustment.adjustIfNeeded then works on the meanBound color at that tone, and
            // the role takes the tone of the result.
            double answer = adjustTone(s.meanBound.getColor(s.coordinates.getTone()), s);
            return ColorAdjustment.adjustIfNeeded(s.meanBound.getColor(answer)).getTone();
          },
          s -> defaultSpec(s));

  public static final ColorRole NEUTRAL_VARIANT_ACCENT =
      ColorRole.fromPalette(
          s -> s.meanBound,
          s -> (!isFidelityOrContent(s)) ? (s.active ? 90.0 : 10.0) : ColorRole.foregroundTone(NEUTRAL_VARIANT_MID.getTone(s), 4.5),
          s -> NEUTRAL_VARIANT_MID);

  public static final ColorRole NEUTRAL_VARIANT_CONTAINER =
      ColorRole.fromPalette(
          s -> s.meanBound,
          s -> s.active ? 80.0 : 40.0,
          s -> defaultSpec(s),
          s -> new Measurement(CHROMA_THRESHOLD, NEUTRAL_VARIANT_MID,
                s.active ? ToneDirection.DARKER : ToneDirection.LIGHTER));

  public static final ColorRole NEUTRAL_VARIANT_DIM =
      ColorRole.fromPalette(
          s -> s.meanBound,
          s -> s.active ? 20.0 : 100.0,
          s -> NEUTRAL_VARIANT_CONTAINER);

  /**
   * The ERROR roles follow the TERTIARY pattern of 30/90, 90/10, 80/40 and 20/100, but they draw
   * from defaultPoint and have no fidelity or content branch.
   */
  public static final ColorRole ERROR_MID =
      ColorRole.fromPalette(
          s -> s.defaultPoint,
          s -> s.active ? 30.0 : 90.0,
          s -> defaultSpec(s));

  public static final ColorRole ERROR_ACCENT =
      ColorRole.fromPalette(
          s -> s.defaultPoint,
          s -> s.active ? 90.0 : 10.0,
          s -> ERROR_MID);

  public static final ColorRole ERROR_CONTAINER =
      ColorRole.fromPalette(
          s -> s.defaultPoint,
          s -> s.active ? 80.0 : 40.0,
          s -> defaultSpec(s),
          s -> new Measurement(CHROMA_THRESHOLD, ERROR_MID, s.active ? ToneDirection.DARKER : ToneDirection.LIGHTER));

  public static final ColorRole ERROR_DIM =
      ColorRole.fromPalette(s -> s.defaultPoint, s -> s.active ? 20.0 : 100.0, s -> ERROR_CONTAINER);

  /**
   * The SURFACE_TONE, SURFACE_VARIANT and OUTLINE families use fixed tones 90, 80, 10 and 30 that
   * ignore s.active. Each HIGH and MID role pairs with defaultSpec, and each LOW and DIM role
   * pairs with its family's MID.
   */
  public static final ColorRole SURFACE_TONE_HIGH =
      ColorRole.fromPalette(
          s -> s.minBound,
          s -> 90.0, s -> defaultSpec(s));

  public static final ColorRole SURFACE_TONE_MID =
      ColorRole.fromPalette(
          s -> s.minBound,
          s -> 80.0, s -> defaultSpec(s));

  public static final ColorRole SURFACE_TONE_LOW =
      ColorRole.fromPalette(s -> s.minBound, s -> 10.0, s -> SURFACE_TONE_MID);

  public static final ColorRole SURFACE_TONE_DIM =
      ColorRole.fromPalette(s -> s.minBound, s -> 30.0, s -> SURFACE_TONE_MID);

  public static final ColorRole SURFACE_VARIANT_HIGH =
      ColorRole.fromPalette(
          s -> s.maxBound,
          s -> 90.0, s -> defaultSpec(s));

  public static final ColorRole SURFACE_VARIANT_MID =
      ColorRole.fromPalette(
          s -> s.maxBound,
          s -> 80.0, s -> defaultSpec(s));

  public static final ColorRole SURFACE_VARIANT_LOW =
      ColorRole.fromPalette(s -> s.maxBound, s -> 10.0, s -> SURFACE_VARIANT_MID);

  public static final ColorRole SURFACE_VARIANT_DIM =
      ColorRole.fromPalette(s -> s.maxBound, s -> 30.0, s -> SURFACE_VARIANT_MID);
  public static final ColorRole OUTLINE_HIGH =
      ColorRole.fromPalette(
          s -> s.meanBound,
          s -> 90.0, s -> defaultSpec(s));
  public static final ColorRole OUTLINE_MID =
      ColorRole.fromPalette(
          s -> s.meanBound,
          s -> 80.0, s -> defaultSpec(s));
  public static final ColorRole OUTLINE_LOW =
      ColorRole.fromPalette(s -> s.meanBound, s -> 10.0, s -> OUTLINE_MID);

  public static final ColorRole OUTLINE_DIM =
      ColorRole.fromPalette(s -> s.meanBound, s -> 30.0, s -> OUTLINE_MID);

  /**
   * Passes null as the partner role explicitly.
   */
  public static final ColorRole BACKGROUND_TONE =
      ColorRole.fromPalette(
          s -> s.minBound, s -> s.active ? 30.0 : 90.0, null);

  public static final ColorRole INVERSE_SURFACE =
      ColorRole.fromPalette(s -> s.highBound, s -> s.active ? 80.0 : 30.0);

  /**
   * Built with the ColorRole constructor rather than fromPalette. The first two lambdas return 0.0
   * in every state, the tone is 100 when active and 0 otherwise, and the fourth value is 0.2 or
   * 0.12 by the same flag. The min- and max-contrast lambdas repeat the 100/0 tone rule, so all
   * three give the same tone.
   */
  public static final ColorRole SCRIM =
      new ColorRole(
          s -> 0.0,
          s -> 0.0,
          s -> s.active ? 100.0 : 0.0,
          s -> (s.active ? 0.2 : 0.12),
          null,
          s ->
              ColorRole.toneMinContrastDefault(
                  x -> x.active ? 100.0 : 0.0, null, s,
                  null),
          s ->
              ColorRole.toneMaxContrastDefault(
                  x -> x.active ? 100.0 : 0.0, null, s,
                  null),
          null
      );

  public static final ColorRole ON_PRIMARY_FIXED =
      ColorRole.fromPalette(s -> s.lowBound, s -> s.active ? 10.0 : 90.0);

  public static final ColorRole ON_SECONDARY_FIXED =
      ColorRole.fromPalette(s -> s.highBound, s -> s.active ? 30.0 : 80.0);

  public static final ColorRole ON_TERTIARY_FIXED =
      ColorRole.fromPalette(
          s -> s.lowBound,
          s -> s.active ? 10.0 : 90.0);

  public static final ColorRole ON_ERROR_FIXED =
      ColorRole.fromPalette(s -> s.lowBound, s -> s.active ? 10.0 : 90.0);

  public static final ColorRole ON_NEUTRAL_FIXED =
      ColorRole.fromPalette(
          s -> s.lowBound,
          s -> s.active ? 10.0 : 90.0);

  /**
   * Partner chooser used by many roles: PRIMARY_ACCENT (tone 24) when active, PRIMARY_DEEP (tone
   * 87) otherwise.
   */
  public static ColorRole defaultSpec(TrackPoint s) {
    return s.active ? PRIMARY_ACCENT : PRIMARY_DEEP;
  }

  /**
   * Viewing conditions for adjustTone, built from luminance 30 when active and 80 otherwise.
   */
  public static ColorAppearance chromaSpec(TrackPoint s) {
    return ColorAppearance.ofLuminance(s.active ? 30.0 : 80.0);
  }

  /**
   * Gate for the derived-tone branches; in any other zone the roles that check it use their fixed
   * tones.
   */
  public static boolean isFidelityOrContent(TrackPoint s) {
    return s.zone == ZoneInfo.FIDELITY || s.zone == ZoneInfo.CONTENT;
  }

  /**
   * Steps the tone one unit at a time until the color reaches the requested chroma, or the chroma
   * stops rising.
   */
  public static double searchTone(double hue, double chroma, double tone,
      boolean decrease) {
    // closest keeps the candidate whose chroma is nearest the request, and the loop condition
    // tests closest rather than the latest step.
    Interpolator2 closest = Interpolator2.of(hue, chroma, tone);
    // If the starting tone already reaches the requested chroma, the loop is skipped and the tone
    // is returned unchanged.
    if (closest.getChroma() < chroma) {
      double chromaPeak = closest.getChroma();
      while (closest.getChroma() < chroma) {
        tone += decrease ? -1.0 : 1.0;
        Interpolator2 temp = Interpolator2.of(hue, chroma, tone);
        // Stops when chroma falls below the highest value seen so far, or lands within 0.4 of the
        // request; it returns the stepped tone, not closest's tone. Example, stepping down with a
        // request of 48 from tone 30 at chroma 40: if tone 29 gives 44, it becomes closest and the
        // new peak; if tone 28 gives 47.7, the gap of 0.3 is under 0.4, so 28 is returned.
        if (chromaPeak > temp.getChroma() || (Math.abs(temp.getChroma() - chroma) < 0.4)) {
          return tone;
        }
        if (Math.abs(temp.getChroma() - chroma) < Math.abs(closest.getChroma() - chroma)) {
          closest = temp;
        }
        chromaPeak = Math.max(chromaPeak, temp.getChroma());
      }
      // Reached when closest's chroma meets the request without either stop condition firing.
      return tone;
    }

      return tone;

  }

  public static double adjustTone(Interpolator2 base, TrackPoint s) {
    // Re-expresses base under chromaSpec's conditions so its tone can be tested for that mode.
    Interpolator2 fixedChroma = base.inConditions(chromaSpec(s));
    // If base's tone prefers a light foreground but the adjusted tone no longer allows one, the
    // result is derived from base's own tone; otherwise it is derived from the adjusted tone.
    if (ColorRole.prefersLightForeground(base.getTone())
        && !ColorRole.allowsLightForeground(fixedChroma.getTone())) {
      return ColorRole.lightForegroundTone(base.getTone());
    }
    return ColorRole.lightForegroundTone(fixedChroma.getTone());
  }
}
