/*
 * Maps each ConditionalMode ordinal to a small case number for switch statements: OFF to 1,
 * FLIP_TO_SLEEP to 2 and MOTION_ONLY to 3. Any other ordinal stays 0. The array is sized from
 * values() when the class loads.
 */
package app.core;

public class StateSwitchMap {
   public static final int[] $SwitchMap$yg$SleepDetectionMode = new int[ConditionalMode.values().length];

   // Constants missing at runtime are skipped.
   static {
      try {
         $SwitchMap$yg$SleepDetectionMode[ConditionalMode.OFF.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$yg$SleepDetectionMode[ConditionalMode.FLIP_TO_SLEEP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$yg$SleepDetectionMode[ConditionalMode.MOTION_ONLY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
