package app.core;

/**
 * Returns the item for the requested index.
 */
public final class ObjectAccessFactory implements ItemLookup {

  @Override
  public final Sized2 get(int index) {
    return PayloadMessage.forIndex(index);
  }

}
