/*
 * Adds and removes PKCS#7-style padding, where each pad byte holds the pad count. digestRange
 * first validates the block size through a reflective call, then pads data of offset bytes up to a
 * multiple of that size. digest loads a class by name, calls a named byte-array method on this
 * instance, and truncates the data to the Integer it returns. digestLength checks the trailing pad
 * bytes and returns the length without them. Exceptions from reflective calls are rethrown
 * unwrapped through sneakyThrow.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Pkcs7Padding implements ReflectiveCodec {
    /**
     * The constants are 2 and 255. 255 is the largest count an unsigned pad byte can hold.
     */
    public static final int minBlockSize = 2;
    public static final int maxBlockSize = 255;

    public static void checkBlockSize(int i) {
        // Rejects any i outside a range whose bounds are computed from SeedState.getSeed() and
        // constants. The IllegalArgumentException carries no message.
        if (i > (SeedState.getSeed() ^ (0x4f466601 ^ 0xeea19da7)) || i < (SeedState.getSeed() ^ (0x6496e9fe ^ 0xc57112a5))) {
            throw new IllegalArgumentException();
        }
    }

    @Override // app.core.ReflectiveCodec
    public byte[] digestRange(byte[] b, int offset, int length) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The class name and the method name are both decoded with keys that mix
        // RandomState.getSeed() and KeySource.key().
        int classKey = RandomState.getSeed() ^ 0x6362f53d;
        Class<?> checkerClass = Class.forName(ReflectionUtil.decodeString("", (short) (KeySource.key() ^ classKey)));
        int methodKey = RandomState.getSeed() ^ 0x6362d3a4;
        short seed = (short) (KeySource.key() ^ methodKey);
        short shift = (short) (KeySource.key() ^ (0x1dbc18a6 ^ 0xe2439247));
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[i] = codec.fromValue(codec.toValue(codePoint) - (seed + i) - shift);
            i++;
        }
        // The block size is validated through a reflective call
        Method declaredMethod = checkerClass.getDeclaredMethod(new String(codes, 0, i), Integer.TYPE);
        try {
            declaredMethod.setAccessible(true);
            // The block size passed to the checker is length. An exception the checker throws
            // arrives wrapped in InvocationTargetException, and its cause is rethrown as is.
            declaredMethod.invoke(null, Integer.valueOf(length));
        } catch (InvocationTargetException throwable) {
            throw sneakyThrow(throwable.getCause());
        }
        // offset is the data length and length is the block size. padLength is always between 1
        // and length, so a full block is added when the data already fits. For example, offset 10
        // and length 8 give padLength 6 and a 16-byte result.
        int padLength = length - (offset % length);
        int paddedSize = offset + padLength;
        // Arrays.copyOf truncates or zero-extends the array. When the length already equals
        // paddedSize, the caller's array is filled in place.
        if (b.length != paddedSize) {
            b = Arrays.copyOf(b, paddedSize);
        }
        Arrays.fill(b, offset, b.length, (byte) padLength);
        return b;
    }

    @Override // app.core.ReflectiveCodec
    public byte[] digest(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        short seed = (short) (KeyProviderB.value() ^ (0x41368bae ^ 0x2db7cd42 ^ 0x937e878f));
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + i));
            i++;
        }
        Class<?> forName = Class.forName(new String(codes, 0, i));
        int methodKey = KeyProviderI.value() ^ 0x173d6907;
        Method method = forName.getMethod(CryptoUtil2.decodeXorString("", (short) (KeySource.key() ^ methodKey)), byte[].class);
        Object result;
        try {
            method.setAccessible(true);
            // The invoked method must return an Integer, which becomes the length given to
            // Arrays.copyOf.
            result = method.invoke(this, new Object[]{data});
        } catch (InvocationTargetException throwable) {
            throw sneakyThrow(throwable.getCause());
        }
        return Arrays.copyOf(data, ((Integer) result).intValue());
    }

    @Override // app.core.ReflectiveCodec
    public int digestLength(byte[] bArr) {
        // The last byte, read unsigned, gives the pad count i, and the loop checks the i-1 bytes
        // before it. For example, an array ending 03 03 03 returns its length minus 3. An empty
        // array, or a count larger than the array, throws ArrayIndexOutOfBoundsException. A count
        // of 0 returns the full length.
        int i = bArr[bArr.length - 1] & 255;
        for (int j = 1; j < i; j++) {
            if (bArr[(bArr.length - 1) - j] != ((byte) i)) {
                throw new IllegalArgumentException();
            }
        }
        return bArr.length - i;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at runtime and the original throwable is thrown.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
