package app.core;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.EnumSet;

/**
 * The screen that asks the user for what beacon scanning lacks ({@link DisabledReason}), one after the other: the
 * location permission, then Bluetooth (the system's enable screen), then location (a dialog that leads to the
 * location settings: {@link DialogClickListener} goes there, {@link CancelListener} gives up). It closes when it
 * has asked for all of them.
 */
public class DialogOwner extends Activity {
    /** The extra that holds the reasons (a hidden string: blank here). */
    public static final String EXTRA_REASONS = "";
    public static final int REQUEST_PERMISSION = 1;
    public static final int REQUEST_ENABLE_BLUETOOTH = 2;

    public Dialog dialog;
    public EnumSet<DisabledReason> reasons = EnumSet.noneOf(DisabledReason.class);

    public static Intent createIntent(Activity activity, EnumSet<DisabledReason> reasons) {
        Intent intent = new Intent(activity, DialogOwner.class);
        intent.putExtra(EXTRA_REASONS, EnumSet.copyOf(reasons));
        return intent;
    }

    /** The user agreed to turn location on: opens the location settings and goes on with the rest. */
    public static void dismiss(DialogOwner owner) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
        owner.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        owner.askNext();
    }

    /** The user declined: nothing more is asked. */
    public static void handleCancel(DialogOwner owner) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
        owner.finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(EXTRA_REASONS);
        if (extra instanceof EnumSet) {
            reasons = EnumSet.copyOf((EnumSet<DisabledReason>) extra);
        }
        askNext();
    }

    /** Asks for the next thing that is lacking, or closes when nothing is left. */
    public void askNext() {
        if (reasons.remove(DisabledReason.LOCATION_PERMISSION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION);
        } else if (reasons.remove(DisabledReason.BLUETOOTH_DISABLED)) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        } else if (reasons.remove(DisabledReason.LOCATION_DISABLED)) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(com.zebra.ams.device.R.string.requirements_location_disabled)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(this))
                    .setOnCancelListener(new CancelListener(this))
                    .create();
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        askNext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        askNext();
    }
}
