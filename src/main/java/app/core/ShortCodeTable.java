/*
 * Fixed SymbolVersion values: 156 blocks for eccLevel up to 8, 155 above that, with 10 codewords
 * each.
 */
package app.core;

public final class ShortCodeTable extends SymbolVersion {
  public ShortCodeTable() {
    super(false, 1558, 620, 22, 22, 36, -1, 62);
  }

  @Override
  public int getBlockCount(int eccLevel) {
    return eccLevel <= 8 ? 156 : 155;
  }

  @Override
  public int getCodewordsPerBlock() {
    return 10;
  }
}
