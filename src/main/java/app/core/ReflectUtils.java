package app.core;

/**
 * Class helpers of the serialization engine: wrapper classes of primitives, readable class names, and whether a
 * class can be loaded; and byte-order reversal for the buffer writers.
 */
public class ReflectUtils {

    /** Whether the class is a boxed primitive (or String, which is written as a value too). */
    public static boolean isWrapperClass(Class type) {
        return type == Integer.class || type == Float.class || type == Boolean.class || type == Long.class
                || type == Byte.class || type == Character.class || type == Short.class || type == Double.class;
    }

    /** The boxed class of a primitive class; other classes as they are. */
    public static Class toWrapperClass(Class type) {
        if (type == int.class) return Integer.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        if (type == short.class) return Short.class;
        if (type == double.class) return Double.class;
        if (type == void.class) return Void.class;
        return type;
    }

    /** The class name as written in source: arrays with brackets, null as "null". */
    public static String describeClass(Class type) {
        if (type == null) return "null";
        if (type.isArray()) {
            Class element = type;
            StringBuilder dims = new StringBuilder();
            while (element.isArray()) {
                element = element.getComponentType();
                dims.append("[]");
            }
            return describeClass(element) + dims;
        }
        if (type.isPrimitive() || type == Object.class || type == String.class || isWrapperClass(type)) {
            return type.getSimpleName();
        }
        return type.getName();
    }

    /** Whether a class of that name can be loaded. */
    public static boolean classExists(String className) {
        try {
            Class.forName(className, false, ReflectUtils.class.getClassLoader());
            return true;
        } catch (Throwable ex) {
            return false;
        }
    }

    public static int rintBytes(int value) {
        return Integer.reverseBytes(value);
    }

    public static long rlongBytes(long value) {
        return Long.reverseBytes(value);
    }
}
