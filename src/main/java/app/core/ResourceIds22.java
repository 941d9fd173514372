/*
 * Integer resource id constants from 0x7F05003C to 0x7F050046, each named after its own hex value.
 */
package app.core;

public final class ResourceIds22 {
   public static final int RES_ID_7F050043 = 2131034179;
   public static final int RES_ID_7F050041;
   public static final int RES_ID_7F05003D = 2131034173;
   public static final int RES_ID_7F05003E = 2131034174;
   public static final int RES_ID_7F050045 = 2131034181;
   public static final int RES_ID_7F050046;
   public static final int RES_ID_7F05003C;
   public static final int RES_ID_7F05003F = 2131034175;
   public static final int RES_ID_7F050044 = 2131034180;
   public static final int RES_ID_7F050042 = 2131034178;
   public static final int RES_ID_7F050040 = 2131034176;
   static {
	   RES_ID_7F05003C = 2131034172;
	   RES_ID_7F050041 = 2131034177;
	   RES_ID_7F050046 = 2131034182;
   }
}
