/*
 * Serializes values into little-endian byte arrays and length-prefixed strings, and builds a
 * resource table from a map of Android resource IDs. buildResourceTable checks each ID's resource
 * type and groups the IDs under one of two keys: the default key or the app's package name. It
 * then records one byte of the last entry in the static lastTypeId and writes the grouped map
 * through Bundle3 into an in-memory stream. The numeric encoders back the string encoders:
 * encodeUtf16 uses shortBytes and charBytes.
 */
package app.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResourceCodec 
{
    public static final String DECODED_TEXT = Utils2.decodeShifted("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4af3));
/**
 * The fixed key with id 1 that groups entries whose high value equals DEFAULT_MARKER.
 */
public static final CodeMessage DEFAULT_KEY = new CodeMessage(1, AppUtils.decodeStringOffset("", (short) (SecureRandomSource.getSeedInt() ^ 0x2a59)));
public static final Comparator<PackedHeader> RESOURCE_ORDER=new LayerKeyComparator();
    public static final short TAG_512 = 512;
public static final short KIND_TWO = 2;
public static final short KIND_ONE = 1;
public static final short TAG_513 = 513;
/**
 * 127 (0x7f) is the package byte Android assigns to an app's own resources.
 */
public static final byte PACKAGE_MARKER = 127;
public static final short TAG_514 = 514;
public static final byte DEFAULT_MARKER = 1;
public static Comparator getResourceOrder(){
        return RESOURCE_ORDER;}

    /**
     * Static state shared by all callers. Each buildResourceTable call overwrites it, even when
     * that call later throws.
     */
    public static byte lastTypeId;
public static byte[] encodeString(String message){
        return encodeUtf8(message);}
public static byte getLastTypeId(){
        return lastTypeId;}

    /**
     * Despite its name, this packs an int little-endian into four bytes. For example, 0x12345678
     * becomes 78 56 34 12.
     */
    public static byte[] emptyBytes(int i){
        return new byte[]{(byte) (i & 255),(byte) ((i >> 8) & 255),(byte) ((i >> 16) & 255),(byte) ((i >> 24) & 255)}
        ;}
public static  byte[] encodeInt(int intVal){
        return emptyBytes(intVal);}
/**
 * Puts the low byte first, so 'A' (0x41) becomes 41 00.
 */
public static byte[] charBytes(char param){
        byte[] _buf = new byte[]
        {(byte) (param & 255),(byte) ((param >> 8) & 255)
        };
        return _buf;}
public static  byte[] encodeText(String key){
        return encodeUtf16(key);}
/**
 * Same little-endian layout as charBytes. A negative short such as -2 becomes FE FF.
 */
public static byte[] shortBytes(short param){
        byte[] _buf = new byte[]
        {(byte) (param & 255),(byte) ((param >> 8) & 255)
        };
        return _buf;}
public static  byte[] encodeCharValue(char charVal){
        return charBytes(charVal);}
// two lengths (one byte each below 0x80, else two bytes with the top bit set), the encoded bytes, then a zero terminator
public static byte[] encodeUtf8(String message){
        byte[] _buf = message.getBytes(Charset.forName(AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x1325))));
        // Short lengths use one byte; for example, 5 bytes give the header 05 05. 300 bytes
        // (0x12C) give 81 2C, written twice as 81 2C 81 2C. The two-byte form holds at most 15
        // bits of length.
        byte[] _len = _buf.length < 0x80 ? new byte[]{(byte) _buf.length} : new byte[]{(byte) ((_buf.length >> 8) | 0x80), (byte) _buf.length};
        // The total is the data, plus two copies of the length, plus one terminator byte. For
        // example, 5 data bytes give 5 + 2 + 1 = 8.
        int _total = _buf.length + 2 * _len.length + 1;
        byte[] buf_with_header = new byte[_total];
        // The data starts after both length copies. The second copy sits at offset _len.length and
        // the first at offset 0.
        System.arraycopy(_buf,0,buf_with_header,2 * _len.length,_buf.length);
        System.arraycopy(_len,0,buf_with_header,_len.length,_len.length);
        System.arraycopy(_len,0,buf_with_header,0,_len.length);
        buf_with_header[_total - 1] = 0;
        return buf_with_header;}
