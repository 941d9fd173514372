/*
 * Defines two distinct bit flags and an array that lists both in order.
 */
package app.core;

public final class FlagTable {
  public static final int PRIMARY_FLAG = 0x01;
  public static final int SECONDARY_FLAG = 0x02;
  public static final int[] FLAG_VALUES =
      new int[] {
        PRIMARY_FLAG, SECONDARY_FLAG
      };
}
