package app.core;

import android.os.Bundle;

import java.util.List;

/**
 * Information about a type of extension.
 */
public interface ExtensionInfo {
    /**
     * The type representing the base version of the extension.
     */
    public static final int TYPE_BASE = 1;
    /**
     * The type representing the latest version of the extension.
     */
    public static final int TYPE_LATEST = 3;

    /**
     * Returns the type of this extension.
     */
    int getExtensionType();

    /**
     * Returns the scopes that this extension implies.
     */
    List<ServiceName> getImpliedScopes();

    /**
     * Returns additional data from the extension in the form of a bundle.
     */
    Bundle toBundle();
}
