/*
 * Shows a dialog with no title, a message and one OK button that cancels it; the constructor keeps
 * the text, and onCreate places it in the view after inflating the layout.
 */
package com.zebra.backsafe.android.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zebra.ams.device.R;

/**
 * Message Dialog class
 */

public class MessageDialog extends Dialog implements View.OnClickListener {

    public String message;

    public Activity activity;

    public TextView tv_dialog_message;
    public Button btn_dialog_ok;

    /**
     * Unboxes isCancelable, so passing null throws NullPointerException.
     */
    public MessageDialog(Activity activity, String message, Boolean isCancelable) {
        super(activity);
        this.activity = activity;
        this.message = message;
        setCancelable(isCancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        tv_dialog_message = (TextView) findViewById(R.id.tv_dialog_message);
        btn_dialog_ok = (Button) findViewById(R.id.btn_dialog_ok);
        btn_dialog_ok.setOnClickListener(this);
        setMessage(message);
    }

    /**
     * Before onCreate the view is null and this call does nothing, and it never updates the
     * message field, so the dialog still shows the constructor's text when it is first created.
     */
    public void setMessage(String message) {
        if (tv_dialog_message != null) {
            tv_dialog_message.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_dialog_ok) {
            cancel();
        }
    }
}
