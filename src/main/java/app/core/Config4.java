/*
 * Holds a NAME string decoded once at class load and a tag limit of three.
 */
package app.core;

public class Config4 {
	public static final String NAME =
					CryptoUtil2.decodeXorString(
									"",
									(short)((short)(RandomState.getSeed() ^ 0x58CD1830) ^ 0x58CD0ED5)
					);

	public static final int TAG_LIMIT = 3;
}
