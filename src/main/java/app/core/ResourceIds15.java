package app.core;

/**
 * Holds Android resource identifiers as compile-time constants, and each name repeats its value in
 * hex. For example, 2131361793 is 0x7F0A0001: 0x7F marks the app package, 0x0A the resource type,
 * and the low 16 bits the entry index.
 */
public final class ResourceIds15 {
  public static final int ID_7F0A0001 = 2131361793;
  public static final int ID_7F0A0000 = 2131361792;
  public static final int ID_7F0A0003 = 2131361795;
  public static final int ID_7F0A0002 = 2131361794;
  public static final int ID_7F0A0004 = 2131361796;
  public static final int ID_7F0A0005 = 2131361797;
  public static final int ID_7F0A0006 = 2131361798;
  public static final int ID_7F0A0007 = 2131361799;
  public static final int ID_7F0A0009 = 2131361801;
  public static final int ID_7F0A0008 = 2131361800;
  public static final int ID_7F0A000C = 2131361804;
  public static final int ID_7F0A000A = 2131361802;
  public static final int ID_7F0A000B = 2131361803;
  public static final int ID_7F0A000D = 2131361805;
  public static final int ID_7F0A000E = 2131361806;
  public static final int ID_7F0A000F = 2131361807;
  public static final int ID_7F0A0010 = 2131361808;
  public static final int ID_7F0A0011 = 2131361809;
}
