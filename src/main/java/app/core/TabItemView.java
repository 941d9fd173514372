package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The view of one tab: its text, centred; a click selects the tab. */
public final class TabItemView extends LinearLayout {
    public final SlidingTabs tabLayout;
    public SlidingTab tab;
    public final TextView textView;

    public TabItemView(SlidingTabs tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setClickable(true);
        textView = new TextView(context);
        textView.setMaxLines(2);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTab(SlidingTab tab) {
        this.tab = tab;
        update();
    }

    /** Shows the tab's text. */
    public void update() {
        CharSequence text = tab != null ? tab.getText() : null;
        textView.setText(text);
        textView.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
        setSelected(tab != null && tab.isSelected());
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (tab != null) {
            if (!handled) {
                playSoundEffect(android.view.SoundEffectConstants.CLICK);
            }
            tab.select();
            return true;
        }
        return handled;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        textView.setSelected(selected);
    }

    /** The width of what the tab shows: its text. */
    public int getContentWidth() {
        return textView.getVisibility() == View.VISIBLE ? textView.getWidth() : 0;
    }

    /** The height of what the tab shows: its text. */
    public int getContentHeight() {
        return textView.getVisibility() == View.VISIBLE ? textView.getHeight() : 0;
    }
}
