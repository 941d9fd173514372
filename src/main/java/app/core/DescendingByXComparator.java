package app.core;

import java.util.Comparator;

/**
 * Orders {@link TokenParcel}s by descending {@code minor}.
 */
public final class DescendingByXComparator implements Comparator<TokenParcel> {

  @Override
  public int compare(TokenParcel a, TokenParcel b) {
    return b.minor < a.minor ? -1 : b.minor == a.minor ? 0 : 1;
  }
}
