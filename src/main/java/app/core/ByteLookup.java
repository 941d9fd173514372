/*
 * Builds a byte array by walking the code points of a string and shifting each one's codec offset
 * by a salt that changes with its position. The rebuilt string is then passed to
 * ITokenService.decodeBytes.
 */
package app.core;

public final class ByteLookup extends BaseBytes {
   
    public  ByteLookup (byte[] contents) {
	super (contents);
    }

    @Override
    public final byte[] lookupBytes() {
	int n = "".length();
	short salt = (short) (KeyProviderI.nextKey() ^ 0xffff907d);
	short saltStep = (short) (KeyProviderI.nextKey() ^ 0xfffff034);
	int[] saltedIds = new int[n];
	CodePointIterator ci = new CodePointIterator("");
	int i = 0;
	
	while (ci.hasNextCodePoint()) {
	    int codePoint = ci.nextCodePoint();
	    CharCodec codec = CharCodec.forCodePoint(codePoint);
	    int id = codec.offsetOf(codePoint);
	    // The shift is (saltStep * i) ^ salt because * binds tighter than ^; for example saltStep
	    // 2, salt 5 and i 3 give 6 ^ 5 = 3.
	    int saltedId = id + (saltStep * i ^ salt);
	    int saltedCodePoint = codec.mapCodePoint(saltedId);
	    saltedIds[i++] = saltedCodePoint;
	}
	
	String saltedDecoded = new String(saltedIds, 0, i);
	byte[] decodedBytes = ITokenService.decodeBytes(saltedDecoded);
	return decodedBytes;
    }
}
