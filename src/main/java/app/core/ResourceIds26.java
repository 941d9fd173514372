/*
 * Holds a flat table of int constants and nothing else: every field is a public static final int
 * whose literal value is the same number spelled out after RESOURCE_ in its own name, and no code
 * here reads, combines or changes them. Callers take the values directly by field name, so there
 * is no shared mutable state and no order of calls to respect.
 */
package app.core;

/**
 * Being final, the class cannot be subclassed. Since it declares no constructor, Java gives it an
 * implicit public no-argument one, but an instance would carry no state because every field is
 * static.
 */
public final class ResourceIds26 {
  /**
   * Each field is a constant variable, a static final primitive set from a literal. As a result,
   * javac copies the number into every class that reads it, so a changed value here reaches other
   * code only after that code is recompiled.
   */
  public static final int RESOURCE_2131034660 = 2131034660;

  /**
   * Declaration order is not numeric order. This field holds 2131034256, which is 404 below the
   * 2131034660 declared just above it, so a value's neighbours on the page are not its neighbours
   * by number.
   */
  public static final int RESOURCE_2131034256 = 2131034256;

  public static final int RESOURCE_2131034192 = 2131034192;

  public static final int RESOURCE_2131034290 = 2131034290;

  public static final int RESOURCE_2131034492 = 2131034492;

  public static final int RESOURCE_2131034328 = 2131034328;

  public static final int RESOURCE_2131034713 = 2131034713;

  public static final int RESOURCE_2131034423 = 2131034423;

  public static final int RESOURCE_2131034268 = 2131034268;

  public static final int RESOURCE_2131034867 = 2131034867;

  public static final int RESOURCE_2131034738 = 2131034738;

  public static final int RESOURCE_2131034829 = 2131034829;

  public static final int RESOURCE_2131034560 = 2131034560;

  public static final int RESOURCE_2131034525 = 2131034525;

  public static final int RESOURCE_2131034302 = 2131034302;

  public static final int RESOURCE_2131034778 = 2131034778;

  public static final int RESOURCE_2131034253 = 2131034253;

  public static final int RESOURCE_2131034188 = 2131034188;

  public static final int RESOURCE_2131034379 = 2131034379;

  public static final int RESOURCE_2131034287 = 2131034287;

  public static final int RESOURCE_2131034488 = 2131034488;

  public static final int RESOURCE_2131034137 = 2131034137;

  public static final int RESOURCE_2131034177 = 2131034177;

  public static final int RESOURCE_2131034543 = 2131034543;

  public static final int RESOURCE_2131034215 = 2131034215;

  public static final int RESOURCE_2131034477 = 2131034477;

  public static final int RESOURCE_2131034749 = 2131034749;

  public static final int RESOURCE_2131034790 = 2131034790;

  public static final int RESOURCE_2131034663 = 2131034663;

  public static final int RESOURCE_2131034152 = 2131034152;

  public static final int RESOURCE_2131034199 = 2131034199;

  public static final int RESOURCE_2131034602 = 2131034602;

  public static final int RESOURCE_2131034822 = 2131034822;

  public static final int RESOURCE_2131034388 = 2131034388;

  public static final int RESOURCE_2131034230 = 2131034230;

  public static final int RESOURCE_2131034499 = 2131034499;

  public static final int RESOURCE_2131034322 = 2131034322;

  public static final int RESOURCE_2131034417 = 2131034417;

  public static final int RESOURCE_2131034601 = 2131034601;

  public static final int RESOURCE_2131034732 = 2131034732;

  public static final int RESOURCE_2131034821 = 2131034821;

  public static final int RESOURCE_2131034387 = 2131034387;

  public static final int RESOURCE_2131034554 = 2131034554;

  public static final int RESOURCE_2131034771 = 2131034771;

  public static final int RESOURCE_2131034315 = 2131034315;

  public static final int RESOURCE_2131034702 = 2131034702;

  public static final int RESOURCE_2131034408 = 2131034408;

  public static final int RESOURCE_2131034142 = 2131034142;

  /**
   * The field name and the literal always carry the same digits. Stripping the nine-character
   * RESOURCE_ prefix therefore gives back the value: "RESOURCE_2131034250".substring(9) is
   * "2131034250", and Integer.parseInt turns that into 2131034250, which fits in an int.
   */
  public static final int RESOURCE_2131034250 = 2131034250;

  public static final int RESOURCE_2131034186 = 2131034186;

  public static final int RESOURCE_2131034855 = 2131034855;

  public static final int RESOURCE_2131034725 = 2131034725;

  public static final int RESOURCE_2131034811 = 2131034811;

  public static final int RESOURCE_2131034378 = 2131034378;

  public static final int RESOURCE_2131034546 = 2131034546;

  public static final int RESOURCE_2131034514 = 2131034514;

  public static final int RESOURCE_2131034220 = 2131034220;

  public static final int RESOURCE_2131034284 = 2131034284;

  public static final int RESOURCE_2131034486 = 2131034486;

  public static final int RESOURCE_2131034759 = 2131034759;

  public static final int RESOURCE_2131034875 = 2131034875;

  public static final int RESOURCE_2131034568 = 2131034568;

  public static final int RESOURCE_2131034835 = 2131034835;

  public static final int RESOURCE_2131034402 = 2131034402;

  public static final int RESOURCE_2131034136 = 2131034136;

  public static final int RESOURCE_2131034241 = 2131034241;

  public static final int RESOURCE_2131034176 = 2131034176;

  public static final int RESOURCE_2131034849 = 2131034849;

  public static final int RESOURCE_2131034682 = 2131034682;

  public static final int RESOURCE_2131034805 = 2131034805;

  public static final int RESOURCE_2131034531 = 2131034531;

  public static final int RESOURCE_2131034542 = 2131034542;

  public static final int RESOURCE_2131034214 = 2131034214;

  public static final int RESOURCE_2131034275 = 2131034275;

  public static final int RESOURCE_2131034476 = 2131034476;

  public static final int RESOURCE_2131034575 = 2131034575;

  public static final int RESOURCE_2131034319 = 2131034319;

  public static final int RESOURCE_2131034707 = 2131034707;

  public static final int RESOURCE_2131034150 = 2131034150;

  public static final int RESOURCE_2131034197 = 2131034197;

