/*
 * Builds a KeyRef by passing three nulls to its constructor. Both of its load methods throw
 * NoSuchMethodError, so reading a value through it never returns.
 */
package app.core;

import android.content.SharedPreferences;

public final class UnsupportedPreferenceAccessor extends KeyRef {
    @Override
    public final Object loadFromPreferences(SharedPreferences preferences)
    {
        throw new NoSuchMethodError();
    }

    @Override
    public final Object loadFromString(String str)
    {
        throw new NoSuchMethodError();
    }

    protected UnsupportedPreferenceAccessor()
    {
        super(null,null, null);
    }
}
