/*
 * A named task that writes an update carrying index and timestamp through the owner Connection's
 * frameWriter. If the write throws IOException, it calls Connection.fail on the owner instead of
 * propagating the exception.
 */
package app.core;

import java.io.IOException;

public class SequenceTask extends NamedRunnable {

  public final Connection owner;
  public final int index;
  public final long timestamp;

  public SequenceTask(Connection owner, String name, Object[] args, int index, long timestamp) {
    super(name, args);
    this.owner = owner;
    this.index = index;
    this.timestamp = timestamp;
  }

  @Override
  public void execute() {
    try {
      owner.frameWriter.writeUpdate(index, timestamp);
    } catch (IOException e) {
      Connection.fail(owner);
    }
  }
}