  public static final int RESOURCE_2131034598 = 2131034598;

  public static final int RESOURCE_2131034689 = 2131034689;

  public static final int RESOURCE_2131034729 = 2131034729;

  public static final int RESOURCE_2131034819 = 2131034819;

  public static final int RESOURCE_2131034383 = 2131034383;

  public static final int RESOURCE_2131034519 = 2131034519;

  public static final int RESOURCE_2131034228 = 2131034228;

  public static final int RESOURCE_2131034497 = 2131034497;

  public static final int RESOURCE_2131034767 = 2131034767;

  public static final int RESOURCE_2131034580 = 2131034580;

  public static final int RESOURCE_2131034330 = 2131034330;

  public static final int RESOURCE_2131034795 = 2131034795;

  public static final int RESOURCE_2131034651 = 2131034651;

  public static final int RESOURCE_2131034714 = 2131034714;

  public static final int RESOURCE_2131034425 = 2131034425;

  public static final int RESOURCE_2131034158 = 2131034158;

  public static final int RESOURCE_2131034271 = 2131034271;

  public static final int RESOURCE_2131034206 = 2131034206;

  public static final int RESOURCE_2131034606 = 2131034606;

  public static final int RESOURCE_2131034869 = 2131034869;

  public static final int RESOURCE_2131034694 = 2131034694;

  public static final int RESOURCE_2131034740 = 2131034740;

  public static final int RESOURCE_2131034396 = 2131034396;

  public static final int RESOURCE_2131034457 = 2131034457;

  public static final int RESOURCE_2131034561 = 2131034561;

  public static final int RESOURCE_2131034129 = 2131034129;

  public static final int RESOURCE_2131034526 = 2131034526;

  public static final int RESOURCE_2131034236 = 2131034236;

  public static final int RESOURCE_2131034305 = 2131034305;

  public static final int RESOURCE_2131034506 = 2131034506;

  public static final int RESOURCE_2131034780 = 2131034780;

  public static final int RESOURCE_2131034614 = 2131034614;

  public static final int RESOURCE_2131034346 = 2131034346;

  public static final int RESOURCE_2131034324 = 2131034324;

  public static final int RESOURCE_2131034792 = 2131034792;

  public static final int RESOURCE_2131034587 = 2131034587;

  public static final int RESOURCE_2131034357 = 2131034357;

  public static final int RESOURCE_2131034649 = 2131034649;

  public static final int RESOURCE_2131034710 = 2131034710;

  public static final int RESOURCE_2131034419 = 2131034419;

  public static final int RESOURCE_2131034264 = 2131034264;

  public static final int RESOURCE_2131034440 = 2131034440;

  public static final int RESOURCE_2131034630 = 2131034630;

  public static final int RESOURCE_2131034167 = 2131034167;

  public static final int RESOURCE_2131034863 = 2131034863;

  public static final int RESOURCE_2131034734 = 2131034734;

  public static final int RESOURCE_2131034825 = 2131034825;

  public static final int RESOURCE_2131034390 = 2131034390;

  public static final int RESOURCE_2131034453 = 2131034453;

  public static final int RESOURCE_2131034556 = 2131034556;

  public static final int RESOURCE_2131034431 = 2131034431;

  public static final int RESOURCE_2131034465 = 2131034465;

  public static final int RESOURCE_2131034127 = 2131034127;

  public static final int RESOURCE_2131034522 = 2131034522;

  public static final int RESOURCE_2131034298 = 2131034298;

  public static final int RESOURCE_2131034774 = 2131034774;

  public static final int RESOURCE_2131034329 = 2131034329;

  public static final int RESOURCE_2131034361 = 2131034361;

  public static final int RESOURCE_2131034424 = 2131034424;

  public static final int RESOURCE_2131034157 = 2131034157;

  public static final int RESOURCE_2131034269 = 2131034269;

  public static final int RESOURCE_2131034205 = 2131034205;

  public static final int RESOURCE_2131034739 = 2131034739;

  public static final int RESOURCE_2131034830 = 2131034830;

  public static final int RESOURCE_2131034394 = 2131034394;

  public static final int RESOURCE_2131034469 = 2131034469;

  public static final int RESOURCE_2131034235 = 2131034235;

  public static final int RESOURCE_2131034303 = 2131034303;

  public static final int RESOURCE_2131034505 = 2131034505;

  public static final int RESOURCE_2131034779 = 2131034779;

  public static final int RESOURCE_2131034385 = 2131034385;

  public static final int RESOURCE_2131034769 = 2131034769;

  public static final int RESOURCE_2131034270 = 2131034270;

  public static final int RESOURCE_2131034868 = 2131034868;

  public static final int RESOURCE_2131034395 = 2131034395;

  public static final int RESOURCE_2131034304 = 2131034304;

  public static final int RESOURCE_2131034672 = 2131034672;

  public static final int RESOURCE_2131034342 = 2131034342;

  public static final int RESOURCE_2131034787 = 2131034787;

  public static final int RESOURCE_2131034411 = 2131034411;

  public static final int RESOURCE_2131034146 = 2131034146;

  public static final int RESOURCE_2131034255 = 2131034255;

  public static final int RESOURCE_2131034191 = 2131034191;

  public static final int RESOURCE_2131034638 = 2131034638;

  public static final int RESOURCE_2131034626 = 2131034626;

  public static final int RESOURCE_2131034814 = 2131034814;

  public static final int RESOURCE_2131034224 = 2131034224;

  public static final int RESOURCE_2131034289 = 2131034289;

  public static final int RESOURCE_2131034491 = 2131034491;

  public static final int RESOURCE_2131034703 = 2131034703;

  public static final int RESOURCE_2131034409 = 2131034409;

  public static final int RESOURCE_2131034143 = 2131034143;

  public static final int RESOURCE_2131034251 = 2131034251;

  public static final int RESOURCE_2131034187 = 2131034187;

  public static final int RESOURCE_2131034515 = 2131034515;

  public static final int RESOURCE_2131034221 = 2131034221;

  public static final int RESOURCE_2131034285 = 2131034285;

  public static final int RESOURCE_2131034487 = 2131034487;

  public static final int RESOURCE_2131034760 = 2131034760;

  public static final int RESOURCE_2131034675 = 2131034675;

  public static final int RESOURCE_2131034349 = 2131034349;

