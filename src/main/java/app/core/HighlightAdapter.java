/*
 * Lists strings in a drop-down and marks the row whose text equals the current text of the
 * DropDownAutoComplete. That row gets a background filled with the theme's tint colour, with a
 * ripple over it when a pressed colour list exists. The colour lists are built by refreshColors
 * from the theme's tint and tint list, and stay as they are until refreshColors runs again. The
 * constructor calls refreshColors once.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public class HighlightAdapter<T> extends ArrayAdapter<String> {

    public final DropDownAutoComplete theme;
    /**
     * Pressed-state colours for the ripple; stays null when the theme has no tint list.
     */
    public ColorStateList rippleColors;
    /**
     * Fill colours for selected, hovered and default rows. Null unless the theme has both a tint
     * and a tint list, and the SDK is Lollipop or newer.
     */
    public ColorStateList tintColors;

    public HighlightAdapter(DropDownAutoComplete theme, Context context, int resourceId, String[] texts) {
        super(context, resourceId, texts);
        this.theme = theme;
        refreshColors();
    }

    /**
     * Call this again after the theme's colours change. Until then, getView keeps using the lists
     * built earlier.
     */
    public void refreshColors() {
        rippleColors = createPressedColors();
        tintColors = createHoverColors();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View text = super.getView(position, convertView, parent);
        if (text instanceof TextView) {
            TextView textView = (TextView) text;
            String currentText = theme.getText().toString();
            // Non-matching rows get a null background, which clears a highlight left on a recycled
            // convertView. contentEquals compares the characters, so a CharSequence that is not a
            // String still matches.
            ViewCompat.setBackground(textView, currentText.contentEquals(textView.getText()) ? createBackground() : null);
        }
        return text;
    }

    private Drawable createBackground() {
        Drawable r = null;
        // Returns null, meaning no highlight, when the tint is 0 or the SDK is older than
        // Lollipop.
        if (hasAccentColor() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            r = new ColorDrawable(DropDownAutoComplete.tintOf(theme));
            if (rippleColors != null) {
                // The tint list recolours the fill for selected and hovered states. The ripple
                // then adds pressed feedback on top of that tinted fill.
                DrawableCompat.setTintList(r, tintColors);
                r = new RippleDrawable(rippleColors, r, null);
            }
        }
        return r;
    }

    private ColorStateList createHoverColors() {
        ColorStateList r = null;
        if (hasAccentColor() && hasTextColors()  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ColorStateList picks the first spec that matches, so the empty spec must stay last
            // as the catch-all. Moved earlier, it would hide both rows above it.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed},
                    new int[0],
            };
            int hoverMask = android.R.attr.state_selected;
            // Each lookup asks the theme's tint list for its colour in that state, and gets 0 if
            // no entry matches. Each result is then composited with the tint. The default row uses
            // the plain tint.
            int hoverLevel = DropDownAutoComplete.tintListOf(theme).getColorForState(new int[]{hoverMask, -android.R.attr.state_pressed}, 0);
            int pressedMask = android.R.attr.state_hovered;
            int pressedLevel = DropDownAutoComplete.tintListOf(theme).getColorForState(new int[]{pressedMask, -android.R.attr.state_pressed}, 0);
            int[] colors = new int[]{
                    ThemeColors.compositeColors(DropDownAutoComplete.tintOf(theme), hoverLevel),
                    ThemeColors.compositeColors(DropDownAutoComplete.tintOf(theme), pressedLevel),
                    DropDownAutoComplete.tintOf(theme)
            };
            r = new ColorStateList(states, colors);
        }
        return r;
    }

    private ColorStateList createPressedColors() {
        ColorStateList r = null;
        // Needs only the tint list; unlike the hover list, it checks neither the tint nor the SDK
        // level.
        if (hasTextColors()) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[0]
            };
            int pressedMask = android.R.attr.state_pressed;
            int pressedLevel = DropDownAutoComplete.tintListOf(theme).getColorForState(new int[]{pressedMask},0);
            // Pressed rows get the tint list's pressed colour (0 if none). Every other state gets
            // 0.
            int[] colors = new int[]{pressedLevel, 0};
            r = new ColorStateList(states, colors);
        }
        return r;
    }

    private boolean hasAccentColor() {
        // A tint of 0 counts as no accent colour, so fully transparent black also disables the
        // highlight.
        return 0 != DropDownAutoComplete.tintOf(theme);
    }

    private boolean hasTextColors() {
        return null != DropDownAutoComplete.tintListOf(theme);
    }
}
