/*
 * Models JVM type descriptors. Each instance holds a sort code and either a slice of a char array
 * with the descriptor text or, for the nine primitive constants, a packed int in offset. Static
 * factories parse descriptors from strings or char arrays, or build them from reflection Class,
 * Method and Constructor objects; instance methods turn a type back into a descriptor, class name,
 * argument and return types, slot sizes and typed opcodes. Primitive results are the shared
 * constants from the static block, while object, array and method types are new instances that
 * equals compares by descriptor text.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 表示Java类型或方法类型，对应Class文件中使用的类型描述符。
 */
public class JavaType {

    /**
     * Empty; the static initializer calls it before creating the primitive constants, and an
     * outside call only forces the class to initialize.
     */
    public static void init() {
    }

    /**
     * 原语 int 类型的分类码。
     */
    public static final int INT_SORT = 5;

    /**
     * 原语 short 类型的分类码。
     */
    public static final int SHORT_SORT = 4;

    /**
     * 原语 boolean 类型的分类码。
     */
    public static final int BOOLEAN_SORT = 1;

    /**
     * 原语 float 类型的分类码。
     */
    public static final int FLOAT_SORT = 6;

    /**
     * 原语 long 类型的分类码。
     */
    public static final int LONG_SORT = 7;

    /**
     * 原语 double 类型的分类码。
     */
    public static final int DOUBLE_SORT = 8;

    /**
     * 数组类型的分类码。
     */
    public static final int ARRAY_SORT = 9;

    /**
     * 对象类型的分类码。
     */
    public static final int OBJECT_SORT = 10;

    /**
     * 方法类型的分类码。
     */
    public static final int METHOD_SORT = 11;

    /**
     * 原语 byte 类型的分类码。
     */
    public static final int BYTE_SORT = 3;

    /**
     * 原语 char 类型的分类码。
     */
    public static final int CHAR_SORT = 2;

    /**
     * 原语 void 类型的分类码。
     */
    public static final int VOID_SORT = 0;

    /**
     * void 类型。
     */
    public static final JavaType VOID_TYPE;

    /**
     * boolean 类型。
     */
    public static final JavaType BOOLEAN_TYPE;

    /**
     * char 类型。
     */
    public static final JavaType CHAR_TYPE;

    /**
     * byte 类型。
     */
    public static final JavaType BYTE_TYPE;

    /**
     * short 类型。
     */
    public static final JavaType SHORT_TYPE;

    /**
     * int 类型。
     */
    public static final JavaType INT_TYPE;

    /**
     * float 类型。
     */
    public static final JavaType FLOAT_TYPE;

    /**
     * long 类型。
     */
    public static final JavaType LONG_TYPE;

    /**
     * double 类型。
     */
    public static final JavaType DOUBLE_TYPE;

    /**
     * 类型的分类码，取值为上面的 *_SORT 常量之一。
     */
    public final int sort;

    /**
     * 对象、数组或方法类型的描述符所在的字符数组；原语类型为 null。
     */
    public final char[] buf;

    /**
     * 描述符在 buf 中的起始位置。原语类型时依次编码描述符字符（高 8 位）、
     * 一般操作码偏移、数组读写操作码偏移和大小（低 8 位）。
     */
    public final int offset;

    /**
     * 描述符在 buf 中的长度。
     */
    public final int len;

    /**
     * 用给定的分类码、字符数组、偏移和长度构造类型。
     *
     * @param sort 类型的分类码。
     * @param buf 包含描述符的字符数组，原语类型为 null。
     * @param offset 描述符的起始位置，或原语类型的编码值。
     * @param len 描述符的长度。
     */
    public JavaType(final int sort, final char[] buf, final int offset, final int len)
    {
        // No checks: sort, buf, offset and len must agree, because every accessor reads them as
        // given.
        this.sort = sort;
        this.buf = buf;
        this.offset = offset;
        this.len = len;
    }

    /**
     * 把这个类型的描述符追加到 StringBuffer。
     *
     * @param buf 追加描述符的 StringBuffer。
     */
    private void appendDescriptor(final StringBuffer buf)
    {
        // A null buf marks a primitive, whose descriptor character is kept in the top 8 bits of
        // offset.
        if (this.buf == null) {
            buf.append((char) ((offset & 0xFF000000) >>> 24));
        } else if (sort == OBJECT_SORT) {
            buf.append('L');
            buf.append(this.buf, offset, len);
            buf.append(';');
        } else {
            buf.append(this.buf, offset, len);
        }
    }