  public static final int RESOURCE_2131034579 = 2131034579;

  public static final int RESOURCE_2131034327 = 2131034327;

  public static final int RESOURCE_2131034794 = 2131034794;

  public static final int RESOURCE_2131034843 = 2131034843;

  public static final int RESOURCE_2131034667 = 2131034667;

  public static final int RESOURCE_2131034589 = 2131034589;

  public static final int RESOURCE_2131034360 = 2131034360;

  public static final int RESOURCE_2131034712 = 2131034712;

  public static final int RESOURCE_2131034422 = 2131034422;

  public static final int RESOURCE_2131034156 = 2131034156;

  public static final int RESOURCE_2131034267 = 2131034267;

  public static final int RESOURCE_2131034204 = 2131034204;

  public static final int RESOURCE_2131034641 = 2131034641;

  public static final int RESOURCE_2131034605 = 2131034605;

  public static final int RESOURCE_2131034633 = 2131034633;

  public static final int RESOURCE_2131034169 = 2131034169;

  public static final int RESOURCE_2131034866 = 2131034866;

  public static final int RESOURCE_2131034693 = 2131034693;

  public static final int RESOURCE_2131034737 = 2131034737;

  public static final int RESOURCE_2131034828 = 2131034828;

  public static final int RESOURCE_2131034393 = 2131034393;

  public static final int RESOURCE_2131034456 = 2131034456;

  public static final int RESOURCE_2131034539 = 2131034539;

  public static final int RESOURCE_2131034559 = 2131034559;

  public static final int RESOURCE_2131034433 = 2131034433;

  public static final int RESOURCE_2131034468 = 2131034468;

  /**
   * These are constant expressions, so they can serve as case labels in a switch. If two of them
   * held the same number and both were used as labels in one switch, compilation would fail with a
   * duplicate-label error.
   */
  public static final int RESOURCE_2131034119 = 2131034119;

  public static final int RESOURCE_2131034524 = 2131034524;

  public static final int RESOURCE_2131034234 = 2131034234;

  public static final int RESOURCE_2131034301 = 2131034301;

  public static final int RESOURCE_2131034504 = 2131034504;

  public static final int RESOURCE_2131034777 = 2131034777;

  public static final int RESOURCE_2131034178 = 2131034178;

  public static final int RESOURCE_2131034369 = 2131034369;

  public static final int RESOURCE_2131034478 = 2131034478;

  public static final int RESOURCE_2131034750 = 2131034750;

  public static final int RESOURCE_2131034263 = 2131034263;

  public static final int RESOURCE_2131034201 = 2131034201;

  public static final int RESOURCE_2131034824 = 2131034824;

  public static final int RESOURCE_2131034297 = 2131034297;

  public static final int RESOURCE_2131034501 = 2131034501;

  public static final int RESOURCE_2131034773 = 2131034773;

  public static final int RESOURCE_2131034571 = 2131034571;

  public static final int RESOURCE_2131034145 = 2131034145;

  public static final int RESOURCE_2131034685 = 2131034685;

  public static final int RESOURCE_2131034813 = 2131034813;

  public static final int RESOURCE_2131034380 = 2131034380;

  public static final int RESOURCE_2131034449 = 2131034449;

  public static final int RESOURCE_2131034223 = 2131034223;

  public static final int RESOURCE_2131034763 = 2131034763;

  public static final int RESOURCE_2131034673 = 2131034673;

  public static final int RESOURCE_2131034343 = 2131034343;

  public static final int RESOURCE_2131034572 = 2131034572;

  public static final int RESOURCE_2131034661 = 2131034661;

  public static final int RESOURCE_2131034706 = 2131034706;

  public static final int RESOURCE_2131034258 = 2131034258;

  public static final int RESOURCE_2131034194 = 2131034194;

  public static final int RESOURCE_2131034639 = 2131034639;

  public static final int RESOURCE_2131034596 = 2131034596;

  public static final int RESOURCE_2131034627 = 2131034627;

  public static final int RESOURCE_2131034164 = 2131034164;

  public static final int RESOURCE_2131034858 = 2131034858;

  public static final int RESOURCE_2131034686 = 2131034686;

  public static final int RESOURCE_2131034816 = 2131034816;

  public static final int RESOURCE_2131034518 = 2131034518;

  public static final int RESOURCE_2131034292 = 2131034292;

  public static final int RESOURCE_2131034494 = 2131034494;

  public static final int RESOURCE_2131034765 = 2131034765;

  public static final int RESOURCE_2131034339 = 2131034339;

  public static final int RESOURCE_2131034877 = 2131034877;

  public static final int RESOURCE_2131034312 = 2131034312;

  public static final int RESOURCE_2131034836 = 2131034836;

  public static final int RESOURCE_2131034657 = 2131034657;

  public static final int RESOURCE_2131034353 = 2131034353;

  public static final int RESOURCE_2131034699 = 2131034699;

  public static final int RESOURCE_2131034404 = 2131034404;

  public static final int RESOURCE_2131034138 = 2131034138;

  public static final int RESOURCE_2131034243 = 2131034243;

  public static final int RESOURCE_2131034179 = 2131034179;

  public static final int RESOURCE_2131034623 = 2131034623;

  public static final int RESOURCE_2131034851 = 2131034851;

  public static final int RESOURCE_2131034722 = 2131034722;

  public static final int RESOURCE_2131034807 = 2131034807;

  public static final int RESOURCE_2131034371 = 2131034371;

  public static final int RESOURCE_2131034447 = 2131034447;

  public static final int RESOURCE_2131034532 = 2131034532;

  public static final int RESOURCE_2131034545 = 2131034545;

  public static final int RESOURCE_2131034461 = 2131034461;

  public static final int RESOURCE_2131034511 = 2131034511;

  public static final int RESOURCE_2131034216 = 2131034216;

  public static final int RESOURCE_2131034277 = 2131034277;

  public static final int RESOURCE_2131034479 = 2131034479;

  public static final int RESOURCE_2131034752 = 2131034752;

  public static final int RESOURCE_2131034333 = 2131034333;

  public static final int RESOURCE_2131034870 = 2131034870;

  public static final int RESOURCE_2131034563 = 2131034563;

  public static final int RESOURCE_2131034306 = 2131034306;

