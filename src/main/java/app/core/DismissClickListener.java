/*
 * A dialog button listener that dismisses the dialog.
 */
package app.core;

import android.content.DialogInterface;

import com.zebra.backsafe.android.main.MainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Dismisses whichever button was pressed; id is ignored.
        dialog.dismiss();
    }
}
