package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsPadder implements OnApplyWindowInsetsListener {
    public final IconPresenter parent;
    public final int paddingOffset;
    public final int heightOffset;
    public final View targetView;

    public WindowInsetsPadder(IconPresenter parent, int heightOffset, View targetView, int paddingOffset) {
        this.parent = parent;
        this.paddingOffset = paddingOffset;
        this.heightOffset = heightOffset;
        this.targetView = targetView;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top;

        if (heightOffset >= 0) {
            targetView.getLayoutParams().height = heightOffset + top;
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            targetView.setLayoutParams(params);
        }

        targetView.setPadding(targetView.getPaddingLeft(), paddingOffset + top, targetView.getPaddingRight(), targetView.getPaddingBottom());

        return windowInsetsCompat;
    }
}