  public static final int RESOURCE_2131034652 = 2131034652;

  public static final int RESOURCE_2131034617 = 2131034617;

  public static final int RESOURCE_2131034844 = 2131034844;

  public static final int RESOURCE_2131034677 = 2131034677;

  public static final int RESOURCE_2131034716 = 2131034716;

  public static final int RESOURCE_2131034799 = 2131034799;

  public static final int RESOURCE_2131034363 = 2131034363;

  public static final int RESOURCE_2131034443 = 2131034443;

  public static final int RESOURCE_2131034744 = 2131034744;

  public static final int RESOURCE_2131034669 = 2131034669;

  public static final int RESOURCE_2131034609 = 2131034609;

  public static final int RESOURCE_2131034336 = 2131034336;

  public static final int RESOURCE_2131034873 = 2131034873;

  public static final int RESOURCE_2131034566 = 2131034566;

  public static final int RESOURCE_2131034309 = 2131034309;

  public static final int RESOURCE_2131034833 = 2131034833;

  public static final int RESOURCE_2131034655 = 2131034655;

  public static final int RESOURCE_2131034350 = 2131034350;

  public static final int RESOURCE_2131034643 = 2131034643;

  public static final int RESOURCE_2131034696 = 2131034696;

  public static final int RESOURCE_2131034400 = 2131034400;

  public static final int RESOURCE_2131034134 = 2131034134;

  public static final int RESOURCE_2131034174 = 2131034174;

  public static final int RESOURCE_2131034635 = 2131034635;

  public static final int RESOURCE_2131034592 = 2131034592;

  public static final int RESOURCE_2131034435 = 2131034435;

  public static final int RESOURCE_2131034620 = 2131034620;

  public static final int RESOURCE_2131034160 = 2131034160;

  public static final int RESOURCE_2131034847 = 2131034847;

  public static final int RESOURCE_2131034680 = 2131034680;

  public static final int RESOURCE_2131034719 = 2131034719;

  public static final int RESOURCE_2131034803 = 2131034803;

  public static final int RESOURCE_2131034367 = 2131034367;

  public static final int RESOURCE_2131034529 = 2131034529;

  public static final int RESOURCE_2131034540 = 2131034540;

  public static final int RESOURCE_2131034458 = 2131034458;

  /**
   * This field holds 2131034113, exactly one more than RESOURCE_2131034112 declared further down.
   * Values that differ by one can sit many fields apart, so searches should go by value, not by
   * position.
   */
  public static final int RESOURCE_2131034113 = 2131034113;

  public static final int RESOURCE_2131034121 = 2131034121;

  public static final int RESOURCE_2131034508 = 2131034508;

  public static final int RESOURCE_2131034212 = 2131034212;

  public static final int RESOURCE_2131034474 = 2131034474;

  public static final int RESOURCE_2131034747 = 2131034747;

  public static final int RESOURCE_2131034608 = 2131034608;

  public static final int RESOURCE_2131034334 = 2131034334;

  public static final int RESOURCE_2131034871 = 2131034871;

  public static final int RESOURCE_2131034564 = 2131034564;

  public static final int RESOURCE_2131034307 = 2131034307;

  public static final int RESOURCE_2131034784 = 2131034784;

  public static final int RESOURCE_2131034832 = 2131034832;

  public static final int RESOURCE_2131034582 = 2131034582;

  public static final int RESOURCE_2131034642 = 2131034642;

  public static final int RESOURCE_2131034399 = 2131034399;

  public static final int RESOURCE_2131034133 = 2131034133;

  public static final int RESOURCE_2131034240 = 2131034240;

  public static final int RESOURCE_2131034173 = 2131034173;

  public static final int RESOURCE_2131034591 = 2131034591;

  public static final int RESOURCE_2131034434 = 2131034434;

  public static final int RESOURCE_2131034618 = 2131034618;

  public static final int RESOURCE_2131034845 = 2131034845;

  public static final int RESOURCE_2131034678 = 2131034678;

  public static final int RESOURCE_2131034717 = 2131034717;

  public static final int RESOURCE_2131034801 = 2131034801;

  public static final int RESOURCE_2131034365 = 2131034365;

  public static final int RESOURCE_2131034444 = 2131034444;

  public static final int RESOURCE_2131034528 = 2131034528;

  public static final int RESOURCE_2131034426 = 2131034426;

  /**
   * Comparing these with == is exact only while they stay primitive ints. Once boxed into an
   * Integer, for example as a key in a collection, values this large lie outside the small Integer
   * cache (-128 to 127), so == compares object identity and equals must be used.
   */
  public static final int RESOURCE_2131034112 = 2131034112;

  public static final int RESOURCE_2131034120 = 2131034120;

  public static final int RESOURCE_2131034211 = 2131034211;

  public static final int RESOURCE_2131034274 = 2131034274;

  public static final int RESOURCE_2131034473 = 2131034473;

  public static final int RESOURCE_2131034745 = 2131034745;

  public static final int RESOURCE_2131034615 = 2131034615;

  public static final int RESOURCE_2131034348 = 2131034348;

  public static final int RESOURCE_2131034578 = 2131034578;

  public static final int RESOURCE_2131034326 = 2131034326;

  public static final int RESOURCE_2131034793 = 2131034793;

  public static final int RESOURCE_2131034842 = 2131034842;

  public static final int RESOURCE_2131034666 = 2131034666;

  public static final int RESOURCE_2131034588 = 2131034588;

  public static final int RESOURCE_2131034359 = 2131034359;

  public static final int RESOURCE_2131034650 = 2131034650;

  public static final int RESOURCE_2131034421 = 2131034421;

  public static final int RESOURCE_2131034155 = 2131034155;

  public static final int RESOURCE_2131034266 = 2131034266;

  public static final int RESOURCE_2131034203 = 2131034203;

  public static final int RESOURCE_2131034604 = 2131034604;

  public static final int RESOURCE_2131034441 = 2131034441;

  public static final int RESOURCE_2131034632 = 2131034632;

  public static final int RESOURCE_2131034168 = 2131034168;

  public static final int RESOURCE_2131034865 = 2131034865;

  public static final int RESOURCE_2131034692 = 2131034692;

  public static final int RESOURCE_2131034736 = 2131034736;

  public static final int RESOURCE_2131034827 = 2131034827;

