/*
 * Dismisses the dialog when any of its buttons is clicked, without checking which button was
 * pressed.
 */
package app.core;

import android.content.DialogInterface;

import com.zebra.backsafe.android.Lock.LockActivity;

public class DismissClickListener3  implements  DialogInterface.OnClickListener  {
    public  final LockActivity activity; public DismissClickListener3(LockActivity activity)  {  this.activity=activity;  }

    @Override
    public void onClick(DialogInterface dialog, int which)  {
        dialog.dismiss();
    }
}
