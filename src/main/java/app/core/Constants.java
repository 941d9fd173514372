/*
 * Fixed counts one and two, also listed in ascending order in COUNTS.
 */
package app.core;

public final class Constants
{
	public static final int COUNT_TWO = 2;
	public static final int COUNT_ONE = 1;
	public static final int[] COUNTS = new int[] {1, 2};
}
