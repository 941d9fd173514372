package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/** A view's padding in relative terms (start and end instead of left and right), changed as insets arrive. */
public class InsetsPadding {
    public int start;

    public int top;

    public int end;

    public int bottom;

    public InsetsPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public InsetsPadding(InsetsPadding other) {
        this(other.start, other.top, other.end, other.bottom);
    }

    public void applyToView(View view) {
        ViewCompat.setPaddingRelative(view, this.start, this.top, this.end, this.bottom);
    }
}
