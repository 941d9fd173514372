/*
 * Creates instances of classes by giving each class to a strategy that produces an instantiator,
 * and optionally remembers that instantiator per class name in a concurrent map so later requests
 * for the same class reuse it. newInstance goes through getInstantiatorOf and then asks the
 * instantiator for its value. The map exists only when the constructor is told to cache; without
 * it, each call asks the strategy anew. Primitive types are rejected with an
 * IllegalArgumentException. toString joins the class name, the strategy's class name and a part
 * that depends on whether caching is on.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import org.objenesis.Objenesis;

public class CachingObjenesis implements Objenesis {
  public final ObjectFactory instantiatorStrategy;
  /**
   * Null when caching is off. Keyed by Class.getName(), so two distinct classes with the same name
   * from different class loaders would share one entry.
   */
  public ConcurrentHashMap<String, ValueSource<?>> instantiators;

  public CachingObjenesis(ObjectFactory strategy) {
    // Caching is on by default.
    this(strategy, true);
  }

  public CachingObjenesis(ObjectFactory strategy, boolean useCache) {
    if(strategy == null) {
      // A null strategy is refused up front, because every instantiator comes from it.
      throw new IllegalArgumentException(AppUtils.decodeShifted("", (short)(KeyProviderB.getKey() ^ 0xffffa94a)));
    } else {
      this.instantiatorStrategy = strategy;
      if(useCache) {
        this.instantiators = new ConcurrentHashMap<>();
      }

    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder().append(this.getClass().getName());
    short first = (short)(RandomSource.nextInt2() ^ 0x468c);
    short second = (short)(RandomSource.nextInt2() ^ 0x5dff);
    int[] decoded = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while(reader.hasNext()) {
      int codePoint = reader.next();
      CharShift shift = CharShift.of(codePoint);
      int offset = shift.offsetOf(codePoint);
      short[] table = ShiftTable.VALUES;
      decoded[i] = shift.charFrom((table[i % table.length] ^ first + first + i * second) + offset);
      i++;
    }
    builder.append(new String(decoded, 0, i)).append(this.instantiatorStrategy.getClass().getName());
    String cacheText;
    // The middle text is chosen by whether the map exists, so it reflects the constructor's
    // useCache flag.
    if(this.instantiators == null) {
      short base = (short)(SeedState.getSeed() ^ 0xffffdafd);
      short step = (short)(SeedState.getSeed() ^ 0xffffbb24);
      int[] text = new int["".length()];
      CodePointReader textReader = new CodePointReader("");
      int j = 0;
      while(textReader.hasNext()) {
        int codePoint = textReader.next();
        CharShift shift = CharShift.of(codePoint);
        text[j] = shift.charFrom((j * step ^ base) + shift.offsetOf(codePoint));
        j++;
      }
      cacheText = new String(text, 0, j);
    } else {
      short base = (short)(RandomState.getSeed() ^ 0x6fc3);
      int[] text = new int["".length()];
      CodePointReader textReader = new CodePointReader("");
      int j = 0;
      while(textReader.hasNext()) {
        int codePoint = textReader.next();
        CharShift shift = CharShift.of(codePoint);
        text[j] = shift.charFrom(base + base + j + shift.offsetOf(codePoint));
        j++;
      }
      cacheText = new String(text, 0, j);
    }
    builder.append(cacheText);
    short base = (short)(KeyProviderB.getKey() ^ 0xffffbf31);
    short shiftBy = (short)(KeyProviderB.getKey() ^ 0xffffebec);
    int[] suffix = new int["".length()];
    CodePointReader suffixReader = new CodePointReader("");
    int k = 0;
    while(suffixReader.hasNext()) {
      int codePoint = suffixReader.next();
      CharShift shift = CharShift.of(codePoint);
      suffix[k] = shift.charFrom(shift.offsetOf(codePoint) - (base + k) - shiftBy);
      k++;
    }
    return builder.append(new String(suffix, 0, k)).toString();
  }

  @Override
  public <T> T newInstance(Class<T> type) {
    // Raw types are used here; the unchecked cast at the return relies on the instantiator having
    // been built for this type.
    ValueSource instantiator = this.getInstantiatorOf(type);
    return (T)instantiator.getValue();
  }

  @Override
  public <T> ValueSource<T> getInstantiatorOf(Class<T> type) {
    if(!type.isPrimitive()) {
      if(this.instantiators == null) {
        return this.instantiatorStrategy.newInstantiatorOf(type);
      } else {
        // The lookup and the create are not one atomic step, so two threads may both build an
        // instantiator for the same class.
        ValueSource instantiator = this.instantiators.get(type.getName());
        if(instantiator == null) {
          instantiator = this.instantiatorStrategy.newInstantiatorOf(type);
          // putIfAbsent keeps whichever instantiator was stored first; a second thread's instance
          // is dropped and the stored one returned, so all callers share one per name.
          ValueSource cached = this.instantiators.putIfAbsent(type.getName(), instantiator);
          if(cached != null) {
            instantiator = cached;
          }
        }

        return instantiator;
      }
    } else {
      // Primitive types reach this branch and always end in an IllegalArgumentException.
      short seed = (short)(SeedState.getSeed() ^ 0xfffffff0);
      int[] decoded = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int i = 0;
      while(reader.hasNext()) {
        int codePoint = reader.next();
        CharShift shift = CharShift.of(codePoint);
        decoded[i] = shift.charFrom((seed ^ i) + shift.offsetOf(codePoint));
        i++;
      }
      throw new IllegalArgumentException(new String(decoded, 0, i));
    }
  }
}
