/*
 * Checked exception that carries a byte payload and an integer status. getMessage formats the
 * original message, an uppercase hex dump of the payload and the status into one string. The
 * static toHex does the conversion with the HEX_DIGITS table, which is built once when the class
 * loads.
 */
package app.core;

public class HexDataException extends Exception
{
	public static final long serialVersionUID = -8716125467309979289L;
	public final byte[] data;
	public final int status;
	public static final char[] HEX_DIGITS;

	static
	{
		char[] digits;
		char[] table = ( digits = new char[ 16 ] ).length > 1024 ? ( char[] ) digits.clone() : digits;
		char[] target = table;

		// Indices 0 to 9 get '0' to '9' (48 is '0'); indices 10 to 15 get 'A' to 'F', e.g. 10 + 65
		// - 10 = 65, which is 'A'.
		for ( int i = 0; i < '\n'; ++i )
		{
			target[ i ] = ( char ) ( i + 48 );
		}

		for ( int j = 10; j < 16; ++j )
		{
			target[ j ] = ( char ) ( j + 65 - 10 );
		}
		HEX_DIGITS = table;
	}

	public HexDataException( String message, byte[] data, int status )
	{
		super( message );
		// A null payload becomes an empty array, so getMessage and toHex never receive null from
		// this field.
		this.data = data == null ? new byte [ 0 ] : data;
		this.status = status;
	}

	@Override
	public String getMessage()
	{
		Object[] args = new Object[ 3 ];
		args[ 0 ] = super.getMessage();
		args[ 1 ] = toHex( this.data, 0, this.data.length );
		args[ 2 ] = this.status;
		short key = ( short ) ( KeyProviderB.key() ^ 0xffffcfd5 );
		int[] codes = new int[ "".length() ];
		CodePointReader reader = new CodePointReader( "" );
		int count = 0;
		while ( reader.hasNext() )
		{
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.forCodePoint( codePoint );
			codes[ count ] = mapper.fromIndex( ( key ^ count ) + mapper.toIndex( codePoint ) );
			count++;
		}
		return String.format( new String( codes, 0, count ), args );
	}

	public static String toHex( byte [] bytes, int offset, int length )
	{
		// Returns an empty string for null bytes, an offset at or past the end, or a length of
		// zero or less.
		if ( bytes != null && bytes.length > offset && length > 0 )
		{
			// Length is clamped to the bytes left after offset; e.g. 5 bytes, offset 3 and length
			// 10 give 2 bytes and 4 chars.
			char [] chars = new char[ ( length = Math.min( length, bytes.length - offset ) ) * 2 ];

			for ( int i = 0; i < length; ++i )
			{
				int b = bytes[ offset + i ] & 255;
				// High nibble first: byte 0xAF (175) gives 175 >>> 4 = 10 ('A') and 175 & 15 = 15
				// ('F').
				chars[ i * 2 ] = HEX_DIGITS[ b >>> 4 ];
				chars[ i * 2 + 1 ] = HEX_DIGITS[ b & 15 ];
			}

			// A decoded prefix goes in front of the hex digits.
			return StringDecoder.decode( "", ( short ) ( SeedState.getSeed() ^ 0xffffdec5 ) ) + new String( chars );
		}
		else
		{
			return "";
		}
	}
}
