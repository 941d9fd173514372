/*
 * Maps each key to a list of values and also keeps every key/value pair in insertion order. put
 * and both removal methods update the per-key lists and the pair list together. Every method locks
 * the instance, so inner calls, such as pop calling getFirst and remove, reenter the same lock.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MultiValueMap<K, V>
{
  public final Map<K, List<V>> map;
  public final List<Map.Entry<K, V>> entries;

  public MultiValueMap()
  {
    map = new HashMap<K, List<V>>();
    entries = new LinkedList<Map.Entry<K, V>>();
  }

  public synchronized boolean isEmpty()
  {
    return map.isEmpty();
  }

  /**
   * Counts pairs, not keys: after put(a,1), put(a,1) and put(b,2), size is 3 while only two keys
   * exist.
   */
  public synchronized int size()
  {
    return entries.size();
  }

  public synchronized Map.Entry<K, V> firstEntry()
  {
    // Throws IndexOutOfBoundsException when no pair is stored.
    return entries.get(0);
  }

  public synchronized boolean containsKey( K key )
  {
    return map.containsKey( key );
  }

  public synchronized List<V> getValues( K key )
  {
    return map.get( key );
  }

  public synchronized V getFirst( K key )
  {
    List<V> values = map.get( key );

    if ( values == null )
    {
      return null;
    }
    else
    {
      // A stored list is never empty here, because put always adds a value and both removal
      // methods drop the key once its values are gone.
      return values.get( 0 );
    }
  }
  
  public synchronized void put( K key, V value )
  {
    if ( containsKey( key ) )
    {
      map.get( key ).add( value );
    }
    else
    {
      List<V> values = new ArrayList<V>();
      values.add( value );
      map.put( key, values );
    }
    
    entries.add( new AbstractMap.SimpleEntry<K, V>( key, value ) );
  }
  
  public synchronized void remove( K key, V value )
  {
    List<V> values = getValues( key );
    
    if ( values != null )
    {
      // Drops only the first equal value from the key's list, while the loop below drops every
      // matching pair.
      values.remove( value );
      
      if ( values.isEmpty() )
      {
        map.remove( key );
      }
    }

    Iterator<Map.Entry<K, V>> iterator = entries.iterator();
    while ( iterator.hasNext() )
    {
      Map.Entry<K, V> entry = iterator.next();
      if ( entry.getKey().equals( key ) && entry.getValue().equals( value ) )
      {
        iterator.remove();
      }
    }
  }
  
  public synchronized void removeKey( K key )
  {
    map.remove( key );

    Iterator<Map.Entry<K, V>> iterator = entries.iterator();
    while ( iterator.hasNext() )
    {
      Map.Entry<K, V> entry = iterator.next();
      if ( entry.getKey().equals( key ) )
      {
        iterator.remove();
      }
    }
  }
  
  public synchronized V pop( K key )
  {
    // For a missing key got is null, nothing is removed and null is returned.
    V got = getFirst( key );
    
    remove( key, got );
    
    return got;
  }
  
  public synchronized void clear()
  {
    map.clear();
    entries.clear();
  }
}
