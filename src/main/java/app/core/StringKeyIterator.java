package app.core;

import java.util.Iterator;

public final class StringKeyIterator implements Iterator
{
	public Iterator<String> keyIterator;
	public final StringKeyStore source;

	public StringKeyIterator( StringKeyStore store )
	{
		this.source = store;
		this.keyIterator = StringKeyStore.getKeys( this.source ).iterator();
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
