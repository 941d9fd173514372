/*
 * Type adapter for serialized lambdas. write and copy call a no-argument method declared on the
 * object's runtime class to get a SerializedLambda; write stores that through the context. read
 * and copy turn a SerializedLambda back into an object by invoking resolveMethod on it. Both
 * reflective handles are static, set in the static initializer and shared by all instances.
 */
package app.core;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;

public class LambdaSerializer extends BaseTypeAdapter {
    /**
     * Set to SerializedLambda.class in the static initializer; used for the isInstance checks and
     * as the type requested in read.
     */
    public static Class serializedLambdaClass;
    public static Method resolveMethod;
    @Override
    public void write(AdapterContext context, JsonWriter2 writer, Object obj) {
        short key1 = (short) (RandomState.getSeed() ^ 0x6ee5);
        short key2 = (short) (RandomState.getSeed() ^ 0xd2f);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromIndex(key1 + count + codec.toIndex(codePoint) + key2);
            count++;
        }
        // The message is built before the try, so the same text serves both the wrong-type case
        // and the wrapping of any other failure.
        String errorMessage = new String(chars, 0, count);
        try {
            Class aClass = obj.getClass();
            short key3 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x19a3);
            int[] chars1 = new int["".length()];
            CodePointIterator iterator1 = new CodePointIterator("");
            int count1 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int index = codec.toIndex(codePoint);
                chars1[count1] = codec.fromIndex((DecodeTable.table[count1 % DecodeTable.table.length] ^ key3 + key3 + count1) + index);
                count1++;
            }
            String methodName = new String(chars1, 0, count1);
            // getDeclaredMethod looks only at methods declared on the exact runtime class, not
            // inherited ones, and setAccessible lets a private method be invoked.
            Method m = aClass.getDeclaredMethod(methodName);
            m.setAccessible(true);
            Object res = m.invoke(obj);
            // A result of any other type is rejected; that RuntimeException is itself caught below
            // and wrapped again with the same message.
            if (!serializedLambdaClass.isInstance(res)) {
                throw new RuntimeException(errorMessage);
            }
            context.writeObject(writer, res);
        } catch (Exception e) {
            throw new RuntimeException(errorMessage, e);
        }
    }

    @Override
    public Object read(AdapterContext context, JsonReader2 reader, Class type) {
        try {
            // The input is read as a SerializedLambda and then passed to resolveMethod; any read
            // or reflection failure comes back wrapped in a RuntimeException.
            Object sObj = context.readObject(reader, serializedLambdaClass);
            Object l = resolveMethod.invoke(sObj);
            return l;
        } catch (Exception e) {
            throw new RuntimeException(TextDecoder.decodeStringWithOffset("", (short) (KeyProviderB.getKey() ^ 0xffffe666), (short) (KeyProviderB.getKey() ^ 0xffff8bd6)), e);
        }
    }

    @Override
    public Object copy(AdapterContext context, Object src) {
        String errorMessage = CharShifter.decodeWithKey("", (short) (SeedState.getSeed() ^ 0xffff9dc2));
        try {
            Class aClass = src.getClass();
            short key = (short) (RandomSource.nextInt2() ^ 0x46dc);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int index = codec.toIndex(codePoint);
                chars[count] = codec.fromIndex(index - (DecodeTable.table[count % DecodeTable.table.length] ^ key + count));
                count++;
            }
            String methodName = new String(chars, 0, count);
            // copy repeats the extraction from write, but skips the writer and returns the result
            // of resolveMethod on that SerializedLambda.
            Method m = aClass.getDeclaredMethod(methodName);
            m.setAccessible(true);
            Object res = m.invoke(src);
            if (!serializedLambdaClass.isInstance(res)) {
                throw new RuntimeException(errorMessage);
            }
            return resolveMethod.invoke(res);
        } catch (Exception e) {
            throw new RuntimeException(errorMessage, e);
        }
    }

    static {
        serializedLambdaClass = SerializedLambda.class;
        short key = (short) (KeyProviderI.getKey() ^ 0xffffec0d);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromIndex(key + key + count + codec.toIndex(codePoint));
            count++;
        }
        String methodNameOfResolveMethod = new String(chars, 0, count);
        try {
            // resolveMethod is a no-argument method declared on SerializedLambda, looked up by the
            // name built above and made accessible. If the lookup fails, the RuntimeException
            // thrown here makes class initialization fail with ExceptionInInitializerError.
            resolveMethod = SerializedLambda.class.getDeclaredMethod(methodNameOfResolveMethod);
            resolveMethod.setAccessible(true);
        } catch (Exception e) {
            throw new RuntimeException(TextTools.decodeWithKeys("", (short) (KeyProviderI.getKey() ^ 0xffffa48b), (short) (KeyProviderI.getKey() ^ 0xffffc4b2)), e);
        }
    }
}
