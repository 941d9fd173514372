/*
 * Shared mutable defaults, a count and a scale, that both start at zero.
 */
package app.core;

public class DefaultValues {

	public static int defaultCount = 0;
	public static  double defaultScale = 0.0;
}
