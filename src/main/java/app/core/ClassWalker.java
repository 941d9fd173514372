/*
 * Walks a class hierarchy upward from a start class while recording methods per type and checking
 * that repeated method/type pairings stay consistent along the inheritance chain. moveToSuperclass
 * advances the cursor one superclass at a time until the walk is finished or a superclass name
 * matches one of the built prefixes, which sets currentClass to null. addMethod and isCompatible
 * share methodMap, targetClassMap and the string builder. reset clears everything, but start does
 * not touch the maps.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassWalker {
   public final List<MethodEntry> collected = new ArrayList<>();
   /**
    * Each value is either the single Method seen for a type or this walker itself, used as a
    * marker once a second method arrives for that type.
    */
   public final Map<Class, Object> methodMap = new HashMap<>();
   /**
    * Keyed by method name, '>', then type name; holds the most derived declaring class accepted so
    * far for that pair.
    */
   public final Map<String, Class> targetClassMap = new HashMap<>();
   public final StringBuilder sb = new StringBuilder(128);
   public Class<?> startClass;
   public Class<?> currentClass;
   public boolean finished;
   public TreeNode lastMatch;

   /**
    * Sets only the cursor and flags, so methods and map entries stored by an earlier walk remain.
    */
   public void start(Class<?> startClass) {
      this.currentClass = startClass;
      this.startClass = startClass;
      this.finished = false;
      this.lastMatch = null;
   }

   public void reset() {
      this.collected.clear();
      this.methodMap.clear();
      this.targetClassMap.clear();
      this.sb.setLength(0);
      this.startClass = null;
      this.currentClass = null;
      this.finished = false;
      this.lastMatch = null;
   }

   public boolean addMethod(Method method, Class<?> type) {
      Object previous = this.methodMap.put(type, method);
      if (previous == null) {
         return true;
      }
      // If the displaced value was the marker rather than a Method, this block is skipped and the
      // new method stays in place of the marker.
      if (previous instanceof Method) {
         if (!this.isCompatible((Method)previous, type)) {
            throw new IllegalStateException();
         }

         // Marks the type as already having more than one method
         this.methodMap.put(type, this);
      }

      return this.isCompatible(method, type);
   }

   /**
    * Accepts when no class is recorded for the key, or when the recorded class is the same as or a
    * supertype of the new declaring class. Example: with A recorded for run>Foo, a method declared
    * in B extends A passes and B replaces A. With B recorded, a method from A fails, and B is put
    * back.
    */
   private boolean isCompatible(Method method, Class<?> type) {
      this.sb.setLength(0);
      this.sb.append(method.getName());
      this.sb.append('>').append(type.getName());
      String key = this.sb.toString();
      Class<?> declaringClass = method.getDeclaringClass();
      Class previousClass = this.targetClassMap.put(key, declaringClass);
      if (previousClass != null && !previousClass.isAssignableFrom(declaringClass)) {
         this.targetClassMap.put(key, previousClass);
         return false;
      }

      return true;
   }

   public void moveToSuperclass() {
      if (this.finished) {
         this.currentClass = null;
      } else {
         // The cursor moves up before its name is read, so the name tested is the superclass's.
         // The cursor must not already be at a class without a superclass.
         String name = (this.currentClass = this.currentClass.getSuperclass()).getName();
         short key = (short)(RandomSource.nextInt2() ^ 0x61a3);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;
         while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(key + index + codec.keyOf(codePoint));
            index++;
         }

         // Up to four prefixes are tried, each built only if the earlier ones missed. Any match
         // ends the walk below; missing all of them returns with the superclass kept as current.
         if (!name.startsWith(new String(codePoints, 0, index))
               && !name.startsWith(AppUtils.decodeStringOffset("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x577c)))) {
            short base = (short)(KeyProviderB.getKey() ^ 0xffffc962);
            short offset = (short)(KeyProviderB.getKey() ^ 0xffff94b9);
            int[] secondCodePoints = new int["".length()];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondIndex = 0;
            while (secondIterator.hasNext()) {
               int codePoint = secondIterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               secondCodePoints[secondIndex] = codec.encode(base + secondIndex + codec.keyOf(codePoint) - offset);
               secondIndex++;
            }

            if (!name.startsWith(new String(secondCodePoints, 0, secondIndex))) {
               short thirdKey = (short)(RandomState.getSeed() ^ 0x553c);
               int[] thirdCodePoints = new int["".length()];
               CodePointIterator thirdIterator = new CodePointIterator("");
               int thirdIndex = 0;
               while (thirdIterator.hasNext()) {
                  int codePoint = thirdIterator.nextCodePoint();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  thirdCodePoints[thirdIndex] = codec.encode(codec.keyOf(codePoint) - (thirdKey + thirdKey + thirdIndex));
                  thirdIndex++;
               }

               if (!name.startsWith(new String(thirdCodePoints, 0, thirdIndex))) {
                  return;
               }
            }
         }

         this.currentClass = null;
      }
   }
}
