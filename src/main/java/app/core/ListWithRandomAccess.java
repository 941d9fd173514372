package app.core;

import java.util.List;
import java.util.RandomAccess;

/** A random-access {@link List} that can be frozen. */
public interface ListWithRandomAccess<E> extends List<E>, RandomAccess {

  void freeze();
  boolean isFrozen();
  ListWithRandomAccess<E> withCapacity(int capacity);
}
