/*
 * Immutable options copied from a ReadOptionsBuilder when constructed: an int array, an
 * IntArrayWithFlags config and a mode.
 */
package app.core;

public class ReadOptions {
  public final int[] values;
  public final IntArrayWithFlags config;
  public final int mode;

  public ReadOptions(ReadOptionsBuilder builder, AccessTag token) {
    this(builder);
  }

  public static ReadOptions defaults() {
    return new ReadOptionsBuilder().
        setConfig(IntArrayWithFlags.getDefault()).
        build();
  }

  public ReadOptions(ReadOptionsBuilder builder) {
    values = ReadOptionsBuilder.getValues(builder);
    config = ReadOptionsBuilder.getConfig(builder);
    mode = ReadOptionsBuilder.getMode(builder);
  }

  public int[] getValues() {
    return values;
  }

  public IntArrayWithFlags getConfig() {
    return config;
  }

  public int getMode() {
    return mode;
  }

  /**
   * Reads only the config flags, not the mode field. With a null config or flags of 0, a call with
   * 5 returns 5; with flags 2, it returns 2.
   */
  public int modeOrDefault(int defaultMode) {
    if (config != null && config.getFlags() != 0)
      return config.getFlags();
    return defaultMode;
  }
}
