/*
 * Shared drawable state holding changing-configuration and theme flags; newDrawable creates a
 * CrossfadeDrawable from this state.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableState2 extends Drawable.ConstantState {
        public int changingConfigurations;
        public int themeFlags;

        public DrawableState2(DrawableState2 orig) {
            // A null orig leaves both fields at zero.
            if (orig != null) {
                changingConfigurations = orig.changingConfigurations;
                themeFlags = orig.themeFlags;
            }
        }

        @Override
        public final Drawable newDrawable() {
            return new CrossfadeDrawable(this);
        }

        @Override
        public final int getChangingConfigurations() {
            return changingConfigurations;
        }
    }
