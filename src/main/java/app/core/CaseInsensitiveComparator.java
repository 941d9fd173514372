/*
 * Orders strings by String.CASE_INSENSITIVE_ORDER after passing each through
 * ReflectionUtil.intern. A null sorts before any non-null, and equal references compare as 0.
 */
package app.core;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        a = ReflectionUtil.intern(a);
        b = ReflectionUtil.intern(b);
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return String.CASE_INSENSITIVE_ORDER.compare(a, b);
    }
}
