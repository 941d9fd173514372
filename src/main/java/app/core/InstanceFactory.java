package app.core;

import org.objenesis.Objenesis;
import org.objenesis.ObjenesisStd;

/**
 * Makes instances of classes without calling their constructors.
 */
public final class InstanceFactory {
    public static final Objenesis OBJENESIS = new ObjenesisStd(true);

    public static <T> T create(Class<T> type) {
        return OBJENESIS.newInstance(type);
    }
}
