package app.core;

import android.content.Context;

public class ContextHolder {
    public static Context context;
}
