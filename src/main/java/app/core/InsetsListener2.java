/*
 * Callback that gets a view, its window insets and the padding it started with, and returns the
 * insets to use.
 */
package app.core;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener2 {

  WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetsPadding initialPadding);
}
