package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base class for RecyclerView view holders.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    
    public BaseViewHolder(View view) {
        super(view);
    }
}
