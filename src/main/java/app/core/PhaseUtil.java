/*
 * Static helpers that read and update shared fields in Defaults5, Stats and StatusHolder depending
 * on a float argument.
 */
package app.core;

public class PhaseUtil {

   public static void advancePositive(float delta) {
      if(delta > 0.0F) {
         // Adds a positive delta to Defaults5.scale, then takes the float remainder by a modulus
         // derived from a seed.
         Defaults5.scale = (Defaults5.scale + delta) % Float.intBitsToFloat(RandomState.getSeed() ^ (0x5149a907 ^ 0x8f54a998));
      }

   }

   public static void clearIfNegative(float value) {
      // StatusHolder.text is cleared when value is below the length of SharedState3.label, or when
      // the clause on negative values holds.
      if(value < 0.0F && Math.log((double)value) > 0.0D && (new Float(value)).shortValue() <= Stats.count || value < (float)SharedState3.label.length()) {
         StatusHolder.text = "";
      }

   }

   public static void advanceNegative(float delta) {
      // Counterpart of advancePositive for negative deltas; the float remainder keeps the sign of
      // the dividend.
      if(delta < 0.0F) {
         Defaults5.scale = (Defaults5.scale + delta) % Float.intBitsToFloat(SecureRandomSource.getSeedInt() ^ (0x654661df ^ 0xabd572a3));
      }

   }

   public static void applyCosineOffset(float value) {
      float current = Defaults5.scale;
      if(Math.cos((double)current) < Double.longBitsToDouble(0x527f77a0ac0c62f7L ^ 0x6e22dad92e1a1ea1L ^ 0x83adad7982167c56L) && Math.min(Defaults5.scale, Defaults5.scale) == 0.0F) {
         // Stats.count receives the cosine scaled by a seed-derived double, truncated toward zero
         // by intValue.
         Stats.count = (new Float(Math.cos((double)current) * Double.longBitsToDouble(SecureRandomSource.getSeedLong() ^ 0xafcafe088d93137cL))).intValue();
         // advanceNegative changes scale only when current is below zero.
         advanceNegative(current);
      }

   }
}