    /**
     * 返回由字符数组中从指定位置开始的描述符表示的类型。
     *
     * @param buf 包含类型描述符的字符数组。
     * @param off 描述符第一个字符在 buf 中的位置。
     * @return 结果类型。
     */
    public static JavaType getType(final char[] buf, final int off)
    {
        // Parses one descriptor that starts at off; primitive letters return the shared constants
        // without allocating.
        int len;
        switch (buf[off]){
            case 'V':
                return VOID_TYPE;
            case 'Z':
                return BOOLEAN_TYPE;
            case 'C':
                return CHAR_TYPE;
            case 'B':
                return BYTE_TYPE;
            case 'S':
                return SHORT_TYPE;
            case 'I':
                return INT_TYPE;
            case 'F':
                return FLOAT_TYPE;
            case 'J':
                return LONG_TYPE;
            case 'D':
                return DOUBLE_TYPE;
            // Array: count the leading '[' and, for an object element, scan on to ';'. For
            // "[[Ljava/lang/String;" len climbs to 19 at the ';' and the type gets length 20, the
            // whole descriptor.
            case '[':
                len = 1;
                while (buf[off + len] == '[') {
                    ++len;
                }
                if (buf[off + len] == 'L') {
                    ++len;
                    while (buf[off + len] != ';') {
                        ++len;
                    }
                }
                return new JavaType(ARRAY_SORT, buf, off, len + 1);
            // Object: the stored slice leaves out 'L' and ';'. For "Ljava/lang/String;" the ';' is
            // at index 17, so len is 17 and the slice starts at off+1 with length 16, the internal
            // name.
            case 'L':
                len = 1;
                while (buf[off + len] != ';') {
                    ++len;
                }
                return new JavaType(OBJECT_SORT, buf, off + 1, len - 1);
            // Any other first character, such as '(', makes a method type that spans the rest of
            // the array.
            default:
                return new JavaType(METHOD_SORT, buf, off, buf.length
                        - off);
        }
    }

    /**
     * 返回给定类的描述符。
     *
     * @param c 类对象。
     * @return 该类的描述符。
     */
    public static String getDescriptor(final Class<?> c)
    {
        StringBuffer buf = new StringBuffer();
        appendDescriptor(buf, c);
        return buf.toString();
    }

    /**
     * 返回给定构造方法对应的方法类型。
     *
     * @param c 构造方法对象。
     * @return 构造方法对应的方法类型。
     */
    public static JavaType getType(final Constructor<?> c)
    {
        // Parses the text from getConstructorDescriptor as a type starting at its first character.
        return getType2(getConstructorDescriptor(c));
    }

    /**
     * 返回给定方法的描述符。
     *
     * @param method 方法对象。
     * @return 该方法的描述符。
     */
    public static String getMethodDescriptor(
            final Method method)
    {
        // Parameters in declaration order inside parentheses, then the return type; int f(String,
        // long[]) gives "(Ljava/lang/String;[J)I".
        Class<?>[] parameters = method.getParameterTypes();
        StringBuffer buf = new StringBuffer();
        buf.append('(');
        for (int i = 0; i < parameters.length; ++i) {
            appendDescriptor(buf, parameters[i]);
        }
        buf.append(')');
        appendDescriptor(buf, method.getReturnType());
        return buf.toString();
    }

    /**
     * 返回给定方法的参数类型。
     *
     * @param method 方法对象。
     * @return 该方法的参数类型。
     */
    public static JavaType[] getType1(final Method method)
    {
        Class<?>[] classes = method.getParameterTypes();
        JavaType[] types = new JavaType[classes.length];
        // Filled from the last index down; element i still matches parameter i.
        for (int i = classes.length - 1; i >= 0; --i) {
            types[i] = getType(classes[i]);
        }
        return types;
    }

