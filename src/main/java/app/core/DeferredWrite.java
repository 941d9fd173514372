/*
 * A named task that, when executed, asks the target connection's writer to write the range at the
 * stored index and position.
 */
package app.core;

import java.io.IOException;

public class DeferredWrite extends NamedThreadTask {
	
	public final int index;
	public final long position;
	public final Connection target;

	public DeferredWrite(Connection target, String name, Object[] conditionArgs, int index, long position) {
		super(name, conditionArgs);
		this.target = target;
		this.index = index;
		this.position = position;
	}
	
	public void execute() {
		try {
			// An IOException is swallowed here, so a failed write leaves no trace for the caller.
			target.writer.writeRange(index, position);
		} catch (IOException e) {
			// do nothing
		}
	}

}