  public static final int RESOURCE_2131034392 = 2131034392;

  public static final int RESOURCE_2131034455 = 2131034455;

  public static final int RESOURCE_2131034538 = 2131034538;

  public static final int RESOURCE_2131034558 = 2131034558;

  public static final int RESOURCE_2131034432 = 2131034432;

  public static final int RESOURCE_2131034467 = 2131034467;

  public static final int RESOURCE_2131034118 = 2131034118;

  public static final int RESOURCE_2131034128 = 2131034128;

  public static final int RESOURCE_2131034233 = 2131034233;

  public static final int RESOURCE_2131034300 = 2131034300;

  public static final int RESOURCE_2131034503 = 2131034503;

  public static final int RESOURCE_2131034776 = 2131034776;

  public static final int RESOURCE_2131034659 = 2131034659;

  public static final int RESOURCE_2131034254 = 2131034254;

  public static final int RESOURCE_2131034190 = 2131034190;

  public static final int RESOURCE_2131034288 = 2131034288;

  public static final int RESOURCE_2131034490 = 2131034490;

  public static final int RESOURCE_2131034316 = 2131034316;

  public static final int RESOURCE_2131034704 = 2131034704;

  public static final int RESOURCE_2131034410 = 2131034410;

  public static final int RESOURCE_2131034252 = 2131034252;

  public static final int RESOURCE_2131034856 = 2131034856;

  public static final int RESOURCE_2131034726 = 2131034726;

  public static final int RESOURCE_2131034812 = 2131034812;

  public static final int RESOURCE_2131034547 = 2131034547;

  public static final int RESOURCE_2131034516 = 2131034516;

  public static final int RESOURCE_2131034286 = 2131034286;

  public static final int RESOURCE_2131034761 = 2131034761;

  public static final int RESOURCE_2131034245 = 2131034245;

  public static final int RESOURCE_2131034181 = 2131034181;

  public static final int RESOURCE_2131034372 = 2131034372;

  public static final int RESOURCE_2131034279 = 2131034279;

  public static final int RESOURCE_2131034481 = 2131034481;

  public static final int RESOURCE_2131034144 = 2131034144;

  public static final int RESOURCE_2131034189 = 2131034189;

  public static final int RESOURCE_2131034548 = 2131034548;

  public static final int RESOURCE_2131034222 = 2131034222;

  public static final int RESOURCE_2131034489 = 2131034489;

  public static final int RESOURCE_2131034762 = 2131034762;

  public static final int RESOURCE_2131034783 = 2131034783;

  public static final int RESOURCE_2131034653 = 2131034653;

  public static final int RESOURCE_2131034132 = 2131034132;

  public static final int RESOURCE_2131034172 = 2131034172;

  public static final int RESOURCE_2131034590 = 2131034590;

  public static final int RESOURCE_2131034800 = 2131034800;

  public static final int RESOURCE_2131034364 = 2131034364;

  public static final int RESOURCE_2131034210 = 2131034210;

  public static final int RESOURCE_2131034472 = 2131034472;

  public static final int RESOURCE_2131034321 = 2131034321;

  public static final int RESOURCE_2131034416 = 2131034416;

  public static final int RESOURCE_2131034600 = 2131034600;

  public static final int RESOURCE_2131034731 = 2131034731;

  public static final int RESOURCE_2131034820 = 2131034820;

  public static final int RESOURCE_2131034386 = 2131034386;

  public static final int RESOURCE_2131034553 = 2131034553;

  public static final int RESOURCE_2131034770 = 2131034770;

  public static final int RESOURCE_2131034317 = 2131034317;

  public static final int RESOURCE_2131034705 = 2131034705;

  public static final int RESOURCE_2131034412 = 2131034412;

  public static final int RESOURCE_2131034147 = 2131034147;

  public static final int RESOURCE_2131034257 = 2131034257;

  public static final int RESOURCE_2131034193 = 2131034193;

  public static final int RESOURCE_2131034857 = 2131034857;

  public static final int RESOURCE_2131034727 = 2131034727;

  public static final int RESOURCE_2131034815 = 2131034815;

  public static final int RESOURCE_2131034381 = 2131034381;

  public static final int RESOURCE_2131034549 = 2131034549;

  public static final int RESOURCE_2131034517 = 2131034517;

  public static final int RESOURCE_2131034225 = 2131034225;

  public static final int RESOURCE_2131034291 = 2131034291;

  public static final int RESOURCE_2131034493 = 2131034493;

  public static final int RESOURCE_2131034764 = 2131034764;

  public static final int RESOURCE_2131034573 = 2131034573;

  public static final int RESOURCE_2131034838 = 2131034838;

  public static final int RESOURCE_2131034413 = 2131034413;

  public static final int RESOURCE_2131034148 = 2131034148;

  public static final int RESOURCE_2131034259 = 2131034259;

  public static final int RESOURCE_2131034195 = 2131034195;

  public static final int RESOURCE_2131034859 = 2131034859;

  public static final int RESOURCE_2131034687 = 2131034687;

  public static final int RESOURCE_2131034817 = 2131034817;

  public static final int RESOURCE_2131034534 = 2131034534;

  public static final int RESOURCE_2131034550 = 2131034550;

  public static final int RESOURCE_2131034226 = 2131034226;

  public static final int RESOURCE_2131034293 = 2131034293;

  public static final int RESOURCE_2131034495 = 2131034495;

  public static final int RESOURCE_2131034581 = 2131034581;

  public static final int RESOURCE_2131034331 = 2131034331;

  public static final int RESOURCE_2131034715 = 2131034715;

  public static final int RESOURCE_2131034159 = 2131034159;

  public static final int RESOURCE_2131034207 = 2131034207;

  public static final int RESOURCE_2131034607 = 2131034607;

  public static final int RESOURCE_2131034695 = 2131034695;

  public static final int RESOURCE_2131034741 = 2131034741;

  public static final int RESOURCE_2131034831 = 2131034831;

  public static final int RESOURCE_2131034397 = 2131034397;

  public static final int RESOURCE_2131034527 = 2131034527;

  public static final int RESOURCE_2131034237 = 2131034237;

  public static final int RESOURCE_2131034507 = 2131034507;

  public static final int RESOURCE_2131034781 = 2131034781;

