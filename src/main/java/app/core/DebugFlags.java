/*
 * Process-wide on/off debug switch held in one mutable static field.
 */
package app.core;

@Deprecated
public class DebugFlags {
	public static boolean debug = false;

	public static void setEnabled(boolean enabled) {
		debug = enabled;
	}

	public static boolean isEnabled() {
		return debug;
	}
}
