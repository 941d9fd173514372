/*
 * Fields are kept as preformatted strings in insertion order; addField returns the helper for
 * chaining, and toString joins the entries with a separator only between neighbours.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects named values of an object and renders them after the object's simple class name,
 * enclosed in braces, for use in {@code toString} methods.
 */
public final class ToStringHelper {
   public final List<String> fields;

   public final Object subject;

   public ToStringHelper(@NonNull Object subject) {
      super();

      this.subject = Preconditions3.checkNotNull(subject);

      this.fields = new ArrayList<>();
   }

   public final ToStringHelper addField(@NonNull String name, Object value) {
      // The value goes through String.valueOf, so a null value is rendered as the text null; the
      // name is passed through Preconditions3.checkNotNull first.
      fields.add(Preconditions3.checkNotNull(name) + TextUnscrambler.unscramble(
              "", (short) (RandomSource.nextInt2() ^ 0x58c9)) + String.valueOf(value));
      return this;
   }

   @NonNull
   @Override
   public final String toString() {
      // 100 is only the starting capacity; the builder grows as needed.
      StringBuilder builder = new StringBuilder(100).append(subject.getClass().getSimpleName())
              .append('{');

      int n = fields.size();
      for (int i = 0; i < n; i++) {
         builder.append(fields.get(i));
         // The separator goes only between entries: three fields get two separators, and no fields
         // give Name{}.
         if (i < n - 1) {
            short key = (short) (KeySource.key() ^ 0xffffd7ca);
            short offset = (short) (KeySource.key() ^ 0xffffd3a7);
            int[] codes = new int["".length()];
            StringCodeReader reader = new StringCodeReader("");
            int j = 0;
            while (reader.hasNext()) {
               int codePoint = reader.next();
               CharCodec codec = CharCodec.forChar(codePoint);
               codes[j] = codec.fromCode(codec.toCode(codePoint) - (key + j) - offset);
               j++;
            }
            builder.append(new String(codes, 0, j));
         }
      }
      return builder.append('}').toString();
   }
}