  public static final int RESOURCE_2131034576 = 2131034576;

  public static final int RESOURCE_2131034320 = 2131034320;

  public static final int RESOURCE_2131034789 = 2131034789;

  public static final int RESOURCE_2131034648 = 2131034648;

  public static final int RESOURCE_2131034708 = 2131034708;

  public static final int RESOURCE_2131034415 = 2131034415;

  public static final int RESOURCE_2131034151 = 2131034151;

  public static final int RESOURCE_2131034261 = 2131034261;

  public static final int RESOURCE_2131034198 = 2131034198;

  public static final int RESOURCE_2131034599 = 2131034599;

  public static final int RESOURCE_2131034861 = 2131034861;

  public static final int RESOURCE_2131034690 = 2131034690;

  public static final int RESOURCE_2131034730 = 2131034730;

  public static final int RESOURCE_2131034384 = 2131034384;

  public static final int RESOURCE_2131034451 = 2131034451;

  public static final int RESOURCE_2131034552 = 2131034552;

  public static final int RESOURCE_2131034126 = 2131034126;

  public static final int RESOURCE_2131034520 = 2131034520;

  public static final int RESOURCE_2131034229 = 2131034229;

  public static final int RESOURCE_2131034295 = 2131034295;

  public static final int RESOURCE_2131034498 = 2131034498;

  public static final int RESOURCE_2131034768 = 2131034768;

  public static final int RESOURCE_2131034611 = 2131034611;

  public static final int RESOURCE_2131034338 = 2131034338;

  public static final int RESOURCE_2131034876 = 2131034876;

  public static final int RESOURCE_2131034311 = 2131034311;

  public static final int RESOURCE_2131034785 = 2131034785;

  public static final int RESOURCE_2131034583 = 2131034583;

  public static final int RESOURCE_2131034352 = 2131034352;

  public static final int RESOURCE_2131034645 = 2131034645;

  public static final int RESOURCE_2131034698 = 2131034698;

  public static final int RESOURCE_2131034403 = 2131034403;

  public static final int RESOURCE_2131034242 = 2131034242;

  public static final int RESOURCE_2131034437 = 2131034437;

  public static final int RESOURCE_2131034622 = 2131034622;

  public static final int RESOURCE_2131034162 = 2131034162;

  public static final int RESOURCE_2131034850 = 2131034850;

  public static final int RESOURCE_2131034721 = 2131034721;

  public static final int RESOURCE_2131034806 = 2131034806;

  public static final int RESOURCE_2131034370 = 2131034370;

  public static final int RESOURCE_2131034446 = 2131034446;

  public static final int RESOURCE_2131034544 = 2131034544;

  public static final int RESOURCE_2131034427 = 2131034427;

  public static final int RESOURCE_2131034460 = 2131034460;

  public static final int RESOURCE_2131034123 = 2131034123;

  public static final int RESOURCE_2131034510 = 2131034510;

  public static final int RESOURCE_2131034276 = 2131034276;

  public static final int RESOURCE_2131034751 = 2131034751;

  public static final int RESOURCE_2131034313 = 2131034313;

  public static final int RESOURCE_2131034354 = 2131034354;

  public static final int RESOURCE_2131034406 = 2131034406;

  public static final int RESOURCE_2131034140 = 2131034140;

  public static final int RESOURCE_2131034246 = 2131034246;

  public static final int RESOURCE_2131034182 = 2131034182;

  public static final int RESOURCE_2131034723 = 2131034723;

  public static final int RESOURCE_2131034808 = 2131034808;

  public static final int RESOURCE_2131034373 = 2131034373;

  public static final int RESOURCE_2131034462 = 2131034462;

  public static final int RESOURCE_2131034218 = 2131034218;

  public static final int RESOURCE_2131034280 = 2131034280;

  public static final int RESOURCE_2131034482 = 2131034482;

  public static final int RESOURCE_2131034754 = 2131034754;

  public static final int RESOURCE_2131034376 = 2131034376;

  public static final int RESOURCE_2131034758 = 2131034758;

  public static final int RESOURCE_2131034249 = 2131034249;

  public static final int RESOURCE_2131034854 = 2131034854;

  public static final int RESOURCE_2131034377 = 2131034377;

  public static final int RESOURCE_2131034283 = 2131034283;

  public static final int RESOURCE_2131034668 = 2131034668;

  public static final int RESOURCE_2131034332 = 2131034332;

  public static final int RESOURCE_2131034782 = 2131034782;

  public static final int RESOURCE_2131034398 = 2131034398;

  public static final int RESOURCE_2131034130 = 2131034130;

  public static final int RESOURCE_2131034238 = 2131034238;

  public static final int RESOURCE_2131034170 = 2131034170;

  public static final int RESOURCE_2131034634 = 2131034634;

  public static final int RESOURCE_2131034616 = 2131034616;

  public static final int RESOURCE_2131034796 = 2131034796;

  public static final int RESOURCE_2131034208 = 2131034208;

  public static final int RESOURCE_2131034272 = 2131034272;

  public static final int RESOURCE_2131034470 = 2131034470;

  public static final int RESOURCE_2131034700 = 2131034700;

  public static final int RESOURCE_2131034405 = 2131034405;

  public static final int RESOURCE_2131034139 = 2131034139;

  public static final int RESOURCE_2131034244 = 2131034244;

  public static final int RESOURCE_2131034180 = 2131034180;

  public static final int RESOURCE_2131034512 = 2131034512;

  public static final int RESOURCE_2131034217 = 2131034217;

  public static final int RESOURCE_2131034278 = 2131034278;

  public static final int RESOURCE_2131034480 = 2131034480;

  public static final int RESOURCE_2131034753 = 2131034753;

  public static final int RESOURCE_2131034674 = 2131034674;

  public static final int RESOURCE_2131034345 = 2131034345;

  public static final int RESOURCE_2131034577 = 2131034577;

  public static final int RESOURCE_2131034323 = 2131034323;

  public static final int RESOURCE_2131034791 = 2131034791;

  public static final int RESOURCE_2131034840 = 2131034840;

  public static final int RESOURCE_2131034664 = 2131034664;

  public static final int RESOURCE_2131034586 = 2131034586;

  public static final int RESOURCE_2131034356 = 2131034356;

