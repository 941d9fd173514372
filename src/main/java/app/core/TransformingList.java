/*
 * List view that converts a source element on every get, with no caching. Its size and indexes
 * follow the source list as it changes, and the setters inherited from AbstractList throw
 * UnsupportedOperationException.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

public class TransformingList<F, T> extends AbstractList<T>
{
  public final List<F> source;
  public final ElementConverter<F, T> converter;
  
  public TransformingList(List<F> source, ElementConverter<F, T> converter)
  {
    this.source = source;
    this.converter = converter;
  }
  
  @Override
  public T get(int index)
  {
    F from = source.get(index);
    return converter.convert(from);
  }
  
  @Override
  public int size()
  {
    return source.size();
  }
}
