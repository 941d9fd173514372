/*
 * Converts a Boolean to and from a single byte for the Codec3 contract. Encoding writes 1 for true
 * and 0 for false, and decoding looks only at the first byte.
 */
package app.core;

public final class BooleanConverter implements Codec3<Boolean>
{
    private static final byte ZERO_BYTE=0;
    private static final byte ONE_BYTE=1;
    public BooleanConverter(){
        super();}
    @Override
    public boolean isValid(Boolean booleanValue){
        return (booleanValue!=null);}
    @Override
    public String getTypeName(){
        return AppUtils.decodeString("", (short) (KeyProviderB.keyValue() ^ 0xffff81dd));}
    @Override
    public Boolean decode(byte[] bytes){
        // Only a first byte above zero decodes as true. Java bytes are signed, so 0x80 to 0xFF are
        // negative and decode as false. An empty array throws ArrayIndexOutOfBoundsException.
        return (bytes[0]>ZERO_BYTE);}
    @Override
    public byte[] encode(byte[] bytes,Boolean booleanValue){
        // The incoming array is ignored and a fresh one-byte buffer is returned. A null value
        // throws NullPointerException when unboxed, which isValid guards against.
        final byte[] buf= new byte[1];
        buf[0]=(byte)(booleanValue?ONE_BYTE:ZERO_BYTE);
        return buf;}
}