public static  byte[] encodeShortValue(short message){
        return shortBytes(message);}

    // little-endian length prefix, UTF-16 chars, then a two-byte zero terminator
    public static byte[] encodeUtf16(String str)
    {
        char[] _buf = str.toCharArray();
        // The prefix counts chars (UTF-16 units), not bytes. For example, "hi" becomes 02 00 68 00
        // 69 00 00 00, which is 2*2 + 4 = 8 bytes.
        int _len = (_buf.length * 2) + 4;
        byte[] buf = new byte[_len];
        int __len = 0;
        byte[] cur_len = shortBytes((short) (_buf.length));
        buf[__len++] = cur_len[0];
        buf[__len++] = cur_len[1];
        for (int i = 0; i < _buf.length; i++)
        {
            byte[] cur_char = charBytes(_buf[i]);
            buf[__len++] = cur_char[0];
            buf[__len++] = cur_char[1];
        }
        buf[__len++] = 0;
        buf[__len++] = 0;
        return buf;
    }
/**
 * Each key is a resource ID, and each value is passed to PackedHeader as its third argument. An
 * empty map is rejected before any lookup.
 */
public static byte[] buildResourceTable(Context context,Map<Integer,Integer> map)throws IOException {
        if (map.entrySet().isEmpty())
        {
            throw new IllegalArgumentException(StringCodec.decodeText("", (short) (SecureRandomSource.getSeedInt() ^ 0x3f95)));
        }
        String _packageName = context.getPackageName();
        CodeMessage packageName = new CodeMessage(PACKAGE_MARKER, _packageName);
        Map<CodeMessage, List<PackedHeader>> typeToIds = new HashMap<>();
        PackedHeader lastPackedHeader = null;
        for (Map.Entry<Integer, Integer> integerIntegerEntry : map.entrySet())
        {
            int resId = integerIntegerEntry.getKey();
            // Resources.getResourceName throws Resources.NotFoundException for an ID the app does
            // not know.
            String resourceName = context.getResources().getResourceName(integerIntegerEntry.getKey());
            int kindOffset = integerIntegerEntry.getValue();
            PackedHeader packedHeader = new PackedHeader(resId,resourceName,kindOffset);
            // The map iteration order decides which entry counts as last. For a HashMap that need
            // not be the highest ID.
            lastPackedHeader = packedHeader;

            String expectedType = Utils2.decodeOffsetString("", (short) (KeyProviderB.keyValue() ^ 0xffff98f1), (short) (KeyProviderB.keyValue() ^ 0xffffaaa9));
            String actualTypeName = context.getResources().getResourceTypeName(integerIntegerEntry.getKey());
            // Every ID must have exactly the expected resource type. Otherwise the whole call
            // fails, and the message holds the resource name and getMid in hex.
            if (!actualTypeName.equals(expectedType))
            {
                throw new IllegalArgumentException(CryptoUtil.decode("", (short) (RandomState.getSeed() ^ 0x3fbc), (short) (RandomState.getSeed() ^ 0x28c5)) + PackedHeader.getName(packedHeader) + CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderB.keyValue() ^ 0xffff9327)) + Integer.toHexString(PackedHeader.getMid(packedHeader) & 0xFF));
            }

            CodeMessage currentValue;
            // Chooses the grouping key from the header's high value. Only DEFAULT_MARKER and
            // PACKAGE_MARKER are accepted.
            if (PackedHeader.getHigh(packedHeader) == DEFAULT_MARKER)
            {
                currentValue = DEFAULT_KEY;
            }
            else if (PackedHeader.getHigh(packedHeader) == PACKAGE_MARKER)
            {
                currentValue = packageName;
            }
            else
            {
                // Any other high value aborts the call, and the rejected value is appended to the
                // message.
                StringBuilder builder = new StringBuilder();
                short shift = (short) (KeyProviderB.keyValue() ^ 0xffffef80);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasMore())
                {
                    int codePoint = reader.nextCodePoint();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    codes[count] = shifter.fromIndex(shifter.toIndex(codePoint) - (shift + shift + count));
                    count++;
                }
                throw new IllegalArgumentException(builder.append(new String(codes, 0, count)).append(PackedHeader.getHigh(packedHeader)).toString());
            }

            // Both possible keys are single instances for the whole call, so grouping works even
            // if CodeMessage uses identity equality.
            if (!typeToIds.containsKey(currentValue))
            {
                typeToIds.put(currentValue, new ArrayList<>());
            }
            final List<PackedHeader> packedHeaders=typeToIds.get(currentValue);packedHeaders.add(packedHeader);
            }

        // Reads only the last iterated header and runs after the full scan. A zero value therefore
        // rejects the call even when every entry passed its own checks.
        lastTypeId=PackedHeader.getMid(lastPackedHeader);
        if (lastTypeId==0)
        {
        throw new IllegalArgumentException(ReflectionUtil.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0x5378), (short) (SecureRandomSource.getSeedInt() ^ 0x6449)));
        }
        final ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        // IOException from writeTo propagates to the caller. The stream stays in memory and is
        // turned into the returned array.
        new Bundle3(typeToIds).writeTo(byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
        }

}
