/*
 * Adapts InsetsListener2 to the androidx insets listener interface, handing it a new InsetsPadding
 * built from the stored initial padding on every call.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class InsetsListener3 implements OnApplyWindowInsetsListener {
    public final InsetsListener2 insetsHandler;
    public final InsetsPadding padding;

    public InsetsListener3(InsetsListener2 insetsListener, InsetsPadding initialPadding) {
        this.insetsHandler = insetsListener;
        this.padding = initialPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return this.insetsHandler.onApplyWindowInsets(v, insets, new InsetsPadding(this.padding));
    }
}
