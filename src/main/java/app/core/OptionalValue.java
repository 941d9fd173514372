package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.UserManager;

/**
 * A configuration value that its {@link LinkSpec} locates: read from the spec's content provider (through a
 * {@link UriCache}) or, without one, from the spec's shared preferences, under the spec's caption followed by the
 * name; then from the settings provider ({@link SettingsCache}) under the spec's subtitle followed by the name,
 * unless the spec is sealed (a pinned spec asks the settings provider first). The default stands when neither holds
 * the value, or when a provider may not be read. {@link #initialize(Context)} gives the values their context.
 */
public abstract class OptionalValue<T> {
    public static final Object lock = new Object();
    public static Context context = null;

    public final LinkSpec spec;
    /** The name under which the content provider and the preferences hold this value. */
    public final String key;
    /** The name under which the settings provider holds this value. */
    public final String settingsKey;
    public final T defaultValue;

    public OptionalValue(LinkSpec spec, String name, T defaultValue, Object unused) {
        if (spec.title == null && spec.uri == null) {
            throw new IllegalArgumentException();
        }
        this.spec = spec;
        this.key = String.valueOf(spec.caption) + name;
        this.settingsKey = String.valueOf(spec.subtitle) + name;
        this.defaultValue = defaultValue;
    }

    /** The value in its stored text form; null when the text holds none. */
    public abstract T readValue(String value);

    /** The value that {@code preferences} hold under {@link #key}; null when they hold none. */
    public abstract T readPreferences(SharedPreferences preferences);

    public static void initialize(Context newContext) {
        synchronized (lock) {
            if (Build.VERSION.SDK_INT < 24 || !newContext.isDeviceProtectedStorage()) {
                Context applicationContext = newContext.getApplicationContext();
                if (applicationContext != null) {
                    newContext = applicationContext;
                }
            }
            context = newContext;
        }
    }

    public T getValue() {
        if (context == null) {
            throw new IllegalStateException();
        }
        if (spec.pinned) {
            T value = fromSettings();
            if (value != null) {
                return value;
            }
            value = fromStore();
            if (value != null) {
                return value;
            }
        } else {
            T value = fromStore();
            if (value != null) {
                return value;
            }
            value = fromSettings();
            if (value != null) {
                return value;
            }
        }
        return defaultValue;
    }

    private T fromStore() {
        if (spec.uri != null) {
            String value = (String) read(new UriCacheValueProvider(this, UriCache.getInstance(context.getContentResolver(), spec.uri)));
            if (value != null) {
                return readValue(value);
            }
        } else if (spec.title != null) {
            if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()
                    && !context.getSystemService(UserManager.class).isUserUnlocked()) {
                return null;
            }
            SharedPreferences preferences = context.getSharedPreferences(spec.title, Context.MODE_PRIVATE);
            if (preferences.contains(key)) {
                return readPreferences(preferences);
            }
        }
        return null;
    }

    private T fromSettings() {
        if (!spec.sealed) {
            try {
                String value = SettingsCache.getString(context.getContentResolver(), settingsKey, null);
                if (value != null) {
                    return readValue(value);
                }
            } catch (SecurityException e) {
                // The settings provider may not be read: the value is not there.
            }
        }
        return null;
    }

    /** The boolean that the settings provider holds under {@code key}, or {@code defaultValue}. */
    public static boolean getBoolean(String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return (Boolean) read(new LazyStringSupplier(key, defaultValue));
        } catch (SecurityException e) {
            return defaultValue;
        }
    }

    public static boolean resolve(String key, boolean defaultValue) {
        return SettingsCache.getBoolean(context.getContentResolver(), key, defaultValue);
    }

    /** Reads through {@code provider}, once more as this process when the caller's identity may not read. */
    private static <V> V read(ValueProvider2<V> provider) {
        try {
            return provider.get2();
        } catch (SecurityException e) {
            long identity = Binder.clearCallingIdentity();
            try {
                return provider.get2();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }

    public static OptionalValue<Boolean> ofBoolean(LinkSpec spec, String name, boolean defaultValue) {
        return new OptionalValue<Boolean>(spec, name, defaultValue, null) {
            @Override
            public Boolean readValue(String value) {
                if (SettingsCache.truePattern.matcher(value).matches()) {
                    return true;
                }
                if (SettingsCache.falsePattern.matcher(value).matches()) {
                    return false;
                }
                return null;
            }

            @Override
            public Boolean readPreferences(SharedPreferences preferences) {
                try {
                    return preferences.getBoolean(key, false);
                } catch (ClassCastException e) {
                    return null;
                }
            }
        };
    }

    public static OptionalValue<String> ofString(LinkSpec spec, String name, String defaultValue) {
        return new OptionalValue<String>(spec, name, defaultValue, null) {
            @Override
            public String readValue(String value) {
                return value;
            }

            @Override
            public String readPreferences(SharedPreferences preferences) {
                try {
                    return preferences.getString(key, null);
                } catch (ClassCastException e) {
                    return null;
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> ofValue(LinkSpec spec, String name, T defaultValue, ValueFunction<T> converter) {
        return new PreferenceValueReader(spec, name, defaultValue, converter);
    }
}
