package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener2 extends AnimatorListenerAdapter
{
    public final EndIconHandler iconHandler;

    public AnimationEndListener2(final EndIconHandler endIconHandler) {
        this.iconHandler = endIconHandler;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        ((ClearTextEndIcon) this.iconHandler).layout.setIconVisible(false);
    }
}
