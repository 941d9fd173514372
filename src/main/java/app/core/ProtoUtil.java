/*
 * Static helpers for message classes: two charsets and a lock object built at class load, plus
 * hashing and equality for arrays that treat null and empty alike. The byte-array and object-array
 * helpers also ignore null elements, so {a, null, b} equals {a, b}, and the matching hash helpers
 * skip nulls the same way.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ProtoUtil {
 public static final Charset primaryCharset;

 public static final Charset secondaryCharset;

 public static final Object lock;

 static {
    // Both charset names are built at class load by a per-character transform with seed-derived
    // keys; Charset.forName throws for an unknown name, which would fail this class's
    // initialization.
    short key = (short)(KeyProviderI.value() ^ 0xfffffc0a);
    int[] chars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
       int codePoint = reader.next();
       CharTransform transform = CharTransform.forCodePoint(codePoint);
       chars[count] = transform.fromValue((key ^ count) + transform.toValue(codePoint));
       count++;
    }
    primaryCharset = Charset.forName(new String(chars, 0, count));

    short base = (short)(RandomState.getSeed() ^ 0x4b45);
    short step = (short)(RandomState.getSeed() ^ 0x3b60);
    int[] secondChars = new int["".length()];
    CodePointReader secondReader = new CodePointReader("");
    int secondCount = 0;
    while (secondReader.hasNext()) {
       int codePoint = secondReader.next();
       CharTransform transform = CharTransform.forCodePoint(codePoint);
       int value = transform.toValue(codePoint);
       short[] table = KeyTable.VALUES;
       // By precedence the added amount is table[i] ^ (2 * base + secondCount * step).
       secondChars[secondCount] = transform.fromValue((table[secondCount % table.length] ^ base + base + secondCount * step) + value);
       secondCount++;
    }
    secondaryCharset = Charset.forName(new String(secondChars, 0, secondCount));

    // A plain object for callers to synchronize on; nothing in this class locks it.
    lock = new Object();
 }

 /**
  * Arrays.hashCode gives 0 for null but 1 for an empty array, so the check maps both to 0,
  * matching equalLongs, which treats null and empty as equal.
  */
 public static int hashLongs(long[] values) {
    return values != null && values.length != 0
        ? Arrays.hashCode(values)
        : 0;
 }

 public static int hashInts(int[] values) {
    if (values == null || values.length == 0) {
       return 0;
    } else {
       return Arrays.hashCode(values);
    }
 }

 /**
  * Example: {{1}, null} hashes as 0 * 31 + Arrays.hashCode({1}) = 32 with the null skipped, the
  * same as {{1}}, which keeps it consistent with equalByteArrayArrays.
  */
 public static int hashByteArrays(byte[][] values) {
    int length = values == null ? 0 : values.length;
    int hash = 0;

    for(int idx = 0; idx < length; ++idx) {
       byte[] current = values[idx];
       if (current != null) {
          hash = hash * 31 + Arrays.hashCode(current);
       }
    }

    return hash;
 }

 public static int hashObjects(Object[] values) {
    int length = values == null ? 0 : values.length;
    int hash = 0;

    for(int idx = 0; idx < length; ++idx) {
       Object current = values[idx];
       if (current != null) {
          hash = hash * 31 + current.hashCode();
       }
    }

    return hash;
 }

 public static boolean equalInts(int[] left, int[] right) {
       // With elements on the left Arrays.equals decides, so a null right gives false; otherwise
       // the right must also be null or empty.
       if (left != null && left.length != 0) {
          return Arrays.equals(left, right);
       } else {
          return right == null || right.length == 0;
       }
    }

 public static boolean equalLongs(long[] left, long[] right) {
       return left != null && left.length != 0
           ? Arrays.equals(left, right)
           : right == null || right.length == 0;
       }
 
 public static void copyUnknownFields(ExtendableMessage2 source, ExtendableMessage2 dest) throws CloneNotSupportedException {
       // Only the extensions are copied; when source has none, dest keeps what it had.
       if (source.extensions != null) {
          dest.extensions = (IntKeySparseArray)source.extensions.clone();
       }
    }
 
 // Null entries are skipped on both sides before comparing.
 public static boolean equalByteArrayArrays(byte[][] left, byte[][] right) {
    int leftLength = left == null ? 0 : left.length;
    int rightLength = right == null ? 0 : right.length;
    int leftIndex = 0;
    int rightIndex = 0;

    // Each pass skips one null on the left and loops again, then skips all nulls on the right
    // before comparing the next pair. Example: left {a, null}, right {a}: a matches a, then the
    // left null is skipped and both sides are done, giving true.
    while(true) {
       if (leftIndex < leftLength && left[leftIndex] == null) {
          ++leftIndex;
       } else {
          while(rightIndex < rightLength && right[rightIndex] == null) {
             ++rightIndex;
          }

          boolean leftDone = leftIndex >= leftLength;
          boolean rightDone = rightIndex >= rightLength;
          if (leftDone && rightDone) {
             return true;
          }

          if (leftDone != rightDone) {
             return false;
          }

          if (!Arrays.equals(left[leftIndex], right[rightIndex])) {
             return false;
          }

          ++leftIndex;
          ++rightIndex;
       }
    }
 }

 // Null entries are skipped on both sides before comparing.
 public static boolean equalObjectArrays(Object[] left, Object[] right) {
    int leftLength = left == null ? 0 : left.length;
    int rightLength = right == null ? 0 : right.length;
    int leftIndex = 0;
    int rightIndex = 0;

    while(true) {
       if (leftIndex < leftLength && left[leftIndex] == null) {
          ++leftIndex;
       } else {
          while(rightIndex < rightLength && right[rightIndex] == null) {
             ++rightIndex;
          }

          boolean leftDone = leftIndex >= leftLength;
          boolean rightDone = rightIndex >= rightLength;
          if (leftDone && rightDone) {
             return true;
          }

          if (leftDone != rightDone) {
             return false;
          }

          // left[leftIndex] is non-null here because of the skip above, and right[rightIndex] is
          // likewise non-null, since rightDone would otherwise be set.
          if (!left[leftIndex].equals(right[rightIndex])) {
             return false;
          }

          ++leftIndex;
          ++rightIndex;
       }
    }
 }
}
