/*
 * Holds a small set of integer settings chosen by a type code. For types 1, 2 and 3 the
 * constructor computes the values, looks up a class and a method by names built at run time, and
 * invokes that method reflectively on this instance to store them. Any other type code throws an
 * IllegalArgumentException. Ys stores the values and derives halfCapacity, and getSizes hands out
 * a copy of the sizes array.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class XOs {
    public int head;
    public int tail;
    public int[] sizes;
    public int mode;
    public int capacity;
    /**
     * Set in Ys as capacity / 2, rounded toward zero.
     */
    public int halfCapacity;

    // The values are applied through a reflective call to Ys, looked up by name.
    public XOs(int type) throws Throwable {
        // Cases 1 to 3 differ only in their values, their sizes array and how the class and method
        // names are produced; the reflective call sequence is the same in each.
        switch (type) {
            case 1: {
                int capacity = 0x39663a80 ^ 0x39663a84;
                int head = 0x5aab4677 ^ 0x7c2b241 ^ 0x5d69f422;
                int tail = SecureRandomSource2.getFallbackInt() ^ 0xd83770e9;
                int mode = 0x122d0fb7 ^ 0x122d0fb5;
                // Type 1 passes a one-element sizes array, while types 2 and 3 pass two elements.
                int[] sizes = {8};
                int mask = SeedState.getSeed() ^ 0x83aee9db;
                short key = (short) (RandomSource.nextInt2() ^ mask);
                int[] chars = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int count = 0;
                while (it.hasNextCodePoint()) {
                    int cp = it.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    chars[count] = codec.encode(key + key + key + count + codec.decode(cp));
                    count++;
                }
                // Class.forName throws ClassNotFoundException if the built name matches no class,
                // before any field is set.
                Class<?> target = Class.forName(new String(chars, 0, count));
                // The parameter types must match the target method's declaration exactly, with
                // int[] standing for the varargs parameter; any mismatch makes getDeclaredMethod
                // throw NoSuchMethodException.
                Class[] parameterTypes = new Class[KeyProviderI.get() ^ (0x3d4a883d ^ 0xd5886eeb)];
                parameterTypes[0] = int.class;
                parameterTypes[1] = int.class;
                parameterTypes[0x41c901a5 ^ 0x4f37cd77 ^ 0xefeccd0] = int.class;
                parameterTypes[SeedState.getSeed() ^ 0x83aecb63] = int.class;
                parameterTypes[0x4f724e22 ^ 0x4f724e26] = int[].class;
                // The arguments line up with parameterTypes, the sizes array passed as one element
                // rather than spread out.
                Object[] args = new Object[0x22877d7b ^ 0x22877d7e];
                args[0] = capacity;
                args[1] = head;
                args[SecureRandomSource.getSeedInt() ^ 0x8d93137e] = tail;
                args[0x1bb0e088 ^ 0x1bb0e08b] = mode;
                args[0x48c3bb15 ^ 0x6388658b ^ 0x2b4bde9a] = sizes;
                int nameMask = KeyProviderI.get() ^ 0x173d7ef8;
                // getDeclaredMethod finds private methods, but only those declared on that class
                // itself, not inherited ones.
                Method initMethod = target.getDeclaredMethod(TextCipher.decodeWithKey("",
                        (short) (KeyProviderI.get() ^ (0x313c160d ^ 0x3c042166 ^ 0xf2c79726)), (short) (KeyProviderI.get() ^ nameMask)), parameterTypes);
                try {
                    // Needed because a private method cannot otherwise be invoked reflectively.
                    initMethod.setAccessible(true);
                    // Invoked on this, so it is the object under construction whose fields are
                    // written; invoke rejects the call unless this is an instance of the method's
                    // declaring class.
                    initMethod.invoke(this, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so callers see the exception the method
                    // itself threw; other reflective failures propagate unchanged.
                    throw e.getCause();
                }
                break;
            }
            case 2: {
                // Each value here is computed at run time from provider calls combined with
                // constants by XOR.
                int capacity = KeySource.key() ^ 0x814ff733;
                int head = 0x452aa160 ^ 0x2494d401 ^ 0x61be7574;
                int tail = KeyProviderI.get() ^ 0xe8c2e6db;
                int mode = 0x637d99b6 ^ 0x6beee76d ^ 0x8937ed8;
                int classMask = RandomState.getSeed() ^ (0x78a3834b ^ 0x1bc15ddd);
                Class<?> target = Class.forName(Utils2.decodeShifted("", (short) (SeedState.getSeed() ^ classMask)));
                Class[] parameterTypes = new Class[0x665f27d1 ^ 0x2ee3ef6e ^ 0x48bcc8ba];
                parameterTypes[0] = int.class;
                parameterTypes[1] = int.class;
                parameterTypes[RandomState.getSeed() ^ 0x9c9d009d] = int.class;
                parameterTypes[0x6c8403e2 ^ 0x20407c84 ^ 0x4cc47f65] = int.class;
                parameterTypes[0x24c29cd1 ^ 0x24c29cd5] = int[].class;
                Object[] args = new Object[KeyProviderI.get() ^ (0x9b4b016 ^ 0xe17656c0)];
                args[0] = capacity;
                args[1] = head;
                args[0x3fbf1d06 ^ 0x3fbf1d04] = tail;
                args[RandomState.getSeed() ^ 0x9c9d009c] = mode;
                args[KeyProviderB.get() ^ 0xa1e7fb5d] = new int[]{9, 12};
                short key = (short) (KeyProviderB.get() ^ (0x4825a23 ^ 0xfb7de78e));
                int[] chars = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int count = 0;
                while (it.hasNextCodePoint()) {
                    int cp = it.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    chars[count] = codec.encode(key + count + codec.decode(cp));
                    count++;
                }
                Method initMethod = target.getDeclaredMethod(new String(chars, 0, count), parameterTypes);
                try {
                    initMethod.setAccessible(true);
                    initMethod.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                break;
            }
            case 3: {
                int capacity = RandomSource.nextInt2() ^ (0x79ae477d ^ 0xae3d6ad5);
                int head = SeedState.getSeed() ^ (0x6629381d ^ 0xe587f364);
                int tail = KeySource.key() ^ (0x54548dc0 ^ 0xd51b7afd);
                int mode = 0x3035d02a ^ 0x1d43c5bf ^ 0x2d761596;
                int firstMask = KeyProviderI.get() ^ 0x173d651d;
                int secondMask = SecureRandomSource.getSeedInt() ^ 0x726c8021;
                Class<?> target = Class.forName(CipherReflectionUtil.decodeStringWithOffset("",
                        (short) (KeyProviderI.get() ^ firstMask), (short) (KeyProviderI.get() ^ secondMask)));
                Class[] parameterTypes = new Class[RandomSource.nextInt2() ^ (0x49c5dc51 ^ 0x9e56f1f4)];
                parameterTypes[0] = int.class;
                parameterTypes[1] = int.class;
                parameterTypes[SecureRandomSource.getSeedInt() ^ 0x8d93137e] = int.class;
                parameterTypes[0x4e35721d ^ 0x4e35721e] = int.class;
                parameterTypes[0x103a52ae ^ 0x2bc33f96 ^ 0x3bf96d3c] = int[].class;
                Object[] args = new Object[0x2ea6d1eb ^ 0x2d73ec47 ^ 0x3d53da9];
                args[0] = capacity;
                args[1] = head;
                args[0x20c6d564 ^ 0x20c6d566] = tail;
                args[KeyProviderI.get() ^ 0xe8c2e6d0] = mode;
                args[SecureRandomSource2.getFallbackInt() ^ 0xd83770ea] = new int[]{12, 16};
                int nameMask = RandomState.getSeed() ^ 0x6362c5f5;
                Method initMethod = target.getDeclaredMethod(Utils2.decodeWithOffset("", (short) (KeyProviderB.get() ^ nameMask),
                        (short) (KeyProviderB.get() ^ (0x1110f0d3 ^ 0x1080b10d ^ 0xfe6f96d4))), parameterTypes);
                try {
                    initMethod.setAccessible(true);
                    initMethod.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                break;
            }
            // Any type other than 1, 2 or 3 throws an IllegalArgumentException with a message
            // built code point by code point, so no object is produced.
            default: {
                int mask = KeySource.key() ^ (0x44b50a63 ^ 0x3a0511aa);
                short key = (short) (SeedState.getSeed() ^ mask);
                int[] chars = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int count = 0;
                while (it.hasNextCodePoint()) {
                    int cp = it.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    int value = codec.decode(cp);
                    short[] table = DecodeTable.table;
                    chars[count] = codec.encode(value - (table[count % table.length] ^ key + count));
                    count++;
                }
                String message = new String(chars, 0, count);
                throw new IllegalArgumentException(message);
            }
        }
    }

    /**
     * Private and never called directly in this class, only through the constructor's reflective
     * lookup; the varargs array is stored as passed, not copied.
     */
    private void Ys(int capacity, int head, int tail, int mode, int... sizes) {
        this.capacity = capacity;
        // Integer division rounds down for positive sizes, e.g. capacity 9 gives 4 and capacity 8
        // also gives 4.
        halfCapacity = capacity / 2;
        this.head = head;
        this.tail = tail;
        this.mode = mode;
        this.sizes = sizes;
    }

    public int[] getSizes() {
        int[] sizes = this.sizes;
        // Returns a copy, so changes made by the caller do not reach the stored array.
        return Arrays.copyOf(sizes, sizes.length);
    }
}
