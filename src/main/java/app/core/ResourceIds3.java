/*
 * Holds 87 int constants, each named after its own value, with no two alike. The values fall in
 * five runs. 2131034112 to 2131034152 is complete, and so is 2131034221 to 2131034230. 2131034643
 * to 2131034648 lacks 2131034646. 2131034715 to 2131034721 is complete. 2131034854 to 2131034878
 * lacks 2131034856. Because they are static final compile-time constants, callers get the values
 * copied in at compile time.
 */
package app.core;

public final class ResourceIds3 {

  /**
   * Declaration order does not follow numeric order, so finding a value means searching by name
   * rather than by position.
   */
  public static final int ID_2131034872 = 2131034872;

  public static final int ID_2131034868 = 2131034868;

  public static final int ID_2131034137 = 2131034137;

  public static final int ID_2131034857 = 2131034857;

  public static final int ID_2131034152 = 2131034152;

  public static final int ID_2131034142 = 2131034142;

  public static final int ID_2131034866 = 2131034866;

  public static final int ID_2131034136 = 2131034136;

  public static final int ID_2131034855 = 2131034855;

  public static final int ID_2131034150 = 2131034150;

  public static final int ID_2131034877 = 2131034877;

  /**
   * This value and the others from 2131034221 to 2131034230 form the second run, and all ten are
   * present.
   */
  public static final int ID_2131034226 = 2131034226;

  public static final int ID_2131034129 = 2131034129;

  public static final int ID_2131034648 = 2131034648;

  public static final int ID_2131034127 = 2131034127;

  public static final int ID_2131034225 = 2131034225;

  public static final int ID_2131034146 = 2131034146;

  public static final int ID_2131034871 = 2131034871;

  public static final int ID_2131034143 = 2131034143;

  public static final int ID_2131034867 = 2131034867;

  public static final int ID_2131034224 = 2131034224;

  public static final int ID_2131034716 = 2131034716;

  public static final int ID_2131034119 = 2131034119;

  public static final int ID_2131034858 = 2131034858;

  public static final int ID_2131034145 = 2131034145;

  public static final int ID_2131034874 = 2131034874;

  /**
   * 2131034643, 2131034644, 2131034645, 2131034647 and 2131034648 form the third run, which has a
   * gap at 2131034646.
   */
  public static final int ID_2131034644 = 2131034644;

  public static final int ID_2131034138 = 2131034138;

  public static final int ID_2131034859 = 2131034859;

  public static final int ID_2131034134 = 2131034134;

  /**
   * 2131034715 to 2131034721 is the fourth run, and all seven values are declared.
   */
  public static final int ID_2131034721 = 2131034721;

  public static final int ID_2131034228 = 2131034228;

  public static final int ID_2131034113 = 2131034113;

  public static final int ID_2131034121 = 2131034121;

  public static final int ID_2131034133 = 2131034133;

  public static final int ID_2131034720 = 2131034720;

  public static final int ID_2131034112 = 2131034112;

  public static final int ID_2131034120 = 2131034120;

  public static final int ID_2131034223 = 2131034223;

  public static final int ID_2131034715 = 2131034715;

  public static final int ID_2131034118 = 2131034118;

  public static final int ID_2131034128 = 2131034128;

  public static final int ID_2131034870 = 2131034870;

  public static final int ID_2131034861 = 2131034861;

  public static final int ID_2131034144 = 2131034144;

  public static final int ID_2131034869 = 2131034869;

  public static final int ID_2131034132 = 2131034132;

  public static final int ID_2131034719 = 2131034719;

  public static final int ID_2131034147 = 2131034147;

  public static final int ID_2131034873 = 2131034873;

  public static final int ID_2131034148 = 2131034148;

  public static final int ID_2131034875 = 2131034875;

  public static final int ID_2131034227 = 2131034227;

  public static final int ID_2131034151 = 2131034151;

  public static final int ID_2131034878 = 2131034878;

  public static final int ID_2131034126 = 2131034126;

  public static final int ID_2131034230 = 2131034230;

  public static final int ID_2131034123 = 2131034123;

  public static final int ID_2131034140 = 2131034140;

  public static final int ID_2131034862 = 2131034862;

  public static final int ID_2131034130 = 2131034130;

  public static final int ID_2131034717 = 2131034717;

  public static final int ID_2131034139 = 2131034139;

  public static final int ID_2131034860 = 2131034860;

  public static final int ID_2131034221 = 2131034221;

  public static final int ID_2131034647 = 2131034647;

  public static final int ID_2131034117 = 2131034117;

  public static final int ID_2131034863 = 2131034863;

  public static final int ID_2131034718 = 2131034718;

  public static final int ID_2131034131 = 2131034131;

  public static final int ID_2131034865 = 2131034865;

  public static final int ID_2131034643 = 2131034643;

  public static final int ID_2131034222 = 2131034222;

  public static final int ID_2131034135 = 2131034135;

  /**
   * 2131034854 begins the last run, which goes up to 2131034878 and lacks only 2131034856.
   */
  public static final int ID_2131034854 = 2131034854;

  public static final int ID_2131034229 = 2131034229;

  public static final int ID_2131034114 = 2131034114;

  public static final int ID_2131034122 = 2131034122;

  public static final int ID_2131034141 = 2131034141;

  public static final int ID_2131034864 = 2131034864;

  public static final int ID_2131034115 = 2131034115;

  public static final int ID_2131034124 = 2131034124;

  public static final int ID_2131034149 = 2131034149;

  public static final int ID_2131034876 = 2131034876;

  public static final int ID_2131034645 = 2131034645;

  public static final int ID_2131034116 = 2131034116;

  /**
   * Last of the 87 declarations. Changing a value here affects callers only once they are compiled
   * again, because the constants are inlined.
   */
  public static final int ID_2131034125 = 2131034125;

}
