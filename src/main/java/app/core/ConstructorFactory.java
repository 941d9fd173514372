/*
 * Supplies values by calling a stored no-argument constructor on each request, so every getValue
 * returns a new instance. Any exception thrown by reflection or by the constructor itself is
 * rethrown as a DetailedException. That exception names the target class and keeps the original as
 * its cause.
 */
package app.core;

import java.lang.reflect.Constructor;

public class ConstructorFactory implements ValueSource {
   public final Constructor constructor;
   public final ConfigOwner owner;
   public final Class targetClass;

   public ConstructorFactory(ConfigOwner owner, Constructor constructor, Class targetClass) {
      this.owner = owner;
      this.constructor = constructor;
      this.targetClass = targetClass;
   }

   @Override
   public Object getValue() {
      try {
         // newInstance is called with no arguments, so a constructor that needs parameters fails
         // here and the catch converts the failure.
         return this.constructor.newInstance();
      } catch (Exception e) {
         StringBuilder builder = new StringBuilder();
         short seed = (short)(KeyProviderI.getKey() ^ 0xffffed26);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int position = 0;

         while(iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[position] = codec.toChar(seed + seed + seed + position + codec.lengthOf(codePoint));
            ++position;
         }

         throw new DetailedException(builder.append(new String(codePoints, 0, position)).append(ReflectUtils.describeClass(this.targetClass)).toString(), e);
      }
   }
}
