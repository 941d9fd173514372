package app.core;

import android.view.View;

/**
 * The log viewer's clear button: empties the shown log.
 */
public class ClearTextClickListener implements View.OnClickListener {
    public final LogsActivity activity;

    public ClearTextClickListener(LogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogsActivity.getLogView().setText("");
    }
}