  public static final int RESOURCE_2131034709 = 2131034709;

  public static final int RESOURCE_2131034418 = 2131034418;

  public static final int RESOURCE_2131034153 = 2131034153;

  public static final int RESOURCE_2131034262 = 2131034262;

  public static final int RESOURCE_2131034200 = 2131034200;

  public static final int RESOURCE_2131034640 = 2131034640;

  public static final int RESOURCE_2131034603 = 2131034603;

  public static final int RESOURCE_2131034629 = 2131034629;

  public static final int RESOURCE_2131034166 = 2131034166;

  public static final int RESOURCE_2131034862 = 2131034862;

  public static final int RESOURCE_2131034691 = 2131034691;

  public static final int RESOURCE_2131034733 = 2131034733;

  public static final int RESOURCE_2131034823 = 2131034823;

  public static final int RESOURCE_2131034389 = 2131034389;

  public static final int RESOURCE_2131034452 = 2131034452;

  public static final int RESOURCE_2131034536 = 2131034536;

  public static final int RESOURCE_2131034555 = 2131034555;

  public static final int RESOURCE_2131034430 = 2131034430;

  public static final int RESOURCE_2131034464 = 2131034464;

  public static final int RESOURCE_2131034117 = 2131034117;

  public static final int RESOURCE_2131034521 = 2131034521;

  public static final int RESOURCE_2131034231 = 2131034231;

  public static final int RESOURCE_2131034296 = 2131034296;

  public static final int RESOURCE_2131034500 = 2131034500;

  public static final int RESOURCE_2131034772 = 2131034772;

  public static final int RESOURCE_2131034183 = 2131034183;

  public static final int RESOURCE_2131034374 = 2131034374;

  public static final int RESOURCE_2131034483 = 2131034483;

  public static final int RESOURCE_2131034755 = 2131034755;

  public static final int RESOURCE_2131034239 = 2131034239;

  public static final int RESOURCE_2131034171 = 2131034171;

  public static final int RESOURCE_2131034797 = 2131034797;

  public static final int RESOURCE_2131034273 = 2131034273;

  public static final int RESOURCE_2131034471 = 2131034471;

  public static final int RESOURCE_2131034742 = 2131034742;

  public static final int RESOURCE_2131034562 = 2131034562;

  public static final int RESOURCE_2131034131 = 2131034131;

  public static final int RESOURCE_2131034676 = 2131034676;

  public static final int RESOURCE_2131034798 = 2131034798;

  public static final int RESOURCE_2131034362 = 2131034362;

  public static final int RESOURCE_2131034442 = 2131034442;

  public static final int RESOURCE_2131034209 = 2131034209;

  public static final int RESOURCE_2131034743 = 2131034743;

  public static final int RESOURCE_2131034671 = 2131034671;

  public static final int RESOURCE_2131034341 = 2131034341;

  /**
   * This value, 2131034879, lies 16448768 below Integer.MAX_VALUE (2147483647). Int arithmetic
   * that adds more than that to it wraps around to a negative number instead of failing.
   */
  public static final int RESOURCE_2131034879 = 2131034879;

  public static final int RESOURCE_2131034570 = 2131034570;

  public static final int RESOURCE_2131034658 = 2131034658;

  public static final int RESOURCE_2131034701 = 2131034701;

  public static final int RESOURCE_2131034248 = 2131034248;

  public static final int RESOURCE_2131034185 = 2131034185;

  public static final int RESOURCE_2131034637 = 2131034637;

  public static final int RESOURCE_2131034595 = 2131034595;

  public static final int RESOURCE_2131034625 = 2131034625;

  public static final int RESOURCE_2131034163 = 2131034163;

  public static final int RESOURCE_2131034853 = 2131034853;

  public static final int RESOURCE_2131034684 = 2131034684;

  public static final int RESOURCE_2131034810 = 2131034810;

  public static final int RESOURCE_2131034513 = 2131034513;

  public static final int RESOURCE_2131034282 = 2131034282;

  public static final int RESOURCE_2131034485 = 2131034485;

  public static final int RESOURCE_2131034757 = 2131034757;

  public static final int RESOURCE_2131034347 = 2131034347;

  public static final int RESOURCE_2131034841 = 2131034841;

  public static final int RESOURCE_2131034665 = 2131034665;

  public static final int RESOURCE_2131034358 = 2131034358;

  public static final int RESOURCE_2131034711 = 2131034711;

  public static final int RESOURCE_2131034420 = 2131034420;

  public static final int RESOURCE_2131034154 = 2131034154;

  public static final int RESOURCE_2131034265 = 2131034265;

  public static final int RESOURCE_2131034202 = 2131034202;

  public static final int RESOURCE_2131034631 = 2131034631;

  public static final int RESOURCE_2131034864 = 2131034864;

  public static final int RESOURCE_2131034735 = 2131034735;

  public static final int RESOURCE_2131034826 = 2131034826;

  public static final int RESOURCE_2131034391 = 2131034391;

  public static final int RESOURCE_2131034454 = 2131034454;

  public static final int RESOURCE_2131034537 = 2131034537;

  public static final int RESOURCE_2131034557 = 2131034557;

  public static final int RESOURCE_2131034466 = 2131034466;

  public static final int RESOURCE_2131034523 = 2131034523;

  public static final int RESOURCE_2131034232 = 2131034232;

  public static final int RESOURCE_2131034299 = 2131034299;

  public static final int RESOURCE_2131034502 = 2131034502;

  public static final int RESOURCE_2131034775 = 2131034775;

  public static final int RESOURCE_2131034335 = 2131034335;

  public static final int RESOURCE_2131034872 = 2131034872;

  public static final int RESOURCE_2131034565 = 2131034565;

  public static final int RESOURCE_2131034308 = 2131034308;

  public static final int RESOURCE_2131034654 = 2131034654;

  public static final int RESOURCE_2131034619 = 2131034619;

  public static final int RESOURCE_2131034846 = 2131034846;

  public static final int RESOURCE_2131034679 = 2131034679;

  public static final int RESOURCE_2131034718 = 2131034718;

  public static final int RESOURCE_2131034802 = 2131034802;

  public static final int RESOURCE_2131034366 = 2131034366;

  public static final int RESOURCE_2131034445 = 2131034445;

  public static final int RESOURCE_2131034746 = 2131034746;

