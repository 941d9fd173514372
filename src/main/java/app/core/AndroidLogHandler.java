package app.core;

import android.util.Log;

import java.util.logging.Level;

/**
 * Android log handler.
 */
public class AndroidLogHandler implements LogSink3 {
	/** Logging tag to differentiate messages. */
	public final String tag;

	public AndroidLogHandler(String tag) {
		this.tag = tag;
	}

	/**
	 * Record handler given a Level and a String message.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void log(Level level, String message) {
		if (level != Level.OFF) {
			Log.println(toAndroidPriority(level), tag, message);
		}
	}

	/**
	 * Record handler given a Level and a String message and a Throwable.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void logThrown(Level level, String message, Throwable t) {
		if (level != Level.OFF) {
			Log.println(
							toAndroidPriority(level),
							tag,
								message
							+ CryptoUtil2.decodeOffsetString(
									"",
									(short)((short)(RandomSource.nextInt2() ^ 0x7275)),
									(short)((short)(RandomSource.nextInt2() ^ 0x4704)))
							+ Log.getStackTraceString(t));
		}
	}

	/**
	 * Convert Level to corresponding android priority.
	 *
	 * @param level the java.util.logging.Level
	 * @return the corresponding android priority value
	 */
	private int toAndroidPriority(Level level) {
		int level_value = level.intValue();
		if(level_value < 800) {
			return (level_value < 500) ? Log.VERBOSE : Log.DEBUG;
		}
		if(level_value < 900)  {
			return Log.INFO;
		}
		if(level_value < 1000) {
			return Log.WARN;
		}
		return Log.ERROR;
	}
}
