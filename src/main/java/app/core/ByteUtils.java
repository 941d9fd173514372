/*
 * Static byte helpers: a bounds check for an offset and count within a size, element-by-element
 * comparison of two byte arrays, byte-order reversal for long, int and short, and a way to throw
 * any Throwable without declaring it. CHARSET is resolved once, when the class initializes.
 */
package app.core;

import java.nio.charset.Charset;

public final class ByteUtils
{
	public static final Charset CHARSET;

	public static void checkRange( long size, long offset, long count )
	{
		// (offset | count) is non-negative only when both values are, and size - offset >= count
		// avoids overflowing offset + count. Example: size 10 with offset 4 accepts count 6 and
		// rejects count 7.
		if ( ( offset | count ) >= 0L && offset <= size && size - offset >= count )
			;
		else
		{
			Object[] args = new Object[] {size, offset, count};
			short key = ( short ) ( OffsetSource.value() ^ 0xf4e );
			int[] codes = new int[ "".length() ];
			CodePointReader reader = new CodePointReader( "" );
			int length = 0;
			while ( reader.hasNext() )
			{
				int codePoint = reader.next();
				CharMapper mapper = CharMapper.forCodePoint( codePoint );
				codes[ length ] = mapper.fromIndex( mapper.toIndex( codePoint ) - ( key + key + key + length ) );
				length++;
			}
			// The message is a decoded pattern formatted with size, offset and count, in that
			// order.
			throw new ArrayIndexOutOfBoundsException(
					String.format( new String( codes, 0, length ), args ) );
		}
	}

	public static void throwUnchecked( Throwable error )
	{
		throwAsUnchecked( error );
	}

	/**
	 * T is erased at runtime, so the cast does nothing and a checked exception escapes without a
	 * throws clause; throwUnchecked lets the compiler infer T, so callers need not declare it.
	 */
	public static <T extends Throwable> void throwAsUnchecked( Throwable error ) throws T
	{
		throw ( T ) error;
	}

	/**
	 * No bounds checking is done, so any index past either array throws; a length of zero or less
	 * returns true.
	 */
	public static boolean regionMatches( byte [] first, int firstOffset, byte [] second, int secondOffset, int length )
	{
		for ( int i = 0; i < length; ++i )
		{
			if ( first[ i + firstOffset ] != second[ i + secondOffset ] )
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Reverses the byte order, e.g. 0x0102030405060708 becomes 0x0807060504030201; reverseInt does
	 * the same for four bytes, 0x11223344 becoming 0x44332211.
	 */
	public static long reverseLong( long value )
	{
		return ( value & 255L ) << 56 | ( value & -72057594037927936L ) >>> 56 | ( value & 71776119061217280L ) >>> 40 | ( value & 280375465082880L ) >>> 24 | ( value & 1095216660480L ) >>> 8 | ( value & 4278190080L ) << 8 | ( value & 16711680L ) << 24 | ( value & 65280L ) << 40;
	}

	public static int reverseInt( int value )
	{
		return ( value & 0xff ) << 24 | ( ( ~0xffffff & value ) >>> 24 | ( 0xff0000 & value ) >>> 8 | ( 0xff00 & value ) << 8 );
	}

	/**
	 * Example: 0x1234 becomes 0x3412; the masks keep sign extension of a negative short out of the
	 * result.
	 */
	public static short reverseShort( short value )
	{
		value &= '\uffff';
		return ( short ) ( ( value & 255 ) << 8 | ( value & '\uff00' ) >>> 8 );
	}

	static
	{
		// Charset.forName throws if the decoded name is unsupported, and that failure would abort
		// class initialization.
		CHARSET = Charset.forName( TextTools.decodeShifted( "", ( short ) ( RandomSource.nextInt2() ^ 11786 ), ( short ) ( RandomSource.nextInt2() ^ 30517 ) ) );
	}
}
