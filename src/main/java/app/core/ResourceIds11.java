/*
 * Holds int constants whose names spell their values in hexadecimal. The values fall into a low
 * block starting at 0x7F060000 and a high block starting at 0x7F0602F0, and the declarations are
 * not in numeric order. Every field is a compile-time constant, so Java copies its value into the
 * code that uses it. A changed value reaches that code only after it is recompiled.
 */
package app.core;

/**
 * Declares only static constants, so it is used by name and never needs an instance.
 */
public final class ResourceIds11 {
  /**
   * Example: 0x7F060000 is 2131099648, and adding 0x4C (76) gives 2131099724.
   */
  public static final int ID_7F06004C = 2131099724;

  public static final int ID_7F060019 = 2131099673;

  public static final int ID_7F060041 = 2131099713;

  /**
   * This opens the high block: 2131099648 plus 0x2F6 (758) gives 2131100406.
   */
  public static final int ID_7F0602F6 = 2131100406;

  public static final int ID_7F060028 = 2131099688;

  public static final int ID_7F06005C = 2131099740;

  /**
   * 2131099648 plus 0x310 (784) gives 2131100432.
   */
  public static final int ID_7F060310 = 2131100432;

  public static final int ID_7F06001E = 2131099678;

  public static final int ID_7F06004A = 2131099722;

  public static final int ID_7F0602FB = 2131100411;

  public static final int ID_7F060018 = 2131099672;

  public static final int ID_7F060040 = 2131099712;

  public static final int ID_7F0602F5 = 2131100405;

  public static final int ID_7F060026 = 2131099686;

  public static final int ID_7F06005A = 2131099738;

  public static final int ID_7F06030E = 2131100430;

  public static final int ID_7F06002E = 2131099694;

  public static final int ID_7F06002D = 2131099693;

  public static final int ID_7F060022 = 2131099682;

  public static final int ID_7F06030A = 2131100426;

  public static final int ID_7F06001F = 2131099679;

  public static final int ID_7F0602FC = 2131100412;

  public static final int ID_7F06002C = 2131099692;

  public static final int ID_7F060042 = 2131099714;

  public static final int ID_7F060021 = 2131099681;

  public static final int ID_7F0602FE = 2131100414;

  public static final int ID_7F060057 = 2131099735;

  public static final int ID_7F06001A = 2131099674;

  public static final int ID_7F060043 = 2131099715;

  public static final int ID_7F0602F7 = 2131100407;

  public static final int ID_7F060016 = 2131099670;

  public static final int ID_7F06003E = 2131099710;

  public static final int ID_7F0602F3 = 2131100403;

  public static final int ID_7F060015 = 2131099669;

  public static final int ID_7F06003D = 2131099709;

  public static final int ID_7F0602F2 = 2131100402;

  public static final int ID_7F06002B = 2131099691;

  public static final int ID_7F06004E = 2131099726;

  public static final int ID_7F060045 = 2131099717;

  public static final int ID_7F060020 = 2131099680;

  public static final int ID_7F06004D = 2131099725;

  public static final int ID_7F0602FD = 2131100413;

  public static final int ID_7F060014 = 2131099668;

  public static final int ID_7F06003C = 2131099708;

  public static final int ID_7F0602F1 = 2131100401;

  public static final int ID_7F060023 = 2131099683;

  public static final int ID_7F060056 = 2131099734;

  public static final int ID_7F06030B = 2131100427;

  public static final int ID_7F060024 = 2131099684;

  public static final int ID_7F060058 = 2131099736;

  public static final int ID_7F06030C = 2131100428;

  public static final int ID_7F06002F = 2131099695;

  /**
   * 2131099648 plus 0x98 (152) gives 2131099800.
   */
  public static final int ID_7F060098 = 2131099800;

  public static final int ID_7F060027 = 2131099687;

  public static final int ID_7F06005B = 2131099739;

  public static final int ID_7F06000E = 2131099662;

  public static final int ID_7F06030F = 2131100431;

