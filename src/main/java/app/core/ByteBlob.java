/*
 * Wraps a byte array, but getBytes returns bytes decoded from a keyed string instead of that
 * array.
 */
package app.core;

public final class ByteBlob extends BaseBytes {

    public ByteBlob( byte[] inst ) {
        super( inst );
    }

    @Override
    public final byte[] getBytes() {
        return ITokenService.decodeBytes( AppUtils.decodeString( "",(short)( 0xffffa7e6 ^ BlobKeySource.get() ) ) );
    }
}