    /**
     * 把给定类的描述符追加到 StringBuffer。
     *
     * @param buf 追加描述符的 StringBuffer。
     * @param c 类对象。
     */
    public static void appendDescriptor(
            final StringBuffer buf,
            Class<?> c)
    {
        // Loops instead of recursing: each array level appends '[' and moves to the component
        // type, until a primitive or class ends the descriptor.
        for (;;) {
            if (c.isPrimitive()) {
                char car;
                if (c == Integer.TYPE) {
                    car = 'I';
                } else if (c == Void.TYPE) {
                    car = 'V';
                } else if (c == Boolean.TYPE) {
                    car = 'Z';
                } else if (c == Byte.TYPE) {
                    car = 'B';
                } else if (c == Character.TYPE) {
                    car = 'C';
                } else if (c == Short.TYPE) {
                    car = 'S';
                } else if (c == Double.TYPE) {
                    car = 'D';
                } else if (c == Float.TYPE) {
                    car = 'F';
                } else {
                    car = 'J';
                }
                buf.append(car);
                return;
            } else if (c.isArray()) {
                buf.append('[');
                c = c.getComponentType();
            } else {
                // getName uses '.' between packages while descriptors need '/', so each dot is
                // swapped as it is copied.
                buf.append('L');
                String name = c.getName();
                int len = name.length();
                for (int i = 0; i < len; ++i) {
                    char car = name.charAt(i);
                    buf.append(car == '.' ? '/' : car);
                }
                buf.append(';');
                return;
            }
        }
    }

    /**
     * 返回由给定返回类型和参数类型组成的方法描述符。
     *
     * @param returnType 方法的返回类型。
     * @param argumentTypes 方法的参数类型。
     * @return 方法描述符。
     */
    public static String getMethodDescriptor(
            final JavaType returnType,
            final JavaType... argumentTypes)
    {
        // Each type appends its own descriptor; with no arguments the text is "()" followed by the
        // return type, for example "()V" for VOID_TYPE.
        StringBuffer buf = new StringBuffer();
        buf.append('(');
        for (int i = 0; i < argumentTypes.length; ++i) {
            argumentTypes[i].appendDescriptor(buf);
        }
        buf.append(')');
        returnType.appendDescriptor(buf);
        return buf.toString();
    }

    /**
     * 返回给定方法描述符中的参数类型。
     *
     * @param methodDescriptor 方法描述符。
     * @return 该方法描述符的参数类型。
     */
    public static JavaType[] getType1(final String methodDescriptor)
    {
        // Two passes: the first counts arguments so the array can be sized, the second parses
        // them.
        char[] buf = methodDescriptor.toCharArray();
        int off = 1;
        int size = 0;
        for (;;) {
            // 'L' skips to its ';' and counts once; '[' is not counted because the element after
            // it is; any other character counts as one primitive. "(I[JLjava/lang/String;)V"
            // counts 3.
            char car = buf[off++];
            if (car == ')') {
                break;
            } else if (car == 'L') {
                while (buf[off++] != ';') {
                }
                ++size;
            } else if (car != '[') {
                ++size;
            }
        }
        JavaType[] args = new JavaType[size];
        off = 1;
        size = 0;
        while (buf[off] != ')') {
            args[size] = getType(buf, off);
            off += args[size].len
                    + (args[size].sort == OBJECT_SORT ? 2 : 0);
            size += 1;
        }
        return args;
    }

    /**
     * 返回给定类型描述符对应的类型。
     *
     * @param descri 类型描述符。
     * @return 对应的类型。
     */
    public static JavaType getType(final String descri) {
        return getType(descri.toCharArray(), 0);
    }

    /**
     * 返回给定类的内部名称，即把类名中的 '.' 换成 '/'。
     *
     * @param c 类对象。
     * @return 该类的内部名称。
     */
    public static String getInternalName(final Class<?> c) {
        return c.getName().replace('.', '/');
    }

    /**
     * 返回给定类型描述符对应的类型。
     *
     * @param typeDescriptor 类型描述符。
     * @return 对应的类型。
     */
    public static JavaType getType2(final String typeDescriptor) {
        return getType(typeDescriptor.toCharArray(), 0);
    }

    /**
     * 返回给定类对应的类型。
     */
    public static JavaType getType(final Class<?> returnType) {
        // Primitives map to the shared constants; any other class becomes descriptor text and is
        // parsed, so String.class gives an OBJECT_SORT type with internal name "java/lang/String".
        if (returnType.isPrimitive()) {
            if (returnType == Integer.TYPE) {
                return INT_TYPE;
            }
            if (returnType == Void.TYPE) {
                return VOID_TYPE;
            }
            if (returnType == Boolean.TYPE) {
                return BOOLEAN_TYPE;
            }
            if (returnType == Byte.TYPE) {
                return BYTE_TYPE;
            }
            if (returnType == Character.TYPE) {
                return CHAR_TYPE;
            }
            if (returnType == Short.TYPE) {
                return SHORT_TYPE;
            }
            if (returnType == Double.TYPE) {
                return DOUBLE_TYPE;
            }
            if (returnType == Float.TYPE) {
                return FLOAT_TYPE;
            }
            return LONG_TYPE;
        } else {
            return getType2(getDescriptor(returnType));
        }
    }

