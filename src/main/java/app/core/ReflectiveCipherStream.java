/*
 * Wraps another ByteTransform and links its per-block work to a state buffer, key, whose length is
 * the Integer returned by a no-argument method of the delegate. encodeBlock passes key and the
 * input to a static helper, has the delegate rewrite key in place, and copies key out. decodeBlock
 * has the delegate write input into output, passes output and the old key to a static helper, and
 * then stores the input block as the new key. Each call to the delegate and to the helpers is made
 * by reflection on names decoded at run time, and their exceptions are rethrown unchanged. reset
 * scrambles key with random bytes and then invokes a no-argument method on the delegate.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;

public class ReflectiveCipherStream implements ByteTransform {
    public final ByteTransform delegate;
    public final byte[] key;

    /**
     * The class named by the decoded string is looked up, and its no-argument method is invoked on
     * transform; the Integer it returns fixes the length of key. Arrays.copyOf truncates bytes to
     * that length or pads it with zeros: with a result of 16, a 10-byte input becomes those 10
     * bytes followed by 6 zeros. The bytes array itself is left as it was.
     */
    public ReflectiveCipherStream(byte[] bytes, ByteTransform transform) throws Throwable {
        this.delegate = transform;
        int firstKey = KeyProviderB.getKey() ^ 0x7c511c48;
        int secondKey = SaltSource.getSalt() ^ 0x7eb04f0c;
        Class<?> delegateClass = Class.forName(TextTools.decodeTextOffset("", (short) (KeyProviderI.getKey() ^ firstKey), (short) (KeyProviderI.getKey() ^ secondKey)));
        Class[] noParams = new Class[0];
        Object[] noArgs = new Object[0];
        Method lengthMethod = delegateClass.getMethod(ReflectionUtil.decodeName("", (short) (RandomSource.nextInt2() ^ (0x1fa58243 ^ 0x51c710ac ^ 0x4e629db0))), noParams);
        Object length;
        try {
            lengthMethod.setAccessible(true);
            length = lengthMethod.invoke(transform, noArgs);
        } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets the delegate's own exception reach the
            // caller instead of the reflection wrapper, which is why the constructor declares
            // Throwable.
            throw e.getCause();
        }
        this.key = Arrays.copyOf(bytes, ((Integer) length).intValue());
    }

    @Override
    public int getVersion() {
        // The length of key is fixed in the constructor, so this value does not change for the
        // life of the instance.
        return this.key.length;
    }

    @Override
    public int encodeBlock(byte[] input, int offset, byte[] output, int outOffset) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException {
        try {
            int mask = MaskSource.getMask() ^ 0xd793765b;
            Class<?> selfClass = Class.forName(CryptoUtil2.decodeShiftString("", (short) (MaskSource.getMask() ^ mask)));
            Class[] noParams = new Class[0];
            Object[] noArgs = new Object[0];
            short seed = (short) (SeedState.getSeed() ^ (0x60863f0d ^ 0x1a6e3aef ^ 0x8517f47b));
            // Decode the obfuscated method name
            int[] nameCodes = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNextCodePoint()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                nameCodes[i] = forCodePoint.fromCode(seed + seed + seed + i + forCodePoint.codeOf(nextCodePoint));
                i++;
            }
            // This method is looked up on a class resolved by name and invoked on this instance.
            // Its Integer result is the block length used for every step below.
            Method lengthMethod = selfClass.getMethod(new String(nameCodes, 0, i), noParams);
            Object result;
            try {
                lengthMethod.setAccessible(true);
                result = lengthMethod.invoke(this, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int length = (Integer) result;
            byte[] keyBytes = this.key;
            Class<?> staticClass = Class.forName(CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ (0xb0bfbe ^ 0xff4f4d1e)),
                    (short) (SeedState.getSeed() ^ (0x6d315659 ^ 0x4b3fb887 ^ 0xd9f172a6))));
            Class[] paramTypes = new Class[5];
            paramTypes[0] = byte[].class;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = byte[].class;
            paramTypes[3] = Integer.TYPE;
            paramTypes[4] = Integer.TYPE;
            Object[] args = new Object[5];
            // The static helper receives key from index 0 and the input block from offset, each
            // over length bytes. It runs before the delegate call, so the delegate works on key as
            // the helper left it.
            args[0] = keyBytes;
            args[1] = 0;
            args[2] = input;
            args[3] = offset;
            args[4] = length;
            Method staticMethod = staticClass.getDeclaredMethod(TextTools.decodeTextXor("", (short) (RandomSource.nextInt2() ^ (0x4b8f3c94 ^ 0x4b8f7b8a))),
                    paramTypes);
            try {
                staticMethod.setAccessible(true);
                staticMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ByteTransform transform = this.delegate;
            byte[] block = this.key;
            short seedInt = (short) (SecureRandomSource.getSeedInt() ^ (0x62291f3c ^ 0x35df6ad3 ^ 0x57f67175));
            short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ (0x4cd552dd ^ 0x4cd55448));
            // Decode the obfuscated class name
            int[] classCodes = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i2 = 0;
            while (codePointIterator2.hasNextCodePoint()) {
                int nextCodePoint2 = codePointIterator2.nextCodePoint();
                CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
                classCodes[i2] = forCodePoint2.fromCode(forCodePoint2.codeOf(nextCodePoint2) - (i2 * seedInt2 ^ seedInt));
                i2++;
            }
            Class<?> delegateClass = Class.forName(new String(classCodes, 0, i2));
            Class[] paramTypes2 = new Class[4];
            paramTypes2[0] = byte[].class;
            paramTypes2[1] = Integer.TYPE;
            paramTypes2[2] = byte[].class;
            paramTypes2[3] = Integer.TYPE;
            Object[] args2 = new Object[4];
            // The same array is both source and destination, starting at index 0, so the delegate
            // overwrites key in place.
            args2[0] = block;
            args2[1] = 0;
            args2[2] = block;
            args2[3] = 0;
            Method delegateMethod = delegateClass.getMethod(CipherReflectionUtil.decodeStringWithXor("",
                    (short) (SaltSource.getSalt() ^ (0x12b38887 ^ 0xddf70d6 ^ 0xe0933356))), paramTypes2);
            try {
                delegateMethod.setAccessible(true);
                delegateMethod.invoke(transform, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The output block is a copy of key after the delegate step, so key still equals the
            // block just written and the next encodeBlock starts from it. The return value is
            // length, for example 16 for a 16-byte key.
            System.arraycopy(this.key, 0, output, outOffset, length);
            return length;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked or not, without wrapping it. The throw
            // keyword is here only because the method must end in a return or a throw, and
            // sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int decodeBlock(byte[] input, int offset, byte[] output, int outOffset) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException {
        try {
            int mask = MaskSource.getMask() ^ (0x39068574 ^ 0xee95ab9f);
            int seedMask = RandomState.getSeed() ^ (0x2c549086 ^ 0xb0c9c346);
            Class<?> selfClass = Class.forName(TextTools.decodeTextShift("", (short) (RandomState.getSeed() ^ mask), (short) (RandomState.getSeed() ^ seedMask)));
            Class[] noParams = new Class[0];
            Object[] noArgs = new Object[0];
            int nameMask = MaskSource.getMask() ^ (0x1261a8f7 ^ 0xc5f2c5cd);
            Method lengthMethod = selfClass.getMethod(Utils2.decodeTriple("", (short) (MaskSource.getMask() ^ nameMask)), noParams);
            Object result;
            try {
                lengthMethod.setAccessible(true);
                result = lengthMethod.invoke(this, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int length = (Integer) result;
            ByteTransform transform = this.delegate;
            Class<?> delegateClass = Class.forName(CryptoUtil2.decodeXorString("", (short) (SeedState.getSeed() ^ (0x14f02295 ^ 0xeb0f9daf))));
            Class[] paramTypes = new Class[4];
            paramTypes[0] = byte[].class;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = byte[].class;
            paramTypes[3] = Integer.TYPE;
            Object[] args = new Object[4];
            // The delegate reads the input block from offset and writes its result into output at
            // outOffset before key is touched.
            args[0] = input;
            args[1] = offset;
            args[2] = output;
            args[3] = outOffset;
            Method delegateMethod = delegateClass.getMethod(CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ (0x53037c28 ^ 0xacfcd511)),
                    (short) (SeedState.getSeed() ^ (0x365760cb ^ 0xc9a8d874))), paramTypes);
            try {
                delegateMethod.setAccessible(true);
                delegateMethod.invoke(transform, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] keyBytes = this.key;
            Class<?> staticClass = Class.forName(Utils2.decodeSum("", (short) (RandomSource.nextInt2() ^ (0x222cc74f ^ 0x222ce91b)),
                    (short) (RandomSource.nextInt2() ^ (0x413c30c9 ^ 0x413c4325))));
            Class[] paramTypes2 = new Class[5];
            paramTypes2[0] = byte[].class;
            paramTypes2[1] = Integer.TYPE;
            paramTypes2[2] = byte[].class;
            paramTypes2[3] = Integer.TYPE;
            paramTypes2[4] = Integer.TYPE;
            Object[] args2 = new Object[5];
            // The helper receives the freshly written output block and the current key over length
            // bytes, so the previous state is applied before it is replaced.
            args2[0] = output;
            args2[1] = outOffset;
            args2[2] = keyBytes;
            args2[3] = 0;
            args2[4] = length;
            Method staticMethod = staticClass.getDeclaredMethod(Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ (0x6cb2301c ^ 0x6cb25b09))),
                    paramTypes2);
            try {
                staticMethod.setAccessible(true);
                staticMethod.invoke(null, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The consumed input block is copied into key only after the helper has used the old
            // key. Copying earlier would make the helper see the current block instead of the
            // previous one. After decodeBlock, key therefore holds the last input block.
            System.arraycopy(input, offset, this.key, 0, length);
            return length;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            SecureRandom secureRandom = new SecureRandom();
            // One random byte is drawn per key byte and XORed in place, so the state changes
            // unpredictably while keeping its length; for example, key byte 0x3C with noise 0xFF
            // becomes 0xC3.
            byte[] noise = new byte[this.key.length];
            secureRandom.nextBytes(noise);
            int i = 0;
            while (true) {
                byte[] keyBytes = this.key;
                if (i < keyBytes.length) {
                    keyBytes[i] = (byte) (keyBytes[i] ^ noise[i]);
                    i++;
                } else {
                    break;
                }
            }
            ByteTransform transform = this.delegate;
            int firstKey = RandomState.getSeed() ^ (0x2a8516d ^ 0x61ca82c4);
            int secondKey = RandomState.getSeed() ^ 0x636299ea;
            Class<?> delegateClass = Class.forName(ReflectionUtil.decryptString("", (short) (SeedState.getSeed() ^ firstKey), (short) (SeedState.getSeed() ^ secondKey)));
            Class[] noParams = new Class[0];
            Object[] noArgs = new Object[0];
            int seedKey = SecureRandomSource.getSeedInt() ^ (0x52ce2f95 ^ 0xdf5d6c61);
            short seed = (short) (MaskSource.getMask() ^ seedKey);
            // Decode the obfuscated method name
            int[] nameCodes = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i2 = 0;
            while (codePointIterator.hasNextCodePoint()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                nameCodes[i2] = forCodePoint.fromCode(forCodePoint.codeOf(nextCodePoint) - (seed + i2));
                i2++;
            }
            Method resetMethod = delegateClass.getMethod(new String(nameCodes, 0, i2), noParams);
            try {
                resetMethod.setAccessible(true);
                // After scrambling, the no-argument method named by the decoded string is invoked
                // on the delegate. Success returns here, and any failure leaves through the catch
                // below.
                resetMethod.invoke(transform, noArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter T is erased at run time, so this cast never fails, and the original
        // throwable propagates even when it is a checked exception the caller does not declare.
        throw (T) thrown;
    }
}
