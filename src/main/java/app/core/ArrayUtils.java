package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Array helpers of the runtime reflection factory.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> List<T> toList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
