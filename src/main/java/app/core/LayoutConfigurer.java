/*
 * Callback that applies settings to a given StaticLayout.Builder.
 */
package app.core;

import android.text.StaticLayout;

public interface LayoutConfigurer {
    void configure(StaticLayout.Builder builder);
}
