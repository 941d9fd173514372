package com.zebra.backsafe.android;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.SharedPreferences;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part for the app's hidden preference keys. They are blank in this source, so the app's ints, booleans
 * and strings all live under one key "" of one file "": the host's preferences answer a read of another type than the
 * stored value's with the default, as they do for a missing key, instead of throwing ClassCastException.
 * Use with {@code @Config(shadows = BlankKeyPreferences.class)}.
 */
@Implements(className = "android.app.SharedPreferencesImpl", isInAndroidSdk = false)
public class BlankKeyPreferences {
    @RealObject
    private SharedPreferences real;

    @Implementation
    protected int getInt(String key, int defValue) {
        try {
            return reflector(Real.class, real).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        try {
            return reflector(Real.class, real).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected float getFloat(String key, float defValue) {
        try {
            return reflector(Real.class, real).getFloat(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        try {
            return reflector(Real.class, real).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Implementation
    protected String getString(String key, String defValue) {
        try {
            return reflector(Real.class, real).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @ForType(className = "android.app.SharedPreferencesImpl")
    interface Real {
        @Direct
        int getInt(String key, int defValue);

        @Direct
        long getLong(String key, long defValue);

        @Direct
        float getFloat(String key, float defValue);

        @Direct
        boolean getBoolean(String key, boolean defValue);

        @Direct
        String getString(String key, String defValue);
    }
}
