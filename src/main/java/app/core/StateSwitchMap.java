package app.core;

public class StateSwitchMap {
   public static final int[] $SwitchMap$yg$SleepDetectionMode = new int[SleepDetectionMode.values().length];

   // Constants missing at runtime are skipped.
   static {
      try {
         $SwitchMap$yg$SleepDetectionMode[SleepDetectionMode.OFF.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$yg$SleepDetectionMode[SleepDetectionMode.FLIP_TO_SLEEP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$yg$SleepDetectionMode[SleepDetectionMode.MOTION_ONLY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
