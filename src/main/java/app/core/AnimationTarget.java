package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * One item of a navigation bar ({@link BaseStackLayout}): an icon over a label. The checked item shows
 * its large label and its active indicator; the small label shows otherwise.
 */
public abstract class AnimationTarget extends FrameLayout implements MenuView.ItemView {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public final View activeIndicator;
    public final ImageView icon;
    public final TextView smallLabel;
    public final TextView largeLabel;
    public final int defaultMargin;
    public MenuItemImpl itemData;
    public int itemPosition = -1;
    public ColorStateList iconTint;
    public float activeIndicatorProgress;

    public AnimationTarget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getColumnType(), this, true);
        activeIndicator = findViewById(com.zebra.ams.device.R.id.nav_item_active_indicator);
        icon = findViewById(com.zebra.ams.device.R.id.nav_item_icon);
        smallLabel = findViewById(com.zebra.ams.device.R.id.nav_item_small_label);
        largeLabel = findViewById(com.zebra.ams.device.R.id.nav_item_large_label);
        defaultMargin = getResources().getDimensionPixelSize(getDataType());
        setFocusable(true);
    }

    /** The layout that the item inflates. */
    public abstract int getColumnType();

    /** The dimension of the item's default margin. */
    public abstract int getDataType();

    /** Sets how far the active indicator is shown ({@code value}) on its way to {@code target} (0 or 1). */
    public static void applyValue(AnimationTarget item, float value, float target) {
        item.activeIndicatorProgress = value;
        item.activeIndicator.setScaleX(value);
        item.activeIndicator.setScaleY(value);
        item.activeIndicator.setAlpha(target == 0f ? value : Math.min(1f, value * 5f));
    }

    /** Cross-fades the labels: at 0 the small label shows, at 1 the large one. */
    public static void applyFraction(AnimationTarget item, float fraction) {
        item.smallLabel.setAlpha(1f - fraction);
        item.largeLabel.setAlpha(fraction);
        item.largeLabel.setVisibility(fraction > 0f ? VISIBLE : INVISIBLE);
        item.smallLabel.setVisibility(fraction < 1f ? VISIBLE : INVISIBLE);
    }

    /** Sets the position of the item in its bar. */
    public static void runIndex(AnimationTarget item, int index) {
        item.itemPosition = index;
    }

    @Override
    public void initialize(MenuItemImpl item, int menuType) {
        itemData = item;
        setCheckable(item.isCheckable());
        setChecked(item.isChecked());
        setEnabled(item.isEnabled());
        setIcon(item.getIcon());
        setTitle(item.getTitle());
        setId(item.getItemId());
        if (!TextUtils.isEmpty(item.getContentDescription())) {
            setContentDescription(item.getContentDescription());
        }
        CharSequence tooltip = !TextUtils.isEmpty(item.getTooltipText()) ? item.getTooltipText() : item.getTitle();
        TooltipCompat.setTooltipText(this, tooltip);
        setVisibility(item.isVisible() ? VISIBLE : GONE);
    }

    @Override
    public MenuItemImpl getItemData() {
        return itemData;
    }

    @Override
    public void setTitle(CharSequence title) {
        smallLabel.setText(title);
        largeLabel.setText(title);
        if (itemData == null || TextUtils.isEmpty(itemData.getContentDescription())) {
            setContentDescription(title);
        }
    }

    @Override
    public void setCheckable(boolean checkable) {
        refreshDrawableState();
    }

    @Override
    public void setChecked(boolean checked) {
        applyFraction(this, checked ? 1f : 0f);
        activeIndicator.setVisibility(checked ? VISIBLE : GONE);
        applyValue(this, checked ? 1f : 0f, checked ? 1f : 0f);
        refreshDrawableState();
        setSelected(checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (itemData != null && itemData.isCheckable() && itemData.isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        smallLabel.setEnabled(enabled);
        largeLabel.setEnabled(enabled);
        icon.setEnabled(enabled);
    }

    @Override
    public void setShortcut(boolean showShortcut, char shortcutKey) {
    }

    @Override
    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable() : drawable).mutate();
            if (iconTint != null) {
                DrawableCompat.setTintList(drawable, iconTint);
            }
        }
        icon.setImageDrawable(drawable);
    }

    public void setIconTintList(ColorStateList tint) {
        iconTint = tint;
        if (itemData != null) {
            setIcon(itemData.getIcon());
        }
    }

    @Override
    public boolean prefersCondensedTitle() {
        return false;
    }

    @Override
    public boolean showsIcon() {
        return true;
    }
}
