package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

/**
 * Keeps the system window insets of an {@link InsetDrawableLayout}, which draws its drawable in them, and lets
 * the layout draw only while there are insets and a drawable.
 */
public class InsetDrawableInsetsListener implements OnApplyWindowInsetsListener {
    public final InsetDrawableLayout owner;

    public InsetDrawableInsetsListener(InsetDrawableLayout owner) {
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (owner.insets == null) {
            owner.insets = new Rect();
        }
        Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        owner.insets.set(system.left, system.top, system.right, system.bottom);
        owner.onApplyWindowInsets(insets);
        owner.setWillNotDraw(owner.insets.isEmpty() || owner.drawable == null);
        ViewCompat.postInvalidateOnAnimation(owner);
        return WindowInsetsCompat.CONSUMED;
    }
}
