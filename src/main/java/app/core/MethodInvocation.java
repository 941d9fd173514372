/*
 * Records a reflective method together with the arguments it was called with, and formats them for
 * display. create rejects null for both, then copies the argument list before wrapping it
 * read-only, so later changes to the caller's list are not seen. The public constructor wraps
 * without copying. toString fills a format string decoded at runtime with the declaring class
 * name, the method name and the argument list.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
    public final List<?> arguments;
    public final Method method;

    public static MethodInvocation create(Method method, List<?> arguments) {
        TypeUtils.requireNonNull(method, CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ 0xffffac71), (short) (KeySource.key() ^ 0xffffea57)));
        TypeUtils.requireNonNull(arguments, Utils2.decodeSum("", (short) (RandomSource.nextInt2() ^ 7135), (short) (RandomSource.nextInt2() ^ 12201)));
        // Copies first, because the constructor only wraps the list it is given.
        return new MethodInvocation(method, new ArrayList(arguments));
    }

    public MethodInvocation(Method method, List<?> arguments) {
        this.method = method;
        // unmodifiableList is a view: writes through it throw, but changes to the underlying list
        // still show through.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    public Method getMethod() {
        return this.method;
    }

    public List<?> getArguments() {
        return this.arguments;
    }

    @Override
    public String toString() {
        Object[] objArr = {this.method.getDeclaringClass().getName(), this.method.getName(), this.arguments};
        short key = (short) (KeyProviderB.key() ^ 0xffffab44);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            iArr[i] = codec.fromValue((table[i % table.length] ^ ((key + key) + i)) + value);
            i++;
        }
        // The three values fill the decoded format string in order: class name, method name,
        // arguments.
        return String.format(new String(iArr, 0, i), objArr);
    }
}
