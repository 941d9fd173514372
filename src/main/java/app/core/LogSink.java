package app.core;

// Represents an output target for log messages.
public interface LogSink {

  // Writes the given log statement to the output.
  void write(String logLine);

  LogSink DEFAULT = new DefaultLogSink();
}
