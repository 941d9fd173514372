/*
 * Reorders the bytes of ints and longs: swapInt swaps each 16-bit half through Stack.swapShort and
 * exchanges the halves, and swapLong does the same with the two 32-bit halves using swapInt.
 */
package app.core;

public class ByteSwapper {
    public static int swapInt(int i) {
        return Stack.swapShort((short)i) << 16 | Stack.swapShort((short)(i >>> 16)) & (SeedState.getSeed() ^ (0x4ae8ad91 ^ 0xeb0fa937));
    }

    public static long swapLong(long n) {
        long least = swapInt((int)n);
        long most = swapInt((int)(n >>> 32));
        return least << 32 | most & (SecureRandomSource.getSeedLong() ^ (0x656b403d3644933cL ^ 0x8a85be3544287fbfL));
    }
}
