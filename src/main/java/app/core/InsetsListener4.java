/*
 * Window-insets listener that passes the insets to an Anchor and returns whatever it produces; the
 * view argument is not used.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class InsetsListener4 implements OnApplyWindowInsetsListener {

    public final Anchor handler;

    public InsetsListener4(Anchor handler) {
        this.handler = handler;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat compat) {
        return handler.handleInsets(compat);
    }
}
