package app.core;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the text view of one item of a list.
 */
public class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
