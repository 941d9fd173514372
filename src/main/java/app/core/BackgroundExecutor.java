/*
 * Holds one process-wide ExecutorService, built once at class load with a named thread factory;
 * getExecutor returns that same instance.
 */
package app.core;

import java.util.concurrent.ExecutorService;

final public class BackgroundExecutor {
  final public static ExecutorService executor =
      SinkHolder.get().newExecutor(
          new NamedThreadFactory2(TextTools.decodeString("", (short) (KeySeed.value() ^ 0xffff9930), (short) (KeySeed.value() ^ 0xfffff3b9))),
          ThreadFactoryHolder.factory);

  public static ExecutorService getExecutor(){
    return executor;
  }
}
