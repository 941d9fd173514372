package app.core;

import android.app.Application;

/**
 * Holds the application object from the moment it is created.
 */
public class AppContextHolder {
    public static Application application;
}
