/*
 * Maps each RequestType ordinal to a case number from 1 to 3 so switch statements can branch on
 * it; any other ordinal stays 0. Each assignment catches NoSuchFieldError, so if the enum lacks
 * that constant at run time, only that entry is skipped.
 */
package app.core;

public class RequestTypeSwitchMap {
   public static final int[] $SwitchMap$yg$RequestType;

   static {
      int[] map = new int[RequestType.values().length];
      $SwitchMap$yg$RequestType = map;

      try {
         map[RequestType.FORM_URL_ENCODED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[RequestType.MULTIPART.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         map[RequestType.SIMPLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
