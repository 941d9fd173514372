/*
 * List contract marked RandomAccess that adds a tail sublist, a sortedness check and trimming.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<E> extends List<E>, RandomAccess
{
	public RandomAccessList<E> subListFrom( int fromIndex );

	public boolean isSorted();

	public void trimToSize();
}