    /**
     * 返回给定构造方法的描述符。
     */
    public static String getConstructorDescriptor(final Constructor<?> c) {
        // Parameter descriptors follow '('; the rest of the text comes from
        // StringDecoder.decodeShifted.
        Class<?>[] parameters = c.getParameterTypes();
        StringBuffer buf = new StringBuffer();
        buf.append('(');
        for (int i = 0; i < parameters.length; ++i) {
            appendDescriptor(buf, parameters[i]);
        }
        return buf.append(StringDecoder.decodeShifted("", (short) (KeySeed.value() ^ 0xffff95f7))).toString();
    }

    /**
     * 返回由给定内部名称表示的对象或数组类型。
     *
     * @param className 内部名称，以 '[' 开头时为数组类型。
     * @return 对应的对象或数组类型。
     */
    public static JavaType getObjectType(final String className)
    {
        // The whole name is kept, matching how getType stores object types without 'L' and ';'; a
        // name starting with '[' is kept as an array descriptor. The name must be non-empty, since
        // buf[0] is read.
        char[] buf = className.toCharArray();
        return new JavaType(buf[0] == '[' ? ARRAY_SORT
                : OBJECT_SORT, buf, 0, buf.length);
    }

    /**
     * 返回这个类型的分类码。
     *
     * @return 分类码。
     */
    public int getSort()
    {
        return sort;
    }

    /**
     * 返回这个数组类型的维数。
     *
     * @return 数组的维数。
     */
    public int getDimensions()
    {
        // Counts leading '[' from offset, so it only fits array types; "[[I" gives 2.
        int i = 1;
        while (buf[offset + i] == '[') {
            ++i;
        }
        return i;
    }

    /**
     * 返回这个数组类型的元素类型。
     *
     * @return 数组的元素类型。
     */
    public JavaType getElementType()
    {
        // Parses the descriptor after the last '['; for "[[I" that is offset+2, which yields
        // INT_TYPE.
        return getType(buf, offset + getDimensions());
    }

