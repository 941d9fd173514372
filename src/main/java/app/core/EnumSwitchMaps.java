/*
 * Holds lookup tables that turn an enum constant's ordinal into a fixed case number, so a switch
 * can branch on FieldType or FieldType2 values by those numbers rather than by ordinals. Each
 * table is sized to its enum's constant count at run time, and each entry is filled in its own
 * guarded step.
 */
package app.core;

public final class EnumSwitchMaps {
   /**
    * Indexed by FieldType ordinal, with DOUBLE mapped to 1 through ENUM mapped to 18. Any ordinal
    * left unassigned stays 0, which matches no numbered case.
    */
   public static final int[] $SwitchMap$yg$FieldType = new int[FieldType.values().length];
   /**
    * Assigned in the static block only after the FieldType table is filled.
    */
   public static final int[] $SwitchMap$yg$JavaType;

   static {
      // Each assignment sits in its own try. A constant missing from the enum at run time raises
      // NoSuchFieldError, which then skips only that entry instead of failing class
      // initialisation.
      try {
         // Case numbers follow the listing order here, not the enum's declaration order, so
         // reordering the enum changes ordinals but not these numbers.
         $SwitchMap$yg$FieldType[FieldType.DOUBLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.FLOAT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.INT64.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.UINT64.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.INT32.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.FIXED64.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.FIXED32.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.BOOL.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.GROUP.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.MESSAGE.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.STRING.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.BYTES.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.UINT32.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.SFIXED32.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.SFIXED64.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.SINT32.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.SINT64.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$FieldType[FieldType.ENUM.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
      }

      // Sized to FieldType2, so its length is independent of the first table; INT maps to 1
      // through MESSAGE to 9.
      $SwitchMap$yg$JavaType = new int[FieldType2.values().length];

      try {
         $SwitchMap$yg$JavaType[FieldType2.INT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.LONG.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.FLOAT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.DOUBLE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.BOOLEAN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.STRING.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.BYTE_STRING.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.ENUM.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$yg$JavaType[FieldType2.MESSAGE.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
   }
}
