/*
 * Drawable constant state whose newDrawable returns the wrapped BorderDrawable itself rather than
 * a new one, so every caller shares one instance and its state.
 */
package app.core;

import android.graphics.drawable.Drawable;

/**
 * Constant state that always hands out the same BorderDrawable instance.
 */
public class ConstantStateWrapper extends Drawable.ConstantState {

    public final BorderDrawable wrapped;
    @Override
    public int getChangingConfigurations() {
        // Reports that the state depends on no configuration changes.
        return 0;
    }
    public ConstantStateWrapper(BorderDrawable wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * The second argument is ignored.
     */
    public ConstantStateWrapper(BorderDrawable wrapped, Object marker) {
        this(wrapped);
    }
    @Override
    public Drawable newDrawable() {
        return wrapped;
    }
}