    /**
     * 返回这个类型对应的Java类名；方法类型返回 null。
     *
     * @return 类名。
     */
    public String getClassName()
    {
        switch (sort) {
            case VOID_SORT:
                return StringDecoder.decodeOffset("", (short) (CipherSeed.value() ^ 0x70e0));
            case BOOLEAN_SORT:
                return StringDecoder.decodePair("", (short) (CipherSeed.value() ^ 0x5b83), (short) (CipherSeed.value() ^ 0x6d24));
            case CHAR_SORT: {
                short key = (short) (MaskSeed.value() ^ 0xffffacf0);
                short step = (short) (MaskSeed.value() ^ 0xfffff8b4);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.toChar(codec.toValue(codePoint) - (key + count) + step);
                    count++;
                }
                return new String(codes, 0, count);
            }
            case BYTE_SORT: {
                short key = (short) (SaltSeed.value() ^ 0x7cbd);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = KeyTable.values;
                    codes[count] = codec.toChar(value - (table[count % table.length] ^ key + count));
                    count++;
                }
                return new String(codes, 0, count);
            }
            case SHORT_SORT:
                return StringDecoder.decodeMasked("", (short) (MaskSeed.value() ^ 0xffff8ce2));
            case INT_SORT: {
                short key = (short) (CipherSeed.value() ^ 0x293e);
                short step = (short) (CipherSeed.value() ^ 0x974);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.toChar(codec.toValue(codePoint) - (key + count) - step);
                    count++;
                }
                return new String(codes, 0, count);
            }
            case FLOAT_SORT:
                return TextDecoder.decode("", (short) (CipherSeed.value() ^ 0x1431));
            case LONG_SORT: {
                short key = (short) (XorSeed.value() ^ 0xffffbd62);
                short step = (short) (XorSeed.value() ^ 0xffffd32e);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.toChar((count * step ^ key) + codec.toValue(codePoint));
                    count++;
                }
                return new String(codes, 0, count);
            }
            case DOUBLE_SORT: {
                short key = (short) (CipherSeed.value() ^ 0x367a);
                short step = (short) (CipherSeed.value() ^ 0x8d);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = KeyTable.values;
                    codes[count] = codec.toChar((table[count % table.length] ^ key + key + count * step) + value);
                    count++;
                }
                return new String(codes, 0, count);
            }
            // Element class name, then the text from LabelDecoder.decode once per dimension.
            case ARRAY_SORT: {
                StringBuffer buf = new StringBuffer(getElementType()
                        .getClassName());
                for (int i = getDimensions(); i > 0; --i) {
                    buf.append(LabelDecoder.decode("", (short) (KeySeed.value() ^ 0xffff88c9)));
                }
                return buf.toString();
            }
            case OBJECT_SORT:
                // Turns the stored internal name back into a dotted name, for example
                // "java/lang/String" into "java.lang.String".
                return new String(buf, offset, len).replace('/', '.');
            default:
                // Method types, and any sort not listed above, give null.
                return null;
        }
    }

    /**
     * 返回这个对象或数组类型的内部名称。
     *
     * @return 内部名称。
     */
    public String getInternalName()
    {
        // The raw stored slice: the internal name for object types, the full descriptor for
        // arrays.
        return new String(buf, offset, len);
    }

    /**
     * 返回这个方法类型的参数类型。
     *
     * @return 参数类型。
     */
    public JavaType[] getArgumentTypes()
    {
        // Rebuilds the descriptor text and parses it again, so each call returns a new array.
        return getType1(getDescriptor());
    }

    /**
     * 返回这个方法类型的返回类型。
     *
     * @return 返回类型。
     */
    public JavaType getReturnType()
    {
        return getReturnType(getDescriptor());
    }

    /**
     * 返回给定方法描述符中的返回类型。
     *
     * @param methodDescriptor 方法描述符。
     * @return 返回类型。
     */
    public static JavaType getReturnType(final String methodDescriptor)
    {
        char[] buf = methodDescriptor.toCharArray();
        // The return type starts right after ')'; for "(I)V" that is index 3, which gives
        // VOID_TYPE.
        return getType(buf, methodDescriptor.indexOf(')') + 1);
    }

    /**
     * 计算给定方法描述符的参数和返回值大小。
     *
     * @param desc 方法描述符。
     * @return 参数大小（含隐含的 this，加 1）左移 2 位，再或上返回值大小
     *     （void 为 0，long 和 double 为 2，其余为 1）。
     */
    public static int getArgumentsAndReturnSizes(final String desc)
    {
        // n starts at 1 for the implicit this, and c at 1 to skip '('. For "(J[D)I": J adds 2, the
        // array adds a net 1, so n is 4 and the result is 4<<2|1, which is 17.
        int n = 1;
        int c = 1;
        for (;;) {
            char car = desc.charAt(c++);
            if (car == ')') {
                car = desc.charAt(c);
                return n << 2
                        | (car == 'V' ? 0 : (car == 'D' || car == 'J' ? 2
                        : 1));
            } else if (car == 'L') {
                while (desc.charAt(c++) != ';') {
                }
                n += 1;
            } else if (car == '[') {
                while ((car = desc.charAt(c)) == '[') {
                    ++c;
                }
                if (car == 'D' || car == 'J') {
                    n -= 1;
                }
            } else if (car == 'D' || car == 'J') {
                n += 2;
            } else {
                n += 1;
            }
        }
    }

    /**
     * 返回这个方法类型的参数和返回值大小，编码同
     * {@link #getArgumentsAndReturnSizes(String)}。
     */
    public int getArgumentsAndReturnSizes()
    {
        return getArgumentsAndReturnSizes(getDescriptor());
    }

    /**
     * 返回这个类型占用的栈或局部变量槽数：void 为 0，long 和 double 为 2，其余为 1。
     *
     * @return 槽数。
     */
    public int getSize()
    {
        // Primitives keep their size in the low 8 bits of offset (0 for void, 2 for long and
        // double); every type with a buf, arrays and objects included, counts as 1.
        return buf == null ? offset & 0xFF : 1;
    }

    /**
     * 把给定的 int 版本操作码换成适合这个类型的操作码。
     *
     * @param opcode int 版本的操作码。
     * @return 适合这个类型的操作码。
     */
    public int getOpcode(final int opcode)
    {
        // 46 和 79 为数组读写操作码 IALOAD 和 IASTORE
        if (opcode == 46 || opcode == 79) {
            // For primitives the array offset sits in bits 8 to 15 and the general offset in bits
            // 16 to 23; types with a buf add 4. FLOAT_TYPE packs 2 in both, so 46 becomes 48, and
            // LONG_TYPE turns 21 into 22.
            return opcode + (buf == null ? (offset & 0xFF00) >> 8 : 4);
        } else {
            return opcode + (buf == null ? (offset & 0xFF0000) >> 16 : 4);
        }
    }

    /**
     * 比较分类码，对数组、对象和方法类型还比较描述符。
     *
     * @param o 要比较的对象。
     * @return 相等时为 true。
     */
    @Override
    public boolean equals(final Object o)
    {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JavaType)) {
            return false;
        }
        JavaType t = (JavaType) o;
        if (sort != t.sort) {
            return false;
        }
        // Array, object and method sorts carry descriptor text and are compared character by
        // character; two primitives of the same sort are equal without looking at offset.
        if (sort >= ARRAY_SORT) {
            if (len != t.len) {
                return false;
            }
            for (int i = offset, j = t.offset, end = i + len; i < end; i++, j++) {
                if (buf[i] != t.buf[j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 返回此类型的哈希码。
     */
    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, sort plus the descriptor characters for array, object
        // and method types, so equal types get equal hash codes.
        int hc = 13 * sort;
        if (sort >= ARRAY_SORT) {
            for (int i = offset, end = i + len; i < end; i++) {
                hc = 17 * (hc + buf[i]);
            }
        }
        return hc;
    }

    /**
     * 返回这个类型的描述符。
     *
     * @return 描述符。
     */
    public String getDescriptor()
    {
        StringBuffer buf = new StringBuffer();
        appendDescriptor(buf);
        return buf.toString();
    }

    static
    {
        // For LONG_TYPE the packed offset holds 'J', then 1 and 1 for the two opcode offsets, then
        // size 2, which appendDescriptor, getOpcode and getSize unpack.
        init();
        VOID_TYPE = new JavaType(VOID_SORT, null, ('V' << 24) | (5 << 16)
                | (0 << 8) | 0, 1);
        BOOLEAN_TYPE = new JavaType(BOOLEAN_SORT, null, ('Z' << 24) | (0 << 16)
                | (5 << 8) | 1, 1);
        CHAR_TYPE = new JavaType(CHAR_SORT, null, ('C' << 24) | (0 << 16)
                | (6 << 8) | 1, 1);
        BYTE_TYPE = new JavaType(BYTE_SORT, null, ('B' << 24) | (0 << 16)
                | (5 << 8) | 1, 1);
        SHORT_TYPE = new JavaType(SHORT_SORT, null, ('S' << 24) | (0 << 16)
                | (7 << 8) | 1, 1);
        INT_TYPE = new JavaType(INT_SORT, null, ('I' << 24) | (0 << 16) | (0 << 8)
                | 1, 1);
        FLOAT_TYPE = new JavaType(FLOAT_SORT, null, ('F' << 24) | (2 << 16)
                | (2 << 8) | 1, 1);
        LONG_TYPE = new JavaType(LONG_SORT, null, ('J' << 24) | (1 << 16) | (1 << 8)
                | 2, 1);
        DOUBLE_TYPE = new JavaType(DOUBLE_SORT, null,
                ('D' << 24) | (3 << 16) | (3 << 8) | 2, 1);
    }

    /**
     * 返回由给定返回类型和参数类型组成的方法类型。
     *
     * @param returnType 方法的返回类型。
     * @param argumentTypes 方法的参数类型。
     * @return 对应的方法类型。
     */
    public static JavaType getMethodType(
            final JavaType returnType,
            final JavaType... argumentTypes)
    {
        // Builds descriptor text and parses it back, so the result is a METHOD_SORT type over a
        // new char array; INT_TYPE with no arguments gives "()I".
        return getType2(getMethodDescriptor(returnType, argumentTypes));
    }

    /**
     * 返回给定方法的返回类型。
     */
    public static JavaType getReturnType(final Method method)
    {
        // Primitive return types come back as the shared constants.
        return getType(method.getReturnType());
    }

    /**
     * 返回给定方法对应的方法类型。
     */
    public static JavaType getType(final Method method)
    {
        return getType2(getMethodDescriptor(method));
    }

    /**
     * Descriptor form, so "I" for INT_TYPE and "Ljava/lang/String;" for String.
     */
    @Override
    public String toString()
    {
        return getDescriptor();
    }
}
