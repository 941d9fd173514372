/*
 * Growable object list backed by an ArrayList. addAll flattens an array, Collection, Iterable or
 * Iterator into the list in iteration order and ignores null. Any other type is rejected with an
 * UnsupportedOperationException that names its class.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ObjectList
{
	public final ArrayList<Object> items;

	public ObjectList( int capacity )
	{
		this.items = new ArrayList<>( capacity );
	}

	public void addAll( Object value )
	{
		if ( value == null )
			;
		else
		{
			// Object[] matches only arrays of references, so a primitive array such as int[] falls
			// through to the exception.
			if ( value instanceof Object[] )
			{
				Object[] array;
				if ( ( array = ( Object[] ) ( Object[] ) value ).length > 0 )
				{
					// Capacity grows once before the copy, so a large array does not cause
					// repeated resizing.
					this.items.ensureCapacity( this.items.size() + array.length );
					Collections.addAll( this.items, ( Object[] )array );
				}
			}
			else
			{
				// Collection is tested before Iterable because every Collection is also an
				// Iterable, and addAll copies it in a single call.
				if ( value instanceof Collection )
				{
					this.items.addAll( ( Collection ) value );
					return;
				}

				if ( value instanceof Iterable )
				{
					Iterator iterator = ( ( Iterable ) value ).iterator();

					while ( iterator.hasNext() )
					{
						Object element = iterator.next();
						this.items.add( element );
					}

					return;
				}

				// The passed Iterator is consumed; once this returns, its hasNext is false.
				if ( value instanceof Iterator )
				{
					Iterator iterator = ( Iterator ) value;

					while ( iterator.hasNext() )
					{
						Object element = iterator.next();
						this.items.add( element );
					}

					return;
				}

				short key = ( short ) ( SaltSource.value() ^ 0x4bc6 );
				int[] codes = new int[ "".length() ];
				CodePointReader reader = new CodePointReader( "" );
				int count = 0;
				while ( reader.hasNext() )
				{
					int codePoint = reader.next();
					CharMapper mapper = CharMapper.forCodePoint( codePoint );
					codes[ count ] = mapper.fromIndex( mapper.toIndex( codePoint ) - ( key + key + key + count ) );
					count++;
				}
				// The message is decoded text followed by the value's runtime class.
				throw new UnsupportedOperationException( new StringBuilder().append( new String( codes, 0, count ) ).append( value.getClass() ).toString() );
			}
		}

	}

	public int size()
	{
		return this.items.size();
	}

	public void add( Object value )
	{
		this.items.add( value );
	}

	/**
	 * Follows ArrayList.toArray: target is filled if it is large enough, otherwise a new array of
	 * its runtime type is returned.
	 */
	public Object[] toArray( Object [] target )
	{
		return this.items.toArray( target );
	}
}
