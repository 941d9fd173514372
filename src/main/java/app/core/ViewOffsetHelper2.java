/*
 * Keeps a visibility flag and an integer offset for a view. When visibility changes, it tells the
 * CoordinatorLayout parent so that dependent views can react. The state can be saved to a Bundle
 * and restored from one, and restoring while visible also notifies the parent.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewOffsetHelper2 {

    public final View view;

    public int offset;
    public boolean visible = false;

    public ViewOffsetHelper2(Container container) {
        // The container must itself be a View, otherwise this cast throws ClassCastException.
        view = (View) container;
        offset = 0;
    }

    /**
     * Returns true and notifies the parent only when the value actually changes; setting the same
     * value does nothing.
     */
    public boolean setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyDependents();
            return true;
        }
        return false;
    }

    public boolean isVisible() {
        return visible;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        boolean value = this.visible;
        // The two keys built in saveState must match those built in restoreState, or restored
        // values fall back to false and 0.
        bundle.putBoolean(KeyDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 18224)), value);
        // Decodes the key for the offset entry.
        final short shift = (short) (KeySource.key() ^ 0xfffff7f0);
        final short step = (short) (KeySource.key() ^ 0xffffd025);
        int[] codePoints = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int code = it.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            int codeOffset = codec.offsetOf(code);
            short[] table = DecodeTable.table;
            codePoints[i] = codec.encodeChar(codeOffset - (table[i % table.length] ^ i * step + shift));
            i++;
        }
        bundle.putInt(new String(codePoints, 0, i), offset);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        boolean visibleValue = bundle.getBoolean(TextTools.decodeWithKey("", (short) (RandomState.getSeed() ^ 20254)), false);
        this.visible = visibleValue;
        // Decodes the key for the offset entry.
        final short shift = (short) (KeyProviderB.nextKey() ^ 0xffffb990);
        final short step = (short) (KeyProviderB.nextKey() ^ 0xffffaf44);
        int[] codePoints = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int code = it.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            int codeOffset = codec.offsetOf(code);
            codePoints[i] = codec.encodeChar(codeOffset - (shift ^ (i * step)));
            i++;
        }
        int offsetValue = bundle.getInt(new String(codePoints, 0, i), 0);

        this.offset = offsetValue;
        // Only a restored visible state notifies the parent; restoring a hidden state does not.
        if (visibleValue) {
            notifyDependents();
        }
    }

    /**
     * Changing the offset does not notify dependent views, unlike setVisible.
     */
    public void setOffset(int i) {
        this.offset = i;
    }

    public int getOffset() {
        return offset;
    }

    private void notifyDependents() {
        // A parent that is not a CoordinatorLayout, or no parent at all, gets no notification.
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) viewParent).dispatchDependentViewsChanged(view);
        }
    }
}
