/*
 * Decodes a row by locating the guard pattern described by PARAMS. It tries the modern decoder
 * first and, if that throws DecodeException2, runs the legacy decoder on the same guard range.
 */
package app.core;

public final class PrimitiveFactory2
{
	public static final int[] PARAMS = new int[] { 1, 1, 2 };
	public final Ean2Extension legacyFactory = new Ean2Extension();
	public final ModernDecoder modernFactory = new ModernDecoder();
	
	public DataPacket newPrimitive(int resource, BitRow row, int aToken)
				throws NotFoundException
	{
		// A NotFoundException from the guard search propagates, and neither decoder is tried.
		int[] key = UpcEanReader.findGuardPattern(row, aToken, false, PARAMS);
		try { return modernFactory.decodeModern(resource, row, key); }
		catch (DecodeException2 exc) { }
		
		// Fall back to the other decoder when the first one fails
		return legacyFactory.decodeRow(resource, row, key);
	}
	
	
}