  public static final int RESOURCE_2131034670 = 2131034670;

  public static final int RESOURCE_2131034610 = 2131034610;

  public static final int RESOURCE_2131034337 = 2131034337;

  public static final int RESOURCE_2131034874 = 2131034874;

  public static final int RESOURCE_2131034567 = 2131034567;

  public static final int RESOURCE_2131034310 = 2131034310;

  public static final int RESOURCE_2131034834 = 2131034834;

  public static final int RESOURCE_2131034656 = 2131034656;

  public static final int RESOURCE_2131034351 = 2131034351;

  public static final int RESOURCE_2131034644 = 2131034644;

  public static final int RESOURCE_2131034697 = 2131034697;

  public static final int RESOURCE_2131034401 = 2131034401;

  public static final int RESOURCE_2131034135 = 2131034135;

  public static final int RESOURCE_2131034175 = 2131034175;

  public static final int RESOURCE_2131034636 = 2131034636;

  public static final int RESOURCE_2131034593 = 2131034593;

  public static final int RESOURCE_2131034436 = 2131034436;

  public static final int RESOURCE_2131034621 = 2131034621;

  public static final int RESOURCE_2131034161 = 2131034161;

  public static final int RESOURCE_2131034848 = 2131034848;

  public static final int RESOURCE_2131034681 = 2131034681;

  public static final int RESOURCE_2131034720 = 2131034720;

  public static final int RESOURCE_2131034804 = 2131034804;

  public static final int RESOURCE_2131034368 = 2131034368;

  public static final int RESOURCE_2131034530 = 2131034530;

  public static final int RESOURCE_2131034541 = 2131034541;

  public static final int RESOURCE_2131034459 = 2131034459;

  public static final int RESOURCE_2131034114 = 2131034114;

  public static final int RESOURCE_2131034122 = 2131034122;

  public static final int RESOURCE_2131034509 = 2131034509;

  public static final int RESOURCE_2131034213 = 2131034213;

  public static final int RESOURCE_2131034475 = 2131034475;

  public static final int RESOURCE_2131034748 = 2131034748;

  public static final int RESOURCE_2131034612 = 2131034612;

  public static final int RESOURCE_2131034340 = 2131034340;

  public static final int RESOURCE_2131034878 = 2131034878;

  public static final int RESOURCE_2131034569 = 2131034569;

  public static final int RESOURCE_2131034314 = 2131034314;

  public static final int RESOURCE_2131034786 = 2131034786;

  public static final int RESOURCE_2131034837 = 2131034837;

  public static final int RESOURCE_2131034584 = 2131034584;

  public static final int RESOURCE_2131034646 = 2131034646;

  public static final int RESOURCE_2131034407 = 2131034407;

  public static final int RESOURCE_2131034141 = 2131034141;

  public static final int RESOURCE_2131034247 = 2131034247;

  public static final int RESOURCE_2131034184 = 2131034184;

  public static final int RESOURCE_2131034594 = 2131034594;

  public static final int RESOURCE_2131034438 = 2131034438;

  public static final int RESOURCE_2131034624 = 2131034624;

  public static final int RESOURCE_2131034852 = 2131034852;

  public static final int RESOURCE_2131034683 = 2131034683;

  public static final int RESOURCE_2131034724 = 2131034724;

  public static final int RESOURCE_2131034809 = 2131034809;

  public static final int RESOURCE_2131034375 = 2131034375;

  public static final int RESOURCE_2131034448 = 2131034448;

  public static final int RESOURCE_2131034533 = 2131034533;

  public static final int RESOURCE_2131034428 = 2131034428;

  public static final int RESOURCE_2131034115 = 2131034115;

  public static final int RESOURCE_2131034124 = 2131034124;

  public static final int RESOURCE_2131034219 = 2131034219;

  public static final int RESOURCE_2131034281 = 2131034281;

  public static final int RESOURCE_2131034484 = 2131034484;

  public static final int RESOURCE_2131034756 = 2131034756;

  public static final int RESOURCE_2131034613 = 2131034613;

  public static final int RESOURCE_2131034344 = 2131034344;

  public static final int RESOURCE_2131034574 = 2131034574;

  public static final int RESOURCE_2131034318 = 2131034318;

  public static final int RESOURCE_2131034788 = 2131034788;

  public static final int RESOURCE_2131034839 = 2131034839;

  public static final int RESOURCE_2131034662 = 2131034662;

  public static final int RESOURCE_2131034585 = 2131034585;

  public static final int RESOURCE_2131034355 = 2131034355;

  public static final int RESOURCE_2131034647 = 2131034647;

  public static final int RESOURCE_2131034414 = 2131034414;

  public static final int RESOURCE_2131034149 = 2131034149;

  public static final int RESOURCE_2131034260 = 2131034260;

  public static final int RESOURCE_2131034196 = 2131034196;

  public static final int RESOURCE_2131034597 = 2131034597;

  public static final int RESOURCE_2131034439 = 2131034439;

  public static final int RESOURCE_2131034628 = 2131034628;

  public static final int RESOURCE_2131034165 = 2131034165;

  public static final int RESOURCE_2131034860 = 2131034860;

  public static final int RESOURCE_2131034688 = 2131034688;

  public static final int RESOURCE_2131034728 = 2131034728;

  public static final int RESOURCE_2131034818 = 2131034818;

  public static final int RESOURCE_2131034382 = 2131034382;

  public static final int RESOURCE_2131034450 = 2131034450;

  public static final int RESOURCE_2131034535 = 2131034535;

  public static final int RESOURCE_2131034551 = 2131034551;

  public static final int RESOURCE_2131034429 = 2131034429;

  public static final int RESOURCE_2131034463 = 2131034463;

  public static final int RESOURCE_2131034116 = 2131034116;

  public static final int RESOURCE_2131034125 = 2131034125;

  public static final int RESOURCE_2131034227 = 2131034227;

  public static final int RESOURCE_2131034294 = 2131034294;

  public static final int RESOURCE_2131034496 = 2131034496;

  /**
   * Like every field before it, this one repeats its literal in its name. Nothing in Java checks
   * that pairing, so a field added or edited by hand keeps the pattern only if its name and number
   * are written to match.
   */
  public static final int RESOURCE_2131034766 = 2131034766;
}
