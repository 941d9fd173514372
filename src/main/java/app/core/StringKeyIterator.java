/*
 * Read-only iterator over the string keys of a ReadOnlyList's delegate, taken once at
 * construction. hasNext and next pass straight through, and remove always throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.Iterator;

public final class StringKeyIterator implements Iterator
{
	public Iterator<String> keyIterator;
	public final ReadOnlyList source;

	public StringKeyIterator( ReadOnlyList store )
	{
		this.source = store;
		this.keyIterator = ReadOnlyList.getDelegate( this.source ).iterator();
	}

	@Override
	public final boolean hasNext()
	{
		return this.keyIterator.hasNext();
	}

	@Override
	public final Object next()
	{
		return this.keyIterator.next();
	}

	@Override
	public final void remove()
	{
		throw new UnsupportedOperationException();
	}
}
