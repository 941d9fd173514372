/*
 * Converts between plain strings and ServiceName values. ofNames and ofStrings build a HashSet of
 * ServiceName and skip null or empty strings. The two toNameArray overloads go the other way by
 * calling getName on each element. Each public method passes its argument to
 * Preconditions3.checkNotNullWithMessage before using it.
 */
package app.core;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class StringSets {
  /**
   * Copies the collection into an array and delegates to ofStrings, so an empty collection gives
   * an empty set.
   */
  public static Set<ServiceName> ofNames(Collection<String> scopeUris) {
    short key = (short) (RandomState.getSeed() ^ 0xad2);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      int code = codec.toCode(ch);
      short[] table = ShiftTable.VALUES;
      codes[index] = codec.fromCode((table[index % table.length] ^ key + key + index) + code);
      index++;
    }
    Preconditions3.checkNotNullWithMessage(scopeUris, new String(codes, 0, index));
    return ofStrings(scopeUris.toArray(new String[scopeUris.size()]));
  }

  public static Set<ServiceName> ofStrings(String... scopeStrings) {
    Preconditions3.checkNotNullWithMessage(scopeStrings, CryptoUtil2.decodeShiftString("",
        (short) (KeySource.key() ^ 0xfffff712)));
    // Sized to the input length; duplicates collapse only as far as ServiceName's equality allows.
    Set<ServiceName> set = new HashSet<>(scopeStrings.length);
    for (String s : scopeStrings) {
      // TextUtils.isEmpty is true for both null and zero-length strings, so neither produces an
      // entry.
      if (!TextUtils.isEmpty(s)) {
        set.add(new ServiceName(s));
      }
    }
    return set;
  }

  public static String[] toNameArray(ServiceName[] scopes) {
    short key = (short) (KeyProviderI.getKey() ^ 0xffffa975);
    short offset = (short) (KeyProviderI.getKey() ^ 0xffff8118);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      codes[index] = codec.fromCode(key + index + codec.toCode(ch) - offset);
      index++;
    }
    Preconditions3.checkNotNullWithMessage(scopes, new String(codes, 0, index));
    // Same length and order as the input; a null element fails at getName.
    String[] result = new String[scopes.length];
    for (int i = 0; i < scopes.length; i++) {
      result[i] = scopes[i].getName();
    }
    return result;
  }

  public static String[] toNameArray(Set<ServiceName> set) {
    short key = (short) (KeyProviderI.getKey() ^ 0xffffff66);
    int[] codes = new int["".length()];
    CharCursor cursor = new CharCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int ch = cursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      codes[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
      index++;
    }
    Preconditions3.checkNotNullWithMessage(set, new String(codes, 0, index));
    // The array follows the set's iteration order, which for a HashSet is not the insertion order.
    return toNameArray(set.toArray(new ServiceName[set.size()]));
  }
}
