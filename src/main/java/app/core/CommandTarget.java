package app.core;

import android.os.Bundle;

/**
 * Receives a named command with its extras.
 */
public interface CommandTarget {
    void handleCommand(String methodName, Bundle extras);
}
