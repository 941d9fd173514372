/*
 * Returns a fresh, empty TreeMap from each construct call, so callers never share an instance; the
 * keys then need a natural ordering.
 */
package app.core;

import java.util.TreeMap;

/**
 * Creates empty {@link TreeMap} instances.
 */
public class TreeMapFactory implements ObjectConstructor {

  public final ConstructorConstructor constructorConstructor;

  public TreeMapFactory(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @Override
  public Object construct() {

    return new TreeMap<>();

  }
}