  public static final int ID_7F06000B = 2131099659;

  public static final int ID_7F06001C = 2131099676;

  public static final int ID_7F060046 = 2131099718;

  public static final int ID_7F0602F9 = 2131100409;

  public static final int ID_7F060012 = 2131099666;

  public static final int ID_7F06003A = 2131099706;

  public static final int ID_7F060099 = 2131099801;

  public static final int ID_7F06001B = 2131099675;

  public static final int ID_7F060044 = 2131099716;

  public static final int ID_7F0602F8 = 2131100408;

  public static final int ID_7F060029 = 2131099689;

  /**
   * 2131099648 plus 0x8E (142) gives 2131099790.
   */
  public static final int ID_7F06008E = 2131099790;

  /**
   * 0x311 (785) is the highest suffix among these names, so this is the largest value, 2131100433.
   */
  public static final int ID_7F060311 = 2131100433;

  public static final int ID_7F060047 = 2131099719;

  public static final int ID_7F06003B = 2131099707;

  public static final int ID_7F060013 = 2131099667;

  /**
   * 0x2F0 (752) is the lowest suffix in the high block, so this value, 2131100400, is where that
   * block starts.
   */
  public static final int ID_7F0602F0 = 2131100400;

  public static final int ID_7F060049 = 2131099721;

  public static final int ID_7F06002A = 2131099690;

  public static final int ID_7F060093 = 2131099795;

  public static final int ID_7F060017 = 2131099671;

  public static final int ID_7F06003F = 2131099711;

  public static final int ID_7F0602F4 = 2131100404;

  public static final int ID_7F06001D = 2131099677;

  public static final int ID_7F060048 = 2131099720;

  public static final int ID_7F0602FA = 2131100410;

  public static final int ID_7F060025 = 2131099685;

  public static final int ID_7F060059 = 2131099737;

  public static final int ID_7F06030D = 2131100429;

  public static final int ID_7F060037 = 2131099703;

  public static final int ID_7F060039 = 2131099705;

  public static final int ID_7F060034 = 2131099700;

  public static final int ID_7F060030 = 2131099696;

  public static final int ID_7F060032 = 2131099698;

  public static final int ID_7F060036 = 2131099702;

  public static final int ID_7F060033 = 2131099699;

  public static final int ID_7F060031 = 2131099697;

  public static final int ID_7F060038 = 2131099704;

  public static final int ID_7F060035 = 2131099701;

  public static final int ID_7F060050 = 2131099728;

  public static final int ID_7F060097 = 2131099799;

  public static final int ID_7F060096 = 2131099798;

  public static final int ID_7F06004F = 2131099727;

  public static final int ID_7F06004B = 2131099723;

  public static final int ID_7F060095 = 2131099797;

  public static final int ID_7F06008F = 2131099791;

  public static final int ID_7F060094 = 2131099796;

  public static final int ID_7F06000D = 2131099661;

  public static final int ID_7F06000C = 2131099660;

  public static final int ID_7F06000A = 2131099658;

  public static final int ID_7F060005 = 2131099653;

  public static final int ID_7F060004 = 2131099652;

  public static final int ID_7F060003 = 2131099651;

  /**
   * The base of the low block: suffix 0 gives 2131099648 itself, the smallest value in the class.
   */
  public static final int ID_7F060000 = 2131099648;

  public static final int ID_7F060002 = 2131099650;

  public static final int ID_7F060006 = 2131099654;

  /**
   * 2131099648 plus 1 gives 2131099649.
   */
  public static final int ID_7F060001 = 2131099649;

  public static final int ID_7F060009 = 2131099657;

  public static final int ID_7F060011 = 2131099665;

  public static final int ID_7F060010 = 2131099664;

  public static final int ID_7F06000F = 2131099663;

  public static final int ID_7F060008 = 2131099656;

  /**
   * 2131099648 plus 7 gives 2131099655.
   */
  public static final int ID_7F060007 = 2131099655;
}
