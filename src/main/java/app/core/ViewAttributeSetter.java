package app.core;

import android.view.View;

/** Told how far a sheet has slid (as an alpha from its hidden to its shown place) and when its state changes. */
public interface ViewAttributeSetter {
    void setAlpha(View view, float alpha);

    void setVisibility(View view, int visibility);
}
