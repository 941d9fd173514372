package com.zebra.backsafe.android.Lock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.dto.dtoLockPin;
import com.zebra.backsafe.android.dto.dtoRegisterDevice;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.Consumer3;
import app.core.LockActivityReceiver;
import app.core.SelectableLabel;
import app.core.ToastHandler2;

/**
 * The device's lock screen, the base of the PIN and user-swap lock screens: a keypad, the hardware keys or a scan
 * give the PIN, which goes to the cabinet's kiosk server as a {@link dtoLockPin} request through the service. The
 * server's reply comes back as an event; its text is shown. The screen also shows the lock timer, the current user
 * and a register button (for a device without an id).
 */
public class LockActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "";
    /** The preference key of the PIN length (hidden in this source, so blank). */
    public static final String KEY_PIN_LENGTH = "";
    /** The key of the text in a message of {@link #messageHandler} (hidden in this source, so blank). */
    public static final String KEY_MESSAGE = "";

    public static Activity activity;
    /** Set by the dashboard while it starts its alarm screen over the lock. */
    public static boolean startAlarmActivity;

    public LinearLayout linearLayoutTimer;
    public LinearLayout linearLayoutCurrentUser;
    public Button btn_lock_register;
    public TextView tv_currentUser;
    public TextView tv_pinDigits;
    public ProgressBar progressBar;
    public ImageView backButton;
    public final Button[] digitButtons = new Button[10];
    public final ImageView[] pinIcons = new ImageView[10];
    public int pinLength = 4;
    public String enteredPin = "";
    public final Handler messageHandler = new ToastHandler2(this, Looper.getMainLooper());
    public final BroadcastReceiver dataWedgeReceiver = new LockActivityReceiver(this);
    public boolean dataWedgeReceiverRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_cradle_lock);
        int[] digitIds = {R.id.tv_newlock_0, R.id.tv_newlock_1, R.id.tv_newlock_2, R.id.tv_newlock_3, R.id.tv_newlock_4,
                R.id.tv_newlock_5, R.id.tv_newlock_6, R.id.tv_newlock_7, R.id.tv_newlock_8, R.id.tv_newlock_9};
        int[] iconIds = {R.id.iv_newlock_icon1, R.id.iv_newlock_icon2, R.id.iv_newlock_icon3, R.id.iv_newlock_icon4,
                R.id.iv_newlock_icon5, R.id.iv_newlock_icon6, R.id.iv_newlock_icon7, R.id.iv_newlock_icon8,
                R.id.iv_lock_icon9, R.id.iv_lock_icon10};
        for (int i = 0; i < 10; i++) {
            digitButtons[i] = findViewById(digitIds[i]);
            digitButtons[i].setOnClickListener(this);
            pinIcons[i] = findViewById(iconIds[i]);
        }
        backButton = findViewById(R.id.iv_newlock_back);
        backButton.setOnClickListener(this);
        tv_pinDigits = findViewById(R.id.tv_newlock_pinDigits);
        progressBar = findViewById(R.id.progressBar_lock);
        linearLayoutTimer = findViewById(R.id.ll_lock_timer);
        linearLayoutCurrentUser = findViewById(R.id.ll_lock_currentUser);
        tv_currentUser = findViewById(R.id.tv_currentUser);
        btn_lock_register = findViewById(R.id.btn_lock_register);
        btn_lock_register.setOnClickListener(this);
        linearLayoutCurrentUser.setVisibility(View.GONE);
        btn_lock_register.setVisibility(Helper.deviceId == -1 ? View.VISIBLE : View.GONE);
        setPinIcons();
        setPinDigitsText();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!Consumer3.getInstance().isRegistered(this)) {
            Consumer3.getInstance().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Consumer3.getInstance().unregister(this);
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataWedgeReceiverRegistered) {
            unregisterReceiver(dataWedgeReceiver);
            dataWedgeReceiverRegistered = false;
        }
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Listens for the scanner app's PIN scans and the service's broadcasts.
     */
    public void registerDataWedgeReceiver() {
        if (dataWedgeReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(R.string.activity_intent_filter_action_scanPin));
        filter.addAction(getString(R.string.activity_action_from_service_scanPin));
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(dataWedgeReceiver, filter, Context.RECEIVER_EXPORTED);
        dataWedgeReceiverRegistered = true;
    }

    /**
     * Shows one icon for each digit of the PIN length that the cabinet set, filled for each digit entered.
     */
    public void setPinIcons() {
        pinLength = Helper.getInt(this, KEY_PIN_LENGTH, 4);
        if (pinLength < 1 || pinLength > pinIcons.length) {
            pinLength = 4;
        }
        for (int i = 0; i < pinIcons.length; i++) {
            pinIcons[i].setVisibility(i < pinLength ? View.VISIBLE : View.GONE);
            pinIcons[i].setImageResource(i < enteredPin.length() ? R.mipmap.filled_circle : R.mipmap.unfilled_circle);
        }
    }

    public void setPinDigitsText() {
        tv_pinDigits.setText(getString(R.string.lock_pin_digits, pinLength));
    }

    /**
     * A scan of the PIN (from the scanner app or the service): a PIN of the set length is sent, anything else is
     * refused.
     */
    public void displayScanResult(Intent intent, String source) {
        String data = intent.getStringExtra(getString(R.string.datawedge_intent_key_data));
        Log.e(TAG, source + data);
        if (data != null && TextUtils.isDigitsOnly(data) && data.length() == pinLength) {
            enteredPin = data;
            setPinIcons();
            sendPin();
        } else {
            clearPin();
            showMessage(getString(R.string.invalid_pin));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            if (enteredPin.length() > 0) {
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
                setPinIcons();
            }
            return;
        }
        if (view == btn_lock_register) {
            registerDevice();
            return;
        }
        for (int digit = 0; digit < digitButtons.length; digit++) {
            if (view == digitButtons[digit]) {
                addDigit(digit);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            onClick(backButton);
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            addDigit(keyCode - KeyEvent.KEYCODE_0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableLabel event) {
        progressBar.setVisibility(View.GONE);
        clearPin();
        if (event.getLabel() != null) {
            showMessage(event.getLabel());
        }
    }

    private void addDigit(int digit) {
        if (enteredPin.length() < pinLength) {
            enteredPin += digit;
            setPinIcons();
            if (enteredPin.length() == pinLength) {
                sendPin();
            }
        }
    }

    private void clearPin() {
        enteredPin = "";
        setPinIcons();
    }

    /**
     * Sends the entered PIN with the device's serial, status and battery level to the cabinet.
     */
    private void sendPin() {
        String serial = Helper.getDeviceSerial(this);
        if (serial.equals("")) {
            serial = ForegroundService.deviceSerial;
        }
        if (serial == null || serial.equals("")) {
            clearPin();
            showMessage(getString(R.string.unable_to_get_serial));
            return;
        }
        dtoLockPin pin = new dtoLockPin();
        pin.setSerial(serial);
        pin.setStatus(String.valueOf(Helper.isPlugedin(this) ? 1 : 2));
        pin.setPin(enteredPin);
        pin.setBattery(ForegroundService.batteryLevel);
        pin.setRequestCount(1);
        Helper.currentActivity = getLocalClassName();
        progressBar.setVisibility(View.VISIBLE);
        Helper.sendRequestToService(Helper.convertToString(pin, Helper.currentMethod), TAG);
    }

    /**
     * Asks the cabinet to register this device (by its serial).
     */
    private void registerDevice() {
        dtoRegisterDevice device = new dtoRegisterDevice();
        device.setSerial(Helper.getDeviceSerial(this));
        Helper.sendRequestToService(Helper.convertToString(device, Helper.currentMethod), TAG);
    }

    private void showMessage(String text) {
        if (Helper.isValidToast(text)) {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putString(KEY_MESSAGE, text);
            message.setData(data);
            messageHandler.sendMessage(message);
        }
    }
}
