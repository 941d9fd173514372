package app.core;

/** One tab of a {@link SlidingTabs}: its text, its place in the strip and the view that shows it. */
public final class SlidingTab {
    public CharSequence text;
    public int position = -1;
    public SlidingTabs parent;
    public TabItemView view;

    public CharSequence getText() {
        return text;
    }

    public SlidingTab setText(CharSequence text) {
        this.text = text;
        if (view != null) {
            view.update();
        }
        return this;
    }

    public int getPosition() {
        return position;
    }

    public void select() {
        if (parent == null) {
            throw new IllegalArgumentException();
        }
        parent.selectTab(this);
    }

    public boolean isSelected() {
        return parent != null && parent.getSelectedTabPosition() == position;
    }
}
