package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory5 implements ThreadFactory {
	public final String threadName;
	public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
	public final int priority;

	/**
	 * Construct new {@link ThreadFactory} that gives every created thread the same name.
	 *
	 * @param threadName Thread name
	 */
	public NamedThreadFactory5(final String threadName) {
		this(threadName, 0);
	}

	/**
	 * Construct new {@link ThreadFactory} that gives every created thread the same name.
	 *
	 * @param threadName Thread name
	 * @param priority the priority that created threads run at
	 */
	public NamedThreadFactory5(final String threadName, final int priority) {
		// Builds the check message from an encoded string
		short key = (short) (SeedState.getSeed() ^ 0xffffcac8);
		int[] codePoints = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			codePoints[index] = mapper.encode(mapper.decode(codePoint) - (key + key + key + index));
			index++;
		}
		this.threadName = Preconditions3.checkNotNullWithMessage(threadName, new String(codePoints, 0, index));
		this.priority = priority;
	}

	@Override
	public Thread newThread(final Runnable runnable) {
		final Thread thread = this.defaultFactory.newThread(new PriorityRunnable4(runnable, this.priority));
		thread.setName(this.threadName);
		return thread;
	}
}
