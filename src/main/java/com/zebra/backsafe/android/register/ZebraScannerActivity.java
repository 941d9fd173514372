/*
 * Runs the device registration and login screen, driven by scan results. Scanner intents reach
 * actionReceiver, which hands them to handleScan. handleScan passes the data to processScanedData.
 * That method decrypts the content, splits it into fields and checks the fields for a key, a
 * device id and a date window. A passing scan finishes login through completeLogin; any other scan
 * may store a server address, change mode or show a message. The static BSSCSDK_ACTIVITY_INSTANCE,
 * set in initViews, is shared by every static helper (continueToNextActivity,
 * isShowActivityEnabled, finishZebraScannerActivity), so onCreate must run before any of them.
 * Shared state lives in Helper statics and SharedPreferences, and toasts are posted through
 * handler on the main looper.
 */
package com.zebra.backsafe.android.register;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.notifications.MdaCriticalAlarmActivityDelegate;
import com.zebra.ams.device.R;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.connector.SocketConnector;
import com.zebra.backsafe.android.dto.dtoUpdateStatus;
import com.zebra.backsafe.android.helpers.CriticalAlarmHandling;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.service.ForegroundService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.Subscribe;

import core.CharCodec;
import core.CharDecoder;
import core.CodePointIterator;
import app.core.DecodeTable;
import org.greenrobot.eventbus.ThreadMode;
import app.core.FloatingActionButtonView;
import app.core.KeySource;
import core.LaunchGuard;
import app.core.LockReceiver;
import core.MaskSource;
import app.core.RandomSource;
import app.core.RandomState;
import app.core.Consumer3;
import app.core.ScannerStartClickListener;
import core.SaltSource;
import app.core.ScannerClickListener;
import app.core.ScannerClickListener2;
import app.core.ScannerIntentReceiver;
import app.core.SecureRandomSource;
import core.SeedSource;
import app.core.SeedState;
import app.core.SelectableLabel;
import app.core.StoreHub;
import core.StringCipher;
import core.StringDecoder;
import core.StringScrambler;
import core.TextCipher;
import core.TextDecoder;
import core.TextScrambler;
import app.core.ToastHandler3;

/**
 * Registers receivers in onCreate and subscribes to the event bus in onStart. Both are undone in
 * onStop or onDestroy, so each register call has a matching unregister in the lifecycle below.
 */
public class ZebraScannerActivity extends AppCompatActivity {

	/**
	 * Set to this in initViews and never cleared, so after finish it still points at the last
	 * created instance. It is null until the first onCreate, and static callers such as
	 * continueToNextActivity pass it straight into Android APIs as a Context.
	 */
	public static Activity BSSCSDK_ACTIVITY_INSTANCE;
	/**
	 * TEXT_PRIMARY and TEXT_SECONDARY are filled exactly once in the static initializer below; no
	 * other code in this class reads them.
	 */
	public static final String TEXT_PRIMARY;
	public static final String TEXT_SECONDARY;
	/**
	 * Filled by the floating action button handler from CameraManager.getCameraIdList; cameraCount
	 * mirrors its length and decides whether the second package check runs.
	 */
	public String[] cameraIds;
	public TextView textView4;
	public CameraManager cm;
	public TextView tvDescription;
	public int cameraCount;
	public TextView tvData;
	public TextView textView2;
	/**
	 * Created in initViews. onStart and onDestroy call it without a null check, which relies on
	 * onCreate having run first. finish() checks for null because finish can be reached along
	 * other paths.
	 */
	public MdaCriticalAlarmActivityDelegate alarmDelegate;
	public Button registerButton;
	public TextView tvLabelType;
	public Button btnReScan;
	public FloatingActionButtonView floatingActionButton;
	public ImageView btnBack;
	/**
	 * Hidden with GONE by hideProgress and with INVISIBLE by ensureBluetoothEnabled; no code in
	 * this class makes it visible again.
	 */
	public ProgressBar progressBar = null;
	/**
	 * Set true only just before startQrActivity hands off to ScanQrCode. onStop and onDestroy then
	 * leave Helper.isScanOpened as it is, so the next screen sees the scan flow as still open.
	 */
	public boolean registerStarted = false;
	/**
	 * Turns true when processScanedData accepts a URL-form scan and stores a server address.
	 * registerDevice refuses to do anything unless it is true, and a later two-part scan on a
	 * registered device resets it to false.
	 */
	public boolean zebraMode = false;

	/**
	 * Bound to the main looper so showMessage can be called from any thread; onStop drops any
	 * queued messages so no toast appears after the screen stops.
	 */
	public final Handler handler = new ToastHandler3(this, Looper.getMainLooper());
	/**
	 * Registered in registerReceiverOnDevice during onCreate and unregistered in onDestroy,
	 * matching the activity's full lifetime.
	 */
	public final BroadcastReceiver lockReceiver = new LockReceiver(this);
	/**
	 * Registered in registerReceiverForActivity during onCreate but unregistered in onStop, inside
	 * a try so an IllegalArgumentException from a receiver that is not registered is only printed.
	 */
	public final BroadcastReceiver actionReceiver = new ScannerIntentReceiver(this);

	static {
		// The seed is an XOR of a source value with a fixed mask, and each constant's decoder
		// takes its own short key derived the same way.
		int seedMask = SaltSource.value() ^ (0x5c22f70a ^ 0x2e4e25c4);
		TEXT_PRIMARY = TextDecoder.decode("", (short) (SeedState.value() ^ seedMask));
		TEXT_SECONDARY = StringDecoder.decode("", (short) (KeySource.value() ^ (0x4dbc2374 ^ 0xb2439d38)));
	}

	/**
	 * checkCharging and isDevicePowered both end at isCharging; the layers add no logic and only
	 * expose the check to outside callers.
	 */
	public static boolean checkCharging(Context context)
	{
		return isCharging(context);
	}

	/**
	 * openNextActivity and onResultBroadcast both end at continueToNextActivity, so a caller
	 * outside the class can trigger the same next-screen routing.
	 */
	public static void openNextActivity()
	{
		continueToNextActivity();
	}

	/**
	 * Exposes the private sendActionBroadcast to outside code such as the receiver classes, which
	 * hold the activity reference; broadcastResult wraps this one.
	 */
	public static void broadcastFrom(ZebraScannerActivity activity, String action, String extra, String value)
	{
		activity.sendActionBroadcast(action, extra, value);
	}

	/**
	 * Returns the static instance, which may be null before the first onCreate or may be an
	 * activity that has already finished.
	 */
	public static Activity getInstance() {
		return BSSCSDK_ACTIVITY_INSTANCE;
	}

	/**
	 * Lets receivers that hold an activity reference reach the private handleScan;
	 * handleScanIntentFor is one more layer over the same call.
	 */
	public static void dispatchScan(ZebraScannerActivity activity, Intent intent, String logMessage)
	{
		activity.handleScan(intent, logMessage);
	}

	public static Activity getActivityInstance() {
		return getInstance();
	}

	public static boolean isDevicePowered(Context context)
	{
		return checkCharging(context);
	}

	public static void broadcastResult(ZebraScannerActivity activity, String action, String extra, String value)
	{
		broadcastFrom(activity, action, extra, value);
	}

	public static void onResultBroadcast()
	{
		openNextActivity();
	}

	public static void handleScanIntentFor(ZebraScannerActivity activity, Intent intent, String logMessage)
	{
		dispatchScan(activity, intent, logMessage);
	}

	/**
	 * Shows the detail views for a scanned label. The first pair is guarded only by textView2 and
	 * the second only by textView4, so tvData and tvLabelType are assumed found whenever their
	 * partner view is.
	 */
	private void ShowDetail(String cn)
	{
		if (textView2 != null) {
			textView2.setVisibility(View.VISIBLE);
			tvData.setVisibility(View.VISIBLE);
		}
		if(textView4 !=null){
			textView4.setVisibility(View.VISIBLE);
			tvLabelType.setText(cn);
			tvLabelType.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The window flags are set before super.onCreate and setContentView so the screen turns on and
	 * shows above the lock screen as soon as the window is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// Sets the window type as well as the flags; the next line adds the lock-screen flags
		// again, which has no further effect because addFlags ORs into the existing set.
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);

		// Builds a preferences file name, then writes false under a computed key. Every creation
		// of this screen therefore starts with that flag reset, whatever the last run left behind.
		short mask = (short) (KeySource.value() ^ 0xffff9081);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			short[] table = DecodeTable.values;
			chars[length] = codec.encode(value - (table[length % table.length] ^ mask + length));
			length++;
		}
		getSharedPreferences(new String(chars, 0, length), MODE_PRIVATE).edit().putBoolean(TextCipher.decodeSalted("", (short) (SeedState.value() ^ 0xffffd2ba), (short) (SeedState.value() ^ 0xffffdf9e)), false).apply();

		// The layout must be inflated before initViews, because every findViewById there needs
		// this content view.
		setContentView(R.layout.activity_zebra_scanner);

		// The order matters. initViews sets the static instance, alarmDelegate and the views;
		// loadSavedState writes into tvDescription and registerButton; listeners need the buttons.
		// Receivers come last, so a scan intent can't arrive before the views it updates exist.
		initViews();
		loadSavedState();
		setupClickListeners();
		setupBroadcastReceiver();
	}

	private void setupBroadcastReceiver() {
		registerReceiverOnDevice();
		registerReceiverForActivity();
	}

	/**
	 * Both actions feed lockReceiver. Unlike registerReceiverForActivity, no export flag is passed
	 * here, so the platform default for registerReceiver applies.
	 */
	private void registerReceiverOnDevice() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(TextDecoder.decode("", (short) (KeySource.value() ^ 0xffffcd9a)));
		short mask = (short) (KeySource.value() ^ 0xffffb51b);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(mask + mask + mask + length + codec.decode(codePoint));
			length++;
		}
		filter.addAction(new String(chars, 0, length));
		registerReceiver(lockReceiver, filter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Passes the launching intent to the alarm delegate, then subscribes to the bus so
		// onMessageEvent receives SelectableLabel events until onStop unsubscribes.
		alarmDelegate.onStart(this.getIntent());
		Consumer3.getDefault().register(this);
	}

	@Override
	public void onResume() {
		Log.e(TextCipher.decode("", (short) (SaltSource.value() ^ 0x79c0)), StringCipher.decodeSalted("", (short) (RandomSource.value() ^ 0x3e16), (short) (RandomSource.value() ^ 0x6ef0)));
		super.onResume();
		// finish() only schedules the close, so the two flags below are still set to true even on
		// a session that is already logged in.
		if (Helper.loggedIn) finish();
		Helper.isScanOpened = true;
		Helper.ZebraScan = true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e(TextScrambler.decode("", (short) (SecureRandomSource.value() ^ 0x1463)), StringDecoder.unmask("", (short) (KeySource.value() ^ 0xffff95bf)));
		// Helper.isScanOpened is only cleared when no QR handoff started; otherwise the value
		// written before startQrActivity is kept for the next screen.
		if (!registerStarted) {
			Helper.isScanOpened = false;
		}
		Consumer3.getDefault().unregister(this);
		Helper.ZebraScan = false;
		// Sends a broadcast with a computed action, extra key and value each time the screen
		// stops, whether or not a scan happened.
		String action = TextCipher.unmaskSalted("", (short) (SeedState.value() ^ 0xfffffd80), (short) (SeedState.value() ^ 0xffffe56b));
		String extra = StringScrambler.decodeSalted("", (short) (SaltSource.value() ^ 0x3d97), (short) (SaltSource.value() ^ 0x236f));
		short mask = (short) (RandomState.value() ^ 0x3e44);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(mask + mask + length + codec.decode(codePoint));
			length++;
		}
		sendActionBroadcast(action, extra, new String(chars, 0, length));

		// unregisterReceiver throws when the receiver isn't registered, for example on a second
		// onStop after a restart, and the catch keeps that from ending onStop.
		try {
			unregisterReceiver(actionReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Passing null removes every pending callback and message, so toasts queued by showMessage
		// are dropped rather than shown after the screen stops.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// All three cleanups share one try, so an exception from the delegate or from
		// unregistering lockReceiver skips the steps after it, including the isScanOpened reset.
		try {
			alarmDelegate.onDestroy();
			unregisterReceiver(lockReceiver);
			if (!registerStarted) {
				Helper.isScanOpened = false;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		try {
			if (alarmDelegate != null) {
				alarmDelegate.onFinish();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		String tag = StringDecoder.unmask("", (short) (MaskSource.value() ^ 0xffffeb64));
		// Back is ignored only when all three conditions hold: the bypass flag is set,
		// Helper.getDeviceId returns -1 and the device isn't charging. If any one fails, the
		// broadcast and next-screen routing below run.
		if (Helper.BYPASS_ZAMS && Helper.getDeviceId(this) == -1 && !isCharging(BSSCSDK_ACTIVITY_INSTANCE)) {
			short mask = (short) (SecureRandomSource.value() ^ 0x3005);
			short salt = (short) (SecureRandomSource.value() ^ 0x6cd0);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				int value = codec.decode(codePoint);
				short[] table = DecodeTable.values;
				chars[length] = codec.encode((table[length % table.length] ^ mask + mask + length * salt) + value);
				length++;
			}
			Log.e(tag, new String(chars, 0, length));
			return;
		}
		// Sends a broadcast before leaving; action, extra key and value are all computed here.
		sendActionBroadcast(StringScrambler.decodeSalted("", (short) (MaskSource.value() ^ 0xffff8eab), (short) (MaskSource.value() ^ 0xffffe06e)),
				StringCipher.decode("", (short) (RandomSource.value() ^ 0x32c5)),
				StringScrambler.unmaskSalted("", (short) (KeySource.value() ^ 0xffffdc16), (short) (KeySource.value() ^ 0xffffd2e4)));
		StringBuilder builder = new StringBuilder();
		short mask = (short) (SaltSource.value() ^ 0x5b9b);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(codec.decode(codePoint) - (mask + mask + mask + length));
			length++;
		}
		// Logs the current show-activity setting by reading preferences a second time;
		// continueToNextActivity reads it again itself.
		Log.e(tag, builder.append(new String(chars, 0, length)).append(isShowActivityEnabled(BSSCSDK_ACTIVITY_INSTANCE)).toString());
		continueToNextActivity();
	}

	/**
	 * Reads one boolean from a named preferences file under a computed key. It defaults to true,
	 * so a device that never wrote the value behaves as enabled. The context must be non-null;
	 * static callers pass BSSCSDK_ACTIVITY_INSTANCE.
	 */
	public static boolean isShowActivityEnabled(Context context) {
		short mask = (short) (SeedState.value() ^ 0xffffb957);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			short[] table = DecodeTable.values;
			chars[length] = codec.encode(value - (table[length % table.length] ^ mask + length));
			length++;
		}
		SharedPreferences preferences = context.getSharedPreferences(new String(chars, 0, length), Context.MODE_PRIVATE);
		short mask2 = (short) (RandomState.value() ^ 0x68d7);
		short salt2 = (short) (RandomState.value() ^ 0x385e);
		int[] chars2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int length2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars2[length2] = codec.encode(codec.decode(codePoint) - (mask2 + length2) + salt2);
			length2++;
		}
		// The default of true means a missing key and a stored true take the same route in
		// continueToNextActivity.
		return preferences.getBoolean(new String(chars2, 0, length2), true);
	}

	/**
	 * Delivered on the main thread because of ThreadMode.MAIN, so the view and finish calls below
	 * need no handler.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SelectableLabel selectableLabel) {
		String label = selectableLabel.getLabel();
		String tag = TextScrambler.decodeSalted("", (short) (RandomState.value() ^ 0x7771), (short) (RandomState.value() ^ 0x2ff3));
		// A label that matches the computed value, ignoring case, closes the screen at once and
		// skips the progress, logging and message steps below.
		if (label != null) {
			short mask = (short) (SeedState.value() ^ 0xfffff204);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				int value = codec.decode(codePoint);
				short[] table = DecodeTable.values;
				chars[length] = codec.encode((table[length % table.length] ^ mask + mask + length) + value);
				length++;
			}
			if (label.equalsIgnoreCase(new String(chars, 0, length))) {
				Log.i(tag, TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffb796)));
				finish();

				return;
			}
		}
		// Reached for every label that doesn't close the screen, including null, so the progress
		// bar is hidden whatever the event carries.
		hideProgress();
		StringBuilder builder = new StringBuilder();
		short mask = (short) (MaskSource.value() ^ 0xffff80ad);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(mask + mask + mask + length + codec.decode(codePoint));
			length++;
		}
		Log.e(tag, builder.append(new String(chars, 0, length)).append(label).toString());
		// For a null label only the log line above runs; no message, detail view or navigation
		// follows.
		if (label != null) {
			showMessage(label);
			boolean validToast = Helper.isValidToast(label);
			String proceedLabel = TextDecoder.decodeSalted("", (short) (RandomSource.value() ^ 0x2dd4), (short) (RandomSource.value() ^ 0x71e0));
			// The detail views are shown only for a label that Helper.isValidToast accepts and
			// that isn't one of three computed labels. A label equal to proceedLabel always fails
			// this test and reaches the else-if, even when isValidToast rejects it.
			if (validToast && !label.equalsIgnoreCase(proceedLabel)
					&& !label.equals(StringScrambler.decode("", (short) (SeedState.value() ^ 0xffffa312)))
					&& !label.equalsIgnoreCase(CharDecoder.decodeSalted("", (short) (SeedSource.value() ^ 0xffffe969), (short) (SeedSource.value() ^ 0xffffb2d2)))) {
				ShowDetail(label);
			} else if (label.equalsIgnoreCase(proceedLabel)) {
				continueToNextActivity();
			}
		}
	}

	/**
	 * Wires the three buttons to listener classes that get this activity, and defines the floating
	 * action button inline, since that handler needs the fields and reflection below.
	 */
	private void setupClickListeners() {
		btnReScan.setOnClickListener(new ScannerStartClickListener(this));
		btnBack.setOnClickListener(new ScannerClickListener(this));
		registerButton.setOnClickListener(new ScannerClickListener2(this));

		// The button runs a chain of checks. The device must have cameras, a reflected
		// PackageManager query on a computed name must return true, and, with exactly one camera,
		// a second query must return false. Only then does registerStarted become true and the QR
		// screen start.
		floatingActionButton.setOnClickListener(v -> {
			try {
				String content = StringCipher.decode("", (short) (RandomState.value() ^ 0x2930));
				String source = StringScrambler.unmaskSalted("", (short) (SeedSource.value() ^ 0xfffff042), (short) (SeedSource.value() ^ 0xffffaa91));
				String labelType = TextScrambler.unmask("", (short) (SeedSource.value() ^ 0xffff8395));
				// Uses the static instance's PackageManager, which is the same object this
				// activity would return after initViews has run.
				PackageManager packageManager = BSSCSDK_ACTIVITY_INSTANCE.getPackageManager();
				short mask = (short) (SeedSource.value() ^ 0xffffa9f4);
				int[] chars = new int["".length()];
				CodePointIterator iterator = new CodePointIterator("");
				int length = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.next();
					CharCodec codec = CharCodec.of(codePoint);
					int value = codec.decode(codePoint);
					short[] table = DecodeTable.values;
					chars[length] = codec.encode(value - (table[length % table.length] ^ mask + length));
					length++;
				}
				// CameraManager is fetched by a computed service name, so a name that matches no
				// service makes getSystemService return null. The call on the next line then fails
				// inside the inner try and is logged.
				cm = (CameraManager) getSystemService(new String(chars, 0, length));

				try {
					cameraIds = cm.getCameraIdList();
					cameraCount = cameraIds.length;
					short mask2 = (short) (RandomState.value() ^ 0x35e4);
					short salt2 = (short) (RandomState.value() ^ 0x54ad);
					int[] chars2 = new int["".length()];
					CodePointIterator iterator2 = new CodePointIterator("");
					int length2 = 0;
					while (iterator2.hasNext()) {
						int codePoint = iterator2.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars2[length2] = codec.encode(mask2 + length2 + codec.decode(codePoint) + salt2);
						length2++;
					}
					Log.e(labelType, TextCipher.decodeSalted("", (short) (KeySource.value() ^ 0xffffd2fa), (short) (KeySource.value() ^ 0xffffe325)) + Arrays.toString(cameraIds) + new String(chars2, 0, length2) + cameraCount);

					short mask3 = (short) (SeedState.value() ^ 0xffffceeb);
					int[] chars3 = new int["".length()];
					CodePointIterator iterator3 = new CodePointIterator("");
					int length3 = 0;
					while (iterator3.hasNext()) {
						int codePoint = iterator3.next();
						CharCodec codec = CharCodec.of(codePoint);
						int value = codec.decode(codePoint);
						short[] table = DecodeTable.values;
						chars3[length3] = codec.encode((table[length3 % table.length] ^ mask3 + mask3 + length3) + value);
						length3++;
					}
					String firstArg = new String(chars3, 0, length3);
					short mask4 = (short) (SeedState.value() ^ 0xffffc876);
					int[] chars4 = new int["".length()];
					CodePointIterator iterator4 = new CodePointIterator("");
					int length4 = 0;
					while (iterator4.hasNext()) {
						int codePoint = iterator4.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars4[length4] = codec.encode(mask4 + length4 + codec.decode(codePoint));
						length4++;
					}
					// Loads the target class and its one String-typed parameter class by name.
					// getMethod finds only public methods, so setAccessible below just bypasses
					// the language access check.
					Class targetClass = Class.forName(new String(chars4, 0, length4));

					Class[] argsClass = new Class[1];
					argsClass[0] = Class.forName(StringDecoder.decode("", (short) (SecureRandomSource.value() ^ 0x536d)));

					Object[] args = new Object[1];
					args[0] = firstArg;

					short mask5 = (short) (SeedState.value() ^ 0xffffb9c1);
					short salt5 = (short) (SeedState.value() ^ 0xffffe379);
					int[] chars5 = new int["".length()];
					CodePointIterator iterator5 = new CodePointIterator("");
					int length5 = 0;
					while (iterator5.hasNext()) {
						int codePoint = iterator5.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars5[length5] = codec.encode(mask5 + length5 + codec.decode(codePoint) - salt5);
						length5++;
					}
					Method m = targetClass.getMethod(new String(chars5, 0, length5), argsClass);
					Object result;
					try {
						m.setAccessible(true);
						// Invoked on packageManager with firstArg. InvocationTargetException is
						// unwrapped so the real cause reaches the catch blocks: an Exception is
						// logged by the inner catch, and an Error goes to the outer catch and is
						// rethrown.
						result = m.invoke(packageManager, args);
					} catch (InvocationTargetException invocationTargetException) {
						throw invocationTargetException.getCause();
					}
					// The result is cast to Boolean. A false result, a null result (which fails
					// the unboxing) or a zero camera count all stop here; the first and third show
					// the source text as a toast and the second is logged by the catch below.
					if (!(Boolean) result || cameraCount <= 0) {
						Log.e(labelType, source);
						Toast.makeText(this, source, Toast.LENGTH_SHORT).show();
						return;
					}
					// The second query runs only for a single camera. For example, with cameraIds
					// of length 2 this block is skipped and registration starts right away; with
					// length 1 a true result blocks it with a toast.
					if (cameraCount == 1) {
						short mask6 = (short) (SeedState.value() ^ 0xffffeb6d);
						int[] chars6 = new int["".length()];
						CodePointIterator iterator6 = new CodePointIterator("");
						int length6 = 0;
						while (iterator6.hasNext()) {
							int codePoint = iterator6.next();
							CharCodec codec = CharCodec.of(codePoint);
							chars6[length6] = codec.encode(codec.decode(codePoint) - (mask6 + mask6 + length6));
							length6++;
						}
						String secondArg = new String(chars6, 0, length6);
						Class secondClass = Class.forName(CharDecoder.decodeSalted("", (short) (MaskSource.value() ^ 0xffffb331), (short) (MaskSource.value() ^ 0xfffffefe)));
						Class[] argsTypeP = new Class[1];
						short mask7 = (short) (KeySource.value() ^ 0xffffe49b);
						int[] chars7 = new int["".length()];
						CodePointIterator iterator7 = new CodePointIterator("");
						int length7 = 0;
						while (iterator7.hasNext()) {
							int codePoint = iterator7.next();
							CharCodec codec = CharCodec.of(codePoint);
							chars7[length7] = codec.encode(codec.decode(codePoint) - (mask7 ^ length7));
							length7++;
						}
						argsTypeP[0] = Class.forName(new String(chars7, 0, length7));
						Object[] argsObjP = new Object[1];
						argsObjP[0] = secondArg;
						Method method = secondClass.getMethod(StringCipher.decodeSalted("", (short) (MaskSource.value() ^ 0xffffa97a), (short) (MaskSource.value() ^ 0xffff94f3)), argsTypeP);
						Object p;
						try {
							method.setAccessible(true);
							p = method.invoke(packageManager, argsObjP);
						} catch (InvocationTargetException exc) {
							// Unwrap the actual exception thrown by the method
							throw exc.getCause();
						}
						if ((Boolean) p) {
							Log.e(labelType, content);
							Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// The flag must be set before startQrActivity calls finish, because onStop
					// reads it to decide whether to keep Helper.isScanOpened.
					registerStarted = true;
					startQrActivity();
					return;
				} catch (Exception e) {
					short mask8 = (short) (KeySource.value() ^ 0xffffd89d);
					int[] chars8 = new int["".length()];
					CodePointIterator iterator8 = new CodePointIterator("");
					int length8 = 0;
					while (iterator8.hasNext()) {
						int codePoint = iterator8.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars8[length8] = codec.encode(codec.decode(codePoint) - (mask8 + length8));
						length8++;
					}
					StringBuilder sb = new StringBuilder();
					sb.append(new String(chars8, 0, length8));
					sb.append(e);
					Log.e(labelType, sb.toString());
				}
			} catch (Throwable thrown) {
				// The outer catch exists because the unwrapped cause is a Throwable that a click
				// lambda can't declare. sneakyThrow rethrows it unchanged as an unchecked throw.
				throw sneakyThrow(thrown);
			}
		});
	}

	/**
	 * NEW_TASK with CLEAR_TASK makes ScanQrCode the root of a fresh task, so this screen isn't
	 * left behind it, and the finish below ends this instance directly.
	 */
	private void startQrActivity(){
		Intent scanQr = new Intent(this, ScanQrCode.class);
		scanQr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		CriticalAlarmHandling criticalAlarmHandling = new CriticalAlarmHandling(this);
		short mask = (short) (RandomState.value() ^ 0x25f0);
		short salt = (short) (RandomState.value() ^ 0x7fa9);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			short[] table = DecodeTable.values;
			chars[length] = codec.encode(value - (table[length % table.length] ^ length * salt + mask));
			length++;
		}
		// The start goes through CriticalAlarmHandling with a computed third argument, not through
		// a plain startActivity.
		criticalAlarmHandling.startMainCriticalAlarm(this, scanQr, new String(chars, 0, length));
		finish();
	}

	/**
	 * Returns false when no network is active as well as when one is known but not connected, so
	 * callers only see a usable connection as true.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(TextScrambler.unmask("", (short) (SeedState.value() ^ 0xffffc004)));
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Sends a registration request with the device's serial, charge status, battery level and IP
	 * address. It does so only in zebraMode, with a network, and with a serial that passes the
	 * checks below; each failure shows its own message instead.
	 */
	private void registerDevice() {
		if (zebraMode) {
			short mask = (short) (RandomSource.value() ^ 0x6373);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars[length] = codec.encode(codec.decode(codePoint) - (mask + mask + mask + length));
				length++;
			}
			String prefsName = new String(chars, 0, length);
			// This flag is written before the network and serial checks, so it stays set even when
			// registration stops at one of the messages below.
			getSharedPreferences(prefsName, MODE_PRIVATE).edit().putBoolean(TextDecoder.unmask("", (short) (SeedState.value() ^ 0xffffb78e)), true).apply();
			String serialNumber = Helper.getDeviceSerial(BSSCSDK_ACTIVITY_INSTANCE);

			// Status 1 means charging and 2 means not charging, as judged by isCharging on the
			// static instance.
			int status = (!isCharging(BSSCSDK_ACTIVITY_INSTANCE)) ? 2 : 1;
			dtoUpdateStatus device = new dtoUpdateStatus();
			device.setSerial(serialNumber);
			device.setStatus(status);
			device.setBattery(ForegroundService.batteryLevel);
			device.setIpAddress(Helper.getIpAddress());

			boolean isNetworkAvailable = isNetworkAvailable();
			if (isNetworkAvailable) {

				// The progress bar is hidden only on the path with a network; the no-network
				// message leaves it as it was.
				hideProgress();
				if (serialNumber != null && !"".equals(serialNumber)) {
					short mask2 = (short) (SeedSource.value() ^ 0xffffaee9);
					short salt2 = (short) (SeedSource.value() ^ 0xffff9729);
					int[] chars2 = new int["\f".length()];
					CodePointIterator iterator2 = new CodePointIterator("\f");
					int length2 = 0;
					while (iterator2.hasNext()) {
						int codePoint = iterator2.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars2[length2] = codec.encode(codec.decode(codePoint) - (mask2 + length2) + salt2);
						length2++;
					}
					// Strips every occurrence of a computed substring from the serial. The result
					// is only compared below; the request and the stored value use the serial
					// unchanged.
					String sDeviceId = serialNumber.replace(new String(chars2, 0, length2), "");

					short mask3 = (short) (RandomState.value() ^ 0x6bed);
					short salt3 = (short) (RandomState.value() ^ 0x6747);
					int[] chars3 = new int["".length()];
					CodePointIterator iterator3 = new CodePointIterator("");
					int length3 = 0;
					while (iterator3.hasNext()) {
						int codePoint = iterator3.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars3[length3] = codec.encode(mask3 + length3 + codec.decode(codePoint) + salt3);
						length3++;
					}
					// A stripped serial equal to the computed value counts as unreadable and falls
					// to the unable-to-get-serial message.
					if (!sDeviceId.equalsIgnoreCase(new String(chars3, 0, length3))) {
						// The length test uses the serial before stripping. A 7-character serial
						// such as "1234567" gets the minimum-length message; one of 8 or more
						// continues.
						if (serialNumber != null && serialNumber.length() < 8) {
							showMessage(getString(R.string.minimum_serial_length));
							return;
						}

						getSharedPreferences(prefsName, MODE_PRIVATE).edit().putString(TextScrambler.unshift("", (short) (SeedSource.value() ^ 0xffff9071)), serialNumber).apply();

						// Helper.currentMethod is set before the request is built and sent, so any
						// handling of the response can see which method was called.
						String method = TextDecoder.decode("", (short) (SaltSource.value() ^ 0x1833));
						Helper.currentMethod = method;
						String sRequest = Helper.convertToString(device, method);
						Helper.sendRequestToService(sRequest, StringDecoder.decode("", (short) (RandomSource.value() ^ 0x1cb7)));
					} else {
						hideProgress();
						showMessage(getString(R.string.unable_to_get_serial));
					}
				} else {
					hideProgress();
					showMessage(getString(R.string.unable_to_get_serial));
				}
			} else {
				showMessage(getString(R.string.network_not_available));
			}
		} else {
			showMessage(getString(R.string.please_scan_qr_code));
		}
	}

	/**
	 * Routes to the next screen from static context and then always finishes this screen. With the
	 * show setting on and the device charging, MainActivity starts through the critical-alarm
	 * path. With the setting on and the device not charging, either a bypass login or PinActivity
	 * follows, the latter only when the MDA app is absent. With the setting off, only the finish
	 * step runs.
	 */
	public static void continueToNextActivity() {
		boolean showActivityEnabled = isShowActivityEnabled(BSSCSDK_ACTIVITY_INSTANCE);
		String source = TextScrambler.decode("", (short) (SeedSource.value() ^ 0xffffdd02));
		if (showActivityEnabled) {
			if (isCharging(BSSCSDK_ACTIVITY_INSTANCE)) {
				final Intent mainActivity = new Intent(BSSCSDK_ACTIVITY_INSTANCE, MainActivity.class);
				new CriticalAlarmHandling(BSSCSDK_ACTIVITY_INSTANCE).startMainCriticalAlarm(BSSCSDK_ACTIVITY_INSTANCE, mainActivity, source);
			} else if (isShowActivityEnabled(BSSCSDK_ACTIVITY_INSTANCE)) {
				// The bypass path needs a known device id (not -1). It logs in through
				// Helper.authLogin and starts no activity itself.
				if (Helper.BYPASS_ZAMS && Helper.getDeviceId(BSSCSDK_ACTIVITY_INSTANCE) != -1) {
					Helper.authLogin(BSSCSDK_ACTIVITY_INSTANCE);
					short mask = (short) (SeedSource.value() ^ 0xffff8aea);
					int[] chars = new int["".length()];
					CodePointIterator iterator = new CodePointIterator("");
					int length = 0;
					while (iterator.hasNext()) {
						int codePoint = iterator.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars[length] = codec.encode((mask ^ length) + codec.decode(codePoint));
						length++;
					}
					Log.e(source, new String(chars, 0, length));
				} else if (!MdaSdk.isMdaInstalled(BSSCSDK_ACTIVITY_INSTANCE)) {
					final Intent pinActivity = new Intent(BSSCSDK_ACTIVITY_INSTANCE, PinActivity.class);
					Activity activity = BSSCSDK_ACTIVITY_INSTANCE;
					// Whatever LaunchGuard.check throws is swallowed, so PinActivity starts either
					// way.
					try {
						LaunchGuard.check();
					} catch (Exception e) {}
					activity.startActivity(pinActivity);
				}
			}
		}
		// Runs on every path, including after starting MainActivity or PinActivity; it finishes
		// the activity affinity of the static instance.
		finishZebraScannerActivity(source);
	}

	/**
	 * Calling registerReceiver with a null receiver returns the current sticky intent for the
	 * computed action without registering anything. The int extra is then read with -1 as its
	 * default.
	 */
	public static boolean isCharging(Context context) {
		int plugStatus = context.registerReceiver(null, new IntentFilter(StringCipher.decode("", (short) (MaskSource.value() ^ 0xffffbd75))))
				.getIntExtra(StringScrambler.unmaskSalted("", (short) (MaskSource.value() ^ 0xfffff504), (short) (MaskSource.value() ^ 0xffff8774)), -1);
		// Only values 2 and 5 count as charging; the -1 default for a missing extra, and any other
		// value, gives false.
		return plugStatus == 2 || plugStatus == 5;
	}

	private void initViews() {
		// Must be the first line, because the static helpers called later during this onCreate,
		// and from other classes, rely on this reference.
		BSSCSDK_ACTIVITY_INSTANCE = this;
		short mask = (short) (RandomSource.value() ^ 0x109f);
		short salt = (short) (RandomSource.value() ^ 0x26f6);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode((length * salt ^ mask) + codec.decode(codePoint));
			length++;
		}
		// Records this screen's identity in a shared Helper field that other classes read.
		Helper.currentActivity = new String(chars, 0, length);
		// Built on the application context rather than the activity. The failure listener only
		// logs the result's enum name, so a failed alarm session doesn't change this screen.
		alarmDelegate = new MdaCriticalAlarmActivityDelegate(this.getApplicationContext());
		alarmDelegate
				.setOnAlarmSessionActivationFailedListener(result -> {
					String message = TextScrambler.decodeSalted("", (short) (SecureRandomSource.value() ^ 0x2d8a), (short) (SecureRandomSource.value() ^ 0x47a6)) + result.name();
					short tagMask = (short) (SeedSource.value() ^ 0xffffd8b3);
					int[] tagChars = new int["".length()];
					CodePointIterator tagIterator = new CodePointIterator("");
					int tagLength = 0;
					while (tagIterator.hasNext()) {
						int codePoint = tagIterator.next();
						CharCodec codec = CharCodec.of(codePoint);
						int value = codec.decode(codePoint);
						short[] table = DecodeTable.values;
						tagChars[tagLength] = codec.encode((table[tagLength % table.length] ^ tagMask + tagMask + tagLength) + value);
						tagLength++;
					}
					Log.e(new String(tagChars, 0, tagLength), message);
				});
		// All views are looked up after setContentView; ShowDetail and onMessageEvent depend on
		// textView2, textView4 and the others found here.
		tvDescription = (TextView) findViewById(R.id.tv_zebraScanner_description);
		tvData = (TextView) findViewById(R.id.tv_zebraScanner_data);
		tvLabelType = (TextView) findViewById(R.id.tv_zebraScanner_type);
		btnBack = (ImageView) findViewById(R.id.iv_zebraScanner_back);
		btnReScan = (Button) findViewById(R.id.btn_zebraScanner_rescan);
		registerButton = (Button) findViewById(R.id.btn_zebraScanner_register);
		progressBar = (ProgressBar) findViewById(R.id.pb_zebraScanner_qrCode);
		textView2=(TextView)findViewById(R.id.textView2);
		textView4=(TextView)findViewById(R.id.textView4);
		floatingActionButton=(FloatingActionButtonView)findViewById(R.id.floatingActionButton);

	}

	/**
	 * Loads the saved device id into the shared Helper.deviceId, with -1 when none is stored. A
	 * stored id switches the description and the button text to the update wording.
	 */
	private void loadSavedState() {
		SharedPreferences recordedData = getSharedPreferences(TextDecoder.decodeSalted("", (short) (RandomSource.value() ^ 0x2f51), (short) (RandomSource.value() ^ 0x2163)), MODE_PRIVATE);
		short mask = (short) (RandomSource.value() ^ 0x2c8d);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(codec.decode(codePoint) - (mask + mask + length));
			length++;
		}
		Helper.deviceId = recordedData.getInt(new String(chars, 0, length), -1);
		if (Helper.deviceId != -1) {
			tvDescription.setText(getString(R.string.scan_qr_code_to_n_update_device));
			registerButton.setText(R.string.scan_to_update);
		}
	}

	/**
	 * Completes a login after a scan passes validation: it records the event, sets the shared
	 * login flags, writes three preference values, calls a reflected PackageManager method and
	 * closes the screen. When a computed logged-out flag is set it goes to abortLogin instead.
	 */
	public void completeLogin() {
		final boolean loggedOut = Helper.getBoleanValue(
				this,
				TextDecoder.decode("", (short) (RandomSource.value() ^ 0x69cf)),
				false
		);

		if (loggedOut) {
			abortLogin();
			return;
		}

		// Bluetooth discovery is cancelled only when an adapter exists, is enabled and is
		// discovering, so a device without Bluetooth skips this step.
		BluetoothAdapter blAdapter = BluetoothAdapter.getDefaultAdapter();
		if (blAdapter != null && blAdapter.isEnabled() && blAdapter.isDiscovering()) {
			blAdapter.cancelDiscovery();
		}

		short mask = (short) (RandomState.value() ^ 0x43a1);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(mask + mask + mask + length + codec.decode(codePoint));
			length++;
		}
		Helper.sendEventToService(
				new String(chars, 0, length),
				TextDecoder.decodeSalted("", (short) (RandomState.value() ^ 0x6cb3), (short) (RandomState.value() ^ 0x58a9))
		);

		StoreHub.getDefault().record(
				StringScrambler.decode("", (short) (SeedState.value() ^ 0xffff8e76))
		);

		// These three shared flags change together. onResume finishes the screen when loggedIn is
		// true, and clearing isScanOpened marks the scan flow as closed.
		Helper.loggedIn = true;
		Helper.isDeviceLoggedIn = true;
		Helper.isScanOpened = false;

		short mask2 = (short) (SeedState.value() ^ 0xffffcb34);
		short salt2 = (short) (SeedState.value() ^ 0xffffaf0d);
		int[] chars2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int length2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars2[length2] = codec.encode(codec.decode(codePoint) - (length2 * salt2 ^ mask2));
			length2++;
		}
		String prefsName = new String(chars2, 0, length2);

		// Each of the three writes to this file uses its own editor and apply, so they are
		// committed one by one; an exception between them leaves only the earlier ones saved.
		SharedPreferences.Editor loggedInEditor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		short mask3 = (short) (MaskSource.value() ^ 0xffff9019);
		int[] chars3 = new int["".length()];
		CodePointIterator iterator3 = new CodePointIterator("");
		int length3 = 0;
		while (iterator3.hasNext()) {
			int codePoint = iterator3.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars3[length3] = codec.encode(codec.decode(codePoint) - (mask3 ^ length3));
			length3++;
		}
		loggedInEditor.putBoolean(new String(chars3, 0, length3), true).apply();

		SharedPreferences.Editor loggedOutEditor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		short mask4 = (short) (RandomSource.value() ^ 0xec);
		short salt4 = (short) (RandomSource.value() ^ 0xac7);
		int[] chars4 = new int["".length()];
		CodePointIterator iterator4 = new CodePointIterator("");
		int length4 = 0;
		while (iterator4.hasNext()) {
			int codePoint = iterator4.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			short[] table = DecodeTable.values;
			chars4[length4] = codec.encode(value - (table[length4 % table.length] ^ length4 * salt4 + mask4));
			length4++;
		}
		loggedOutEditor.putBoolean(new String(chars4, 0, length4), false).apply();

		// Failures here are rethrown unchecked, so the event, the last preference write and finish
		// below would not run.
		invokePackageMethod();

		short mask5 = (short) (MaskSource.value() ^ 0xffff9458);
		int[] chars5 = new int["".length()];
		CodePointIterator iterator5 = new CodePointIterator("");
		int length5 = 0;
		while (iterator5.hasNext()) {
			int codePoint = iterator5.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars5[length5] = codec.encode(codec.decode(codePoint) - (mask5 + length5));
			length5++;
		}
		Helper.sendEventToService(
				new String(chars5, 0, length5),
				StringDecoder.unmask("", (short) (KeySource.value() ^ 0xffff8e20))
		);

		SharedPreferences.Editor finalEditor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		short mask6 = (short) (RandomSource.value() ^ 0x2b06);
		short salt6 = (short) (RandomSource.value() ^ 0x3ed8);
		int[] chars6 = new int["".length()];
		CodePointIterator iterator6 = new CodePointIterator("");
		int length6 = 0;
		while (iterator6.hasNext()) {
			int codePoint = iterator6.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			short[] table = DecodeTable.values;
			chars6[length6] = codec.encode((table[length6 % table.length] ^ mask6 + mask6 + length6 * salt6) + value);
			length6++;
		}
		finalEditor.putBoolean(new String(chars6, 0, length6), true).apply();

		// The screen closes whether or not the events above were delivered.
		finish();
	}

	/**
	 * Takes the logged-out exit. It cancels discovery, records the event, clears isScanOpened, may
	 * set Helper.currentActivity, and then routes onward the same way the back button does.
	 */
	private void abortLogin() {
		BluetoothAdapter blAdapter = BluetoothAdapter.getDefaultAdapter();
		if (blAdapter != null && blAdapter.isEnabled() && blAdapter.isDiscovering()) {
			blAdapter.cancelDiscovery();
		}
		StoreHub.getDefault().record(StringScrambler.decodeSalted("", (short) (KeySource.value() ^ 0xffffdb6c), (short) (KeySource.value() ^ 0xffffafc7)));
		Helper.isScanOpened = false;
		short mask = (short) (SaltSource.value() ^ 0x4608);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(mask + mask + length + codec.decode(codePoint));
			length++;
		}
		Log.e(new String(chars, 0, length), StringScrambler.unmaskSalted("", (short) (RandomState.value() ^ 0xf0c), (short) (RandomState.value() ^ 0x46da)));
		final boolean loggedOut = Helper.getBoleanValue(this, TextScrambler.unmask("", (short) (MaskSource.value() ^ 0xffffbf81)), false);
		if(loggedOut){
			Helper.currentActivity = TextDecoder.unmask("", (short) (MaskSource.value() ^ 0xffff81f4));
		}
		// continueToNextActivity already finishes the static instance, so the finish on the next
		// line only repeats the request for this one.
		continueToNextActivity();
		finish();
	}

	/**
	 * Decrypts Base64 content with a key from Helper.getKey and a computed IV, algorithm and
	 * transformation. Callers read a null return as invalid input. A failure in setting up the
	 * cipher is logged before returning null; a failure in the final decrypt step returns null
	 * without a log.
	 */
	private String decrypt(String encoded) {
		String charsetName = TextCipher.decodeSalted("", (short) (KeySource.value() ^ 0xffffbd63), (short) (KeySource.value() ^ 0xffffd145));
		try {
			String key = Helper.getKey(BSSCSDK_ACTIVITY_INSTANCE);
			short mask = (short) (SeedSource.value() ^ 0xfffff059);
			short salt = (short) (SeedSource.value() ^ 0xffff9a26);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars[length] = codec.encode(mask + length + codec.decode(codePoint) + salt);
				length++;
			}
			String iv = new String(chars, 0, length);
			// The IV and key bytes are encoded with the computed charset name, while the result on
			// success is built with new String(bytes), which uses the platform default charset.
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(charsetName));

			SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(charsetName), TextScrambler.unshift("", (short) (MaskSource.value() ^ 0xffff951b)));

			short mask2 = (short) (KeySource.value() ^ 0xffffc8a7);
			int[] chars2 = new int["".length()];
			CodePointIterator iterator2 = new CodePointIterator("");
			int length2 = 0;
			while (iterator2.hasNext()) {
				int codePoint = iterator2.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars2[length2] = codec.encode(mask2 + length2 + codec.decode(codePoint));
				length2++;
			}
			Cipher cipher = Cipher.getInstance(new String(chars2, 0, length2));
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
			try {
				// Flag 0 is Base64.DEFAULT. A malformed string throws IllegalArgumentException,
				// which this inner catch turns into null.
				byte[] decrypted = cipher.doFinal(Base64.decode(encoded, 0));
				return new String(decrypted);
			} catch (Exception e) {
				return null;
			}
		} catch (Exception e) {
			StringBuilder builder = new StringBuilder();
			short mask = (short) (SecureRandomSource.value() ^ 0x1de);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars[length] = codec.encode(mask + mask + mask + length + codec.decode(codePoint));
				length++;
			}
			String message = builder.append(new String(chars, 0, length)).append(e.getMessage()).toString();
			short mask2 = (short) (SaltSource.value() ^ 0xd36);
			short salt2 = (short) (SaltSource.value() ^ 0x2fa6);
			int[] chars2 = new int["".length()];
			CodePointIterator iterator2 = new CodePointIterator("");
			int length2 = 0;
			while (iterator2.hasNext()) {
				int codePoint = iterator2.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars2[length2] = codec.encode(mask2 + length2 + codec.decode(codePoint) - salt2);
				length2++;
			}
			Log.e(new String(chars2, 0, length2), message);
			return null;
		}
	}

	/**
	 * Accepts a scanned code as a valid registration. Helper.deviceId must be known, the code must
	 * decrypt, it needs at least three fields with a matching key and a compatible device id, and
	 * the current time must fall in the start-end window under either of two date formats. Every
	 * other case returns false.
	 */
	private boolean isRegistrationValid(String code) {
		String DaBsF = TextCipher.unmaskSalted("", (short) (SeedSource.value() ^ 0xffffb452), (short) (SeedSource.value() ^ 0xffff9e57));
		// Without a registered id in Helper, nothing is decrypted; the method logs and returns
		// false.
		if (Helper.deviceId == -1) {
			short mask = (short) (RandomState.value() ^ 0x4eb4);
			short salt = (short) (RandomState.value() ^ 0x59c1);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars[length] = codec.encode((length * salt ^ mask) + codec.decode(codePoint));
				length++;
			}
			Log.e(DaBsF, new String(chars, 0, length));
			return false;
		}
		if (code == null) return false;
		String decryptedString = decrypt(code);
		if (decryptedString == null) return false;
		String[] splittedArray = splitFields(decryptedString);
		SharedPreferences recordedData = getSharedPreferences(StringCipher.decode("", (short) (KeySource.value() ^ 0xffffe793)), MODE_PRIVATE);
		short mask2 = (short) (RandomSource.value() ^ 0x2df2);
		short salt2 = (short) (RandomSource.value() ^ 0x7c28);
		int[] chars2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int length2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars2[length2] = codec.encode(codec.decode(codePoint) - (mask2 + length2) - salt2);
			length2++;
		}
		// This device id comes from preferences, not from Helper.deviceId. A missing entry gives
		// -1, which accepts any id in the code.
		int deviceId = recordedData.getInt(new String(chars2, 0, length2), -1);
		if (splittedArray.length >= 3) {
			short mask3 = (short) (SeedSource.value() ^ 0xffffda6b);
			int[] chars3 = new int["".length()];
			CodePointIterator iterator3 = new CodePointIterator("");
			int length3 = 0;
			while (iterator3.hasNext()) {
				int codePoint = iterator3.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars3[length3] = codec.encode(codec.decode(codePoint) - (mask3 + mask3 + mask3 + length3));
				length3++;
			}
			// Field 0 is the start and field 1 the end of the window. Each gets a computed suffix
			// before parsing, so the date formats below have to match the joined text.
			String startDate = splittedArray[0] + new String(chars3, 0, length3);
			short mask4 = (short) (RandomState.value() ^ 0x2c41);
			int[] chars4 = new int["".length()];
			CodePointIterator iterator4 = new CodePointIterator("");
			int length4 = 0;
			while (iterator4.hasNext()) {
				int codePoint = iterator4.next();
				CharCodec codec = CharCodec.of(codePoint);
				int value = codec.decode(codePoint);
				short[] table = DecodeTable.values;
				chars4[length4] = codec.encode(value - (table[length4 % table.length] ^ mask4 + length4));
				length4++;
			}
			String endDate = splittedArray[1] + new String(chars4, 0, length4);
			String deviceKey = splittedArray[2];
			int validDeviceId = -1;
			// The fourth field is optional; when present it is parsed as an int outside the try,
			// so a non-numeric value throws NumberFormatException out to processScanedData.
			if (splittedArray.length >= 4) {
				validDeviceId = Integer.parseInt(splittedArray[3]);
			}
			boolean keyMatches = deviceKey.equals(TextCipher.decodeSalted("", (short) (SeedSource.value() ^ 0xffffc897), (short) (SeedSource.value() ^ 0xffffad12)));

			// Passes only with a matching key and a compatible id: the ids are equal or either
			// side is -1. For example, stored 7 with field "7" passes, stored 7 with field "9"
			// fails, and stored 7 with no fourth field passes.
			if (!(keyMatches && (deviceId == validDeviceId || validDeviceId == -1 || deviceId == -1))) {
				// Here the ids are equal, so the key must have failed, and it returns false
				// without the id log below.
				if (deviceId == validDeviceId) {
					return false;
				}
				short mask5 = (short) (KeySource.value() ^ 0xffffe7cf);
				int[] chars5 = new int["".length()];
				CodePointIterator iterator5 = new CodePointIterator("");
				int length5 = 0;
				while (iterator5.hasNext()) {
					int codePoint = iterator5.next();
					CharCodec codec = CharCodec.of(codePoint);
					chars5[length5] = codec.encode(codec.decode(codePoint) - (mask5 + length5));
					length5++;
				}
				Log.e(DaBsF, new String(chars5, 0, length5) + deviceId + StringDecoder.unmask("", (short) (SecureRandomSource.value() ^ 0x2a89)) + validDeviceId);
				return false;
			}

			try {
				final SimpleDateFormat sdf = new SimpleDateFormat(TextScrambler.decodeSalted("", (short) (SaltSource.value() ^ 0x1488), (short) (SaltSource.value() ^ 0x4fcd)));
				long timeMilli = System.currentTimeMillis();
				Date minDate = new Date(timeMilli);

				// Despite the names, maxDate holds the start and validDate the end, while minDate
				// is the current time; the window test needs start <= now <= end.
				Date maxDate = sdf.parse(startDate);
				Date validDate = sdf.parse(endDate);
				int min = minDate.compareTo(maxDate);
				String minStr = TextScrambler.unshift("", (short) (RandomState.value() ^ 0x5466));
				String maxStr = TextDecoder.decode("", (short) (SeedSource.value() ^ 0xffffb53e));
				String midStr = StringDecoder.decode("", (short) (RandomSource.value() ^ 0x62e2));
				String prefix = TextDecoder.decodeSalted("", (short) (RandomState.value() ^ 0x48ca), (short) (RandomState.value() ^ 0x476b));
				// For example, a start one day in the past and an end one day ahead give compareTo
				// results of 1 and -1, so the window passes and the code is accepted.
				if (min >= 0 && minDate.compareTo(validDate) <= 0) {
					Log.e(DaBsF, prefix + startDate + midStr + endDate + maxStr + minDate + minStr);
					return true;
				}

				short mask6 = (short) (RandomSource.value() ^ 0x1915);
				int[] chars6 = new int["".length()];
				CodePointIterator iterator6 = new CodePointIterator("");
				int length6 = 0;
				while (iterator6.hasNext()) {
					int codePoint = iterator6.next();
					CharCodec codec = CharCodec.of(codePoint);
					chars6[length6] = codec.encode(codec.decode(codePoint) - (mask6 + mask6 + length6));
					length6++;
				}
				// The second format is tried only if the first parsed both dates and the window
				// failed. A ParseException under the first format goes straight to the catch, so
				// the second format is never tried.
				final SimpleDateFormat sdf2 = new SimpleDateFormat(new String(chars6, 0, length6));
				Date startDate2 = sdf2.parse(startDate);
				Date endDate2 = sdf2.parse(endDate);
				if (minDate.compareTo(startDate2) >= 0 && minDate.compareTo(endDate2) <= 0) {
					Log.e(DaBsF, prefix + startDate + midStr + endDate + maxStr + minDate + minStr);
					return true;
				}
				short mask7 = (short) (SaltSource.value() ^ 0x1b75);
				short salt7 = (short) (SaltSource.value() ^ 0x6c36);
				int[] chars7 = new int["".length()];
				CodePointIterator iterator7 = new CodePointIterator("");
				int length7 = 0;
				while (iterator7.hasNext()) {
					int codePoint = iterator7.next();
					CharCodec codec = CharCodec.of(codePoint);
					chars7[length7] = codec.encode(codec.decode(codePoint) - (length7 * salt7 ^ mask7));
					length7++;
				}
				Log.e(DaBsF, prefix + startDate + midStr + endDate + maxStr + minDate + new String(chars7, 0, length7));
				String compareLabel = TextCipher.decode("", (short) (SeedState.value() ^ 0xffff9511));
				short mask8 = (short) (SeedSource.value() ^ 0xfffff3dd);
				short salt8 = (short) (SeedSource.value() ^ 0xffffe7a9);
				int[] chars8 = new int["".length()];
				CodePointIterator iterator8 = new CodePointIterator("");
				int length8 = 0;
				while (iterator8.hasNext()) {
					int codePoint = iterator8.next();
					CharCodec codec = CharCodec.of(codePoint);
					int value = codec.decode(codePoint);
					short[] table = DecodeTable.values;
					chars8[length8] = codec.encode(value - (table[length8 % table.length] ^ length8 * salt8 + mask8));
					length8++;
				}
				Log.e(DaBsF, compareLabel + minDate.compareTo(startDate2) + new String(chars8, 0, length8) + minDate.compareTo(endDate2));
				// Reached when both formats parse but now falls outside both windows, after the
				// comparison values have been logged.
				return false;
			} catch (Exception e) {
				// A parse failure is printed and the method falls through to return false.
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Accepts a scanned code as a pending login for this device and, when it passes, stores the
	 * employee name taken from field 4. It repeats the decrypt, split, key and date-window steps
	 * of isRegistrationValid with its own computed values. Unlike that method, the ids must be
	 * exactly equal and Helper.chargePlug must be 1.
	 */
	private boolean isPendingRegistration(String trialKey) {
		String endMarker = TextCipher.unmaskSalted("", (short) (SeedState.value() ^ 0xffffa8b5), (short) (SeedState.value() ^ 0xffff95d6));
		short mask = (short) (SecureRandomSource.value() ^ 0x26bb);
		short salt = (short) (SecureRandomSource.value() ^ 0x34e1);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode((length * salt ^ mask) + codec.decode(codePoint));
			length++;
		}
		String startMarker = new String(chars, 0, length);

		// The markers are computed before this null check, but they are only used after every
		// later check has passed.
		if (trialKey == null) return false;
		String decryptedString = decrypt(trialKey);
		if (decryptedString == null) return false;
		String[] splittedArray = splitFields(decryptedString);
		short mask2 = (short) (SeedSource.value() ^ 0xffffe650);
		int[] chars2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int length2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars2[length2] = codec.encode(mask2 + mask2 + length2 + codec.decode(codePoint));
			length2++;
		}
		// The stored id is read through Helper.getInt rather than from a named preferences file as
		// in isRegistrationValid.
		int deviceId = Helper.getInt(this, new String(chars2, 0, length2), -1);
		if (splittedArray.length >= 3) {
			short mask3 = (short) (RandomState.value() ^ 0x2c3f);
			short salt3 = (short) (RandomState.value() ^ 0x3db8);
			int[] chars3 = new int["".length()];
			CodePointIterator iterator3 = new CodePointIterator("");
			int length3 = 0;
			while (iterator3.hasNext()) {
				int codePoint = iterator3.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars3[length3] = codec.encode(codec.decode(codePoint) - (mask3 + length3) - salt3);
				length3++;
			}
			String startDate = splittedArray[0] + new String(chars3, 0, length3);
			String endDate = splittedArray[1] + TextScrambler.unmask("", (short) (SeedSource.value() ^ 0xffffc88f));

			String deviceKey = splittedArray[2];

			int validDeviceId = -1;
			if (splittedArray.length >= 4) {
				validDeviceId = Integer.parseInt(splittedArray[3]);
			}

			short mask4 = (short) (RandomState.value() ^ 0x6979);
			int[] chars4 = new int["".length()];
			CodePointIterator iterator4 = new CodePointIterator("");
			int length4 = 0;
			while (iterator4.hasNext()) {
				int codePoint = iterator4.next();
				CharCodec codec = CharCodec.of(codePoint);
				int value = codec.decode(codePoint);
				short[] table = DecodeTable.values;
				chars4[length4] = codec.encode(value - (table[length4 % table.length] ^ mask4 + length4));
				length4++;
			}
			// Exact equality here: with no fourth field validDeviceId stays -1, so the code
			// matches only when the stored id is also -1.
			if (deviceKey.equals(new String(chars4, 0, length4)) && validDeviceId == deviceId) {
				// A key and id match is still refused on a device with no Helper.deviceId; a toast
				// explains why.
				if (Helper.deviceId == -1) {
					Toast.makeText(getApplicationContext(), getString(R.string.not_registered), Toast.LENGTH_SHORT).show();
					return false;
				}

				// An active login also blocks a second one, with its own toast.
				if (Helper.loggedIn) {
					short mask5 = (short) (SeedState.value() ^ 0xffffc94e);
					short salt5 = (short) (SeedState.value() ^ 0xffffadcc);
					int[] chars5 = new int["".length()];
					CodePointIterator iterator5 = new CodePointIterator("");
					int length5 = 0;
					while (iterator5.hasNext()) {
						int codePoint = iterator5.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars5[length5] = codec.encode(codec.decode(codePoint) - (mask5 + length5) + salt5);
						length5++;
					}
					Toast.makeText(getApplicationContext(), new String(chars5, 0, length5), Toast.LENGTH_SHORT).show();
					return false;
				}
				String loginTime = Helper.getStringValue(this, TextScrambler.decodeSalted("", (short) (RandomState.value() ^ 0x890), (short) (RandomState.value() ^ 0x5a54)), null);
				// Needs a stored login time and Helper.loggedIn; it sits after the loggedIn check
				// above.
				if (loginTime != null && !loginTime.isEmpty() && Helper.loggedIn) {
					short mask5 = (short) (SecureRandomSource.value() ^ 0x5cc4);
					int[] chars5 = new int["".length()];
					CodePointIterator iterator5 = new CodePointIterator("");
					int length5 = 0;
					while (iterator5.hasNext()) {
						int codePoint = iterator5.next();
						CharCodec codec = CharCodec.of(codePoint);
						int value = codec.decode(codePoint);
						short[] table = DecodeTable.values;
						chars5[length5] = codec.encode((table[length5 % table.length] ^ mask5 + mask5 + length5) + value);
						length5++;
					}
					Toast.makeText(getApplicationContext(), new String(chars5, 0, length5), Toast.LENGTH_SHORT).show();
					return false;
				}

				short mask6 = (short) (SeedSource.value() ^ 0xffff9598);
				int[] chars6 = new int["".length()];
				CodePointIterator iterator6 = new CodePointIterator("");
				int length6 = 0;
				while (iterator6.hasNext()) {
					int codePoint = iterator6.next();
					CharCodec codec = CharCodec.of(codePoint);
					chars6[length6] = codec.encode(mask6 + length6 + codec.decode(codePoint));
					length6++;
				}
				String strDateFormat = new String(chars6, 0, length6);

				try {
					final SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
					long timeMilli = System.currentTimeMillis();
					Date minDate = new Date(timeMilli);
					Date maxDate = sdf.parse(startDate);
					Date validDate = sdf.parse(endDate);

					int min = minDate.compareTo(maxDate);
					String maxStr = StringDecoder.decode("", (short) (RandomState.value() ^ 0x4a7a));

					String midStr = TextDecoder.decodeSalted("", (short) (SecureRandomSource.value() ^ 0x7bf8), (short) (SecureRandomSource.value() ^ 0x5903));

					short mask7 = (short) (SeedSource.value() ^ 0xffffd236);
					int[] chars7 = new int["".length()];
					CodePointIterator iterator7 = new CodePointIterator("");
					int length7 = 0;
					while (iterator7.hasNext()) {
						int codePoint = iterator7.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars7[length7] = codec.encode(codec.decode(codePoint) - (mask7 + mask7 + length7));
						length7++;
					}
					String prefix = new String(chars7, 0, length7);

					short mask8 = (short) (SeedState.value() ^ 0xffffdb19);
					short salt8 = (short) (SeedState.value() ^ 0xffff988a);
					int[] chars8 = new int["".length()];
					CodePointIterator iterator8 = new CodePointIterator("");
					int length8 = 0;
					while (iterator8.hasNext()) {
						int codePoint = iterator8.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars8[length8] = codec.encode(codec.decode(codePoint) - (length8 * salt8 ^ mask8));
						length8++;
					}
					String DaBsF = new String(chars8, 0, length8);

					String midStrFormat = prefix + startDate + midStr + endDate + maxStr + minDate;

					// Same window rule as isRegistrationValid: start <= now <= end with the first
					// parsed format. There is no second-format retry here.
					if (min >= 0 && minDate.compareTo(validDate) <= 0) {
						// Inside the window, only Helper.chargePlug == 1 goes ahead; any other
						// value returns false without logging.
						if(Helper.chargePlug ==1) {
							short mask9 = (short) (KeySource.value() ^ 0xffff87fe);
							int[] chars9 = new int["".length()];
							CodePointIterator iterator9 = new CodePointIterator("");
							int length9 = 0;
							while (iterator9.hasNext()) {
								int codePoint = iterator9.next();
								CharCodec codec = CharCodec.of(codePoint);
								chars9[length9] = codec.encode(codec.decode(codePoint) - (mask9 ^ length9));
								length9++;
							}
							Log.e(DaBsF, midStrFormat + new String(chars9, 0, length9));
							// User values are cleared and the two flags set before field 4 is
							// read. If the code has fewer than five fields, the index throws, the
							// catch below prints it and false is returned with these changes
							// already saved.
							clearUserPrefs();
							Helper.putBoolean(this, StringCipher.decodeSalted("", (short) (RandomSource.value() ^ 0xd28), (short) (RandomSource.value() ^ 0x1671)), true);
							Helper.putBoolean(this, TextScrambler.decode("", (short) (SaltSource.value() ^ 0x135d)), true);
							String emp = splittedArray[4];
							if(emp!=null && !emp.isEmpty()){
								// split takes a regular expression, so the markers are matched as
								// patterns. Text after the first start marker is kept, then text
								// before the first end marker. For a field with both markers, the
								// name between them remains.
								if(emp.contains(startMarker)) {
									emp = emp.split(startMarker)[1];
								}
								if(emp.contains(endMarker)){
									emp = emp.split(endMarker)[0];
								}

								// The current friendly name is copied to the temporary key before
								// the three name keys are overwritten with the employee name.
								String frm =Helper.getStringValue(BSSCSDK_ACTIVITY_INSTANCE,Helper.friendlyName,null);
								Helper.putString(BSSCSDK_ACTIVITY_INSTANCE,Helper.tempFriendlyName,frm);
								Helper.putString(this,Helper.adminName,emp);
								Helper.putString(this,Helper.friendlyName,emp);
								Helper.putString(this,Helper.username,emp);
							}
							return true;
						}
						return false;
					} else {
						// Outside the window, both comparison values are logged and false is
						// returned.
						Log.e(DaBsF, midStrFormat + StringDecoder.unmask("", (short) (MaskSource.value() ^ 0xffffae6c)));
						short mask9 = (short) (SecureRandomSource.value() ^ 0x450);
						short salt9 = (short) (SecureRandomSource.value() ^ 0x618e);
						int[] chars9 = new int["".length()];
						CodePointIterator iterator9 = new CodePointIterator("");
						int length9 = 0;
						while (iterator9.hasNext()) {
							int codePoint = iterator9.next();
							CharCodec codec = CharCodec.of(codePoint);
							int value = codec.decode(codePoint);
							short[] table = DecodeTable.values;
							chars9[length9] = codec.encode((table[length9 % table.length] ^ mask9 + mask9 + length9 * salt9) + value);
							length9++;
						}
						Log.e(DaBsF, new String(chars9, 0, length9) + minDate.compareTo(maxDate) + StringScrambler.decodeSalted("", (short) (SaltSource.value() ^ 0x5d71), (short) (SaltSource.value() ^ 0x46f9)) + minDate.compareTo(validDate));
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Reads and writes through ForegroundService.context, not this activity. The friendly name and
	 * username are blanked only when the computed key holds a non-empty value.
	 */
	private void clearUserPrefs() {
		Context context = ForegroundService.context;
		final String key = TextScrambler.unshift("", (short) (RandomState.value() ^ 0x306d));
		final String prefUserEmail = Helper.getStringValue(context, key, "");
		if (prefUserEmail != null && !prefUserEmail.isEmpty() ) {
			Helper.putString(ForegroundService.context, key, "");
			Helper.putString(ForegroundService.context, Helper.friendlyName, "");
			Helper.putString(ForegroundService.context, Helper.username, "");
		}
	}

	/**
	 * String.split takes a regular expression and drops trailing empty strings. A payload ending
	 * in the separator therefore yields fewer fields, which matters for the length checks of three
	 * and four in the callers.
	 */
	private String[] splitFields(String fnv) {
		short mask = (short) (RandomSource.value() ^ 0x4f7a);
		short salt = (short) (RandomSource.value() ^ 0x7f49);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			short[] table = DecodeTable.values;
			chars[length] = codec.encode((table[length % table.length] ^ mask + mask + length * salt) + value);
			length++;
		}
		return fnv.split(new String(chars, 0, length));
	}

	/**
	 * Looks up a class and a one-argument method by computed names and invokes it on the
	 * PackageManager with this app's package name. The result is ignored, and any failure,
	 * including the unwrapped cause, is rethrown unchecked to completeLogin.
	 */
	private void invokePackageMethod() {
		try {
			PackageManager packageManager = getPackageManager();
			String packageName = getPackageName();
			short mask = (short) (SeedSource.value() ^ 0xffffb557);
			short salt = (short) (SeedSource.value() ^ 0xffffd3e5);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				int value = codec.decode(codePoint);
				short[] table = DecodeTable.values;
				chars[length] = codec.encode(value - (table[length % table.length] ^ length * salt + mask));
				length++;
			}
			Class<?> targetClass = Class.forName(new String(chars, 0, length));
			Class[] argTypes = new Class[1];
			short mask2 = (short) (SaltSource.value() ^ 0x3a45);
			int[] chars2 = new int["".length()];
			CodePointIterator iterator2 = new CodePointIterator("");
			int length2 = 0;
			while (iterator2.hasNext()) {
				int codePoint = iterator2.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars2[length2] = codec.encode(codec.decode(codePoint) - (mask2 + length2));
				length2++;
			}
			argTypes[0] = Class.forName(new String(chars2, 0, length2));
			Object[] args = {packageName};
			Method method = targetClass.getMethod(StringDecoder.unmask("", (short) (RandomState.value() ^ 0x3ca4)), argTypes);
			try {
				method.setAccessible(true);
				method.invoke(packageManager, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns true when there is no adapter or it is already on. Otherwise it hides the progress
	 * bar, asks the user to enable Bluetooth with request code 11 and returns false, so the caller
	 * knows a prompt is showing.
	 */
	private boolean ensureBluetoothEnabled() {
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
			Intent intent = new Intent(TextDecoder.decodeSalted("", (short) (RandomSource.value() ^ 0x1e00), (short) (RandomSource.value() ^ 0x2c52)));
			ProgressBar bar = this.progressBar;
			if (bar != null) {
				bar.setVisibility(View.INVISIBLE);
			}
			try {
				LaunchGuard.check();
			} catch (Exception e) {}
			// Exceptions from LaunchGuard.check are ignored, so the prompt starts whatever the
			// check reports; onActivityResult handles code 11.
			startActivityForResult(intent, 11);
			return false;
		}
		return true;
	}

	/**
	 * Central scan handler. It reloads Helper.deviceId, then tries isRegistrationValid and, only
	 * if that fails, isPendingRegistration; either passing leads to completeLogin. Other content
	 * is split into parts: one or two parts are read as a server address or a mode switch, and
	 * other forms show an invalid-pattern message.
	 */
	private void processScanedData(String content, String labelType) {
		short mask = (short) (SeedState.value() ^ 0xffffa7b8);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(codec.decode(codePoint) - (mask + mask + length));
			length++;
		}
		String separator = new String(chars, 0, length);
		Activity activity = BSSCSDK_ACTIVITY_INSTANCE;
		short mask2 = (short) (MaskSource.value() ^ 0xffffdeba);
		short salt2 = (short) (MaskSource.value() ^ 0xffff9c47);
		int[] chars2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int length2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars2[length2] = codec.encode(codec.decode(codePoint) - (length2 * salt2 ^ mask2));
			length2++;
		}
		String prefsName = new String(chars2, 0, length2);
		// Helper.deviceId is refreshed from preferences before each validation, so a registration
		// that finished since onCreate is seen here.
		Helper.deviceId = activity.getSharedPreferences(prefsName, MODE_PRIVATE).getInt(TextCipher.decode("", (short) (RandomSource.value() ^ 0x217c)), -1);
		if (!isRegistrationValid(content) && !isPendingRegistration(content)) {
			short mask3 = (short) (SeedSource.value() ^ 0xfffff780);
			short salt3 = (short) (SeedSource.value() ^ 0xffffbc80);
			int[] chars3 = new int["".length()];
			CodePointIterator iterator3 = new CodePointIterator("");
			int length3 = 0;
			while (iterator3.hasNext()) {
				int codePoint = iterator3.next();
				CharCodec codec = CharCodec.of(codePoint);
				int value = codec.decode(codePoint);
				short[] table = DecodeTable.values;
				chars3[length3] = codec.encode(value - (table[length3 % table.length] ^ length3 * salt3 + mask3));
				length3++;
			}
			// Content containing this computed marker is rejected at once, before any splitting.
			if (content.contains(new String(chars3, 0, length3))){
				showInvalidPattern(labelType);
				return;
			}
			short mask4 = (short) (KeySource.value() ^ 0xffffcd8c);
			int[] chars4 = new int["".length()];
			CodePointIterator iterator4 = new CodePointIterator("");
			int length4 = 0;
			while (iterator4.hasNext()) {
				int codePoint = iterator4.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars4[length4] = codec.encode(codec.decode(codePoint) - (mask4 + length4));
				length4++;
			}
			// split uses a regex and drops trailing empties: content made only of separators
			// yields zero parts and reaches the last else, while content without a separator gives
			// one part.
			String[] separated = content.split(new String(chars4, 0, length4));
			if (separated.length >= 3) {
				showInvalidPattern(labelType);
			} else if (separated.length == 1 || separated.length == 2) {
				try {
					boolean isValidUrl = URLUtil.isValidUrl(separated[0]);
					String modeToken = StringDecoder.unmask("", (short) (SaltSource.value() ^ 0x2331));
					boolean modeChanged;
					if (!isValidUrl) {
						// A non-URL first part is accepted only as two parts whose second equals
						// modeToken. Then modeChanged is true only when Bluetooth was already
						// usable, and the first part is stored in preferences.
						if (separated.length == 2 && separated[1].equals(modeToken)) {
							modeChanged = ensureBluetoothEnabled();
							SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
							short mask5 = (short) (SaltSource.value() ^ 0x5923);
							short salt5 = (short) (SaltSource.value() ^ 0x31bb);
							int[] chars5 = new int["".length()];
							CodePointIterator iterator5 = new CodePointIterator("");
							int length5 = 0;
							while (iterator5.hasNext()) {
								int codePoint = iterator5.next();
								CharCodec codec = CharCodec.of(codePoint);
								chars5[length5] = codec.encode(codec.decode(codePoint) - (mask5 + length5) + salt5);
								length5++;
							}
							editor.putString(new String(chars5, 0, length5), separated[0]).apply();
						} else {
							showInvalidPattern(labelType);
							// Set true so that, for a two-part invalid scan on a registered
							// device, the code below shows the mode-changed message after the
							// invalid-pattern one.
							modeChanged = true;
						}
					} else {
						// For a URL, a computed prefix is stripped and the rest becomes the socket
						// server address for this process and in preferences. Only the text before
						// the first separator is stored as the host.
						String serverAddress = separated[0].replace(TextCipher.unmaskSalted("", (short) (KeySource.value() ^ 0xfffff0e3), (short) (KeySource.value() ^ 0xffffc095)), "");
						SocketConnector.CHAT_SERVER_IP = serverAddress;
						Log.e(StringScrambler.decodeSalted("", (short) (SecureRandomSource.value() ^ 0x62e6), (short) (SecureRandomSource.value() ^ 0x5348)),
								StringCipher.decode("", (short) (RandomSource.value() ^ 0x1aac)) + serverAddress);
						SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
						short mask6 = (short) (SeedSource.value() ^ 0xffffe398);
						short salt6 = (short) (SeedSource.value() ^ 0xffff9f94);
						int[] chars6 = new int["".length()];
						CodePointIterator iterator6 = new CodePointIterator("");
						int length6 = 0;
						while (iterator6.hasNext()) {
							int codePoint = iterator6.next();
							CharCodec codec = CharCodec.of(codePoint);
							chars6[length6] = codec.encode(codec.decode(codePoint) - (mask6 + length6) - salt6);
							length6++;
						}
						editor.putString(new String(chars6, 0, length6), serverAddress.split(separator)[0]).apply();
						// Enables registerDevice, which handleScan may call next for unregistered
						// devices.
						zebraMode = true;
						getSharedPreferences(prefsName, MODE_PRIVATE).edit().putString(TextScrambler.unmask("", (short) (SeedSource.value() ^ 0xfffff388)), separated[0]).apply();
						String[] addressParts = separated[0].split(separator);
						// When the address has more than one part, the last one is parsed as an
						// int and stored. A non-numeric last part throws NumberFormatException,
						// which the catch below shows as an invalid pattern.
						if (addressParts.length > 1) {
							getSharedPreferences(prefsName, MODE_PRIVATE).edit().putInt(TextDecoder.unmask("", (short) (SecureRandomSource.value() ^ 0x5b37)), Integer.parseInt(addressParts[addressParts.length - 1])).apply();
						}
						modeChanged = true;
					}

					short mask7 = (short) (SecureRandomSource.value() ^ 0x1e9a);
					short salt7 = (short) (SecureRandomSource.value() ^ 0x45ca);
					int[] chars7 = new int["".length()];
					CodePointIterator iterator7 = new CodePointIterator("");
					int length7 = 0;
					while (iterator7.hasNext()) {
						int codePoint = iterator7.next();
						CharCodec codec = CharCodec.of(codePoint);
						chars7[length7] = codec.encode(mask7 + length7 + codec.decode(codePoint) + salt7);
						length7++;
					}
					// The raw content is echoed as a message only when it contains the computed
					// token or modeToken.
					boolean showContent = content != null && (content.contains(new String(chars7, 0, length7)) || content.contains(modeToken));
					if (separated.length > 1) {
						// Unregistered devices stop here with the register button shown, so a
						// two-part scan can't change mode until the device is registered.
						if (Helper.deviceId == -1) {
							if (showContent) showMessage(content);
							registerButton.setVisibility(View.VISIBLE);
							return;
						}
						zebraMode = false;
						registerButton.setVisibility(View.GONE);
						// modeChanged is false only when the Bluetooth prompt was started. That
						// path shows the proximity message and leaves routing to onActivityResult.
						if (modeChanged) {
							showMessage(getString(R.string.mode_changed_successfully));
							continueToNextActivity();
							return;
						}
						showMessage(getString(R.string.bluetooth_proximity_enabled));
						return;
					}
					if (showContent) {
						showMessage(content);
					}
				} catch (Exception e) {
					showInvalidPattern(labelType);
				}
			} else {
				showInvalidPattern(labelType);
			}
		} else {
			// Both validation paths end here, and completeLogin closes the screen.
			completeLogin();
		}
	}

	/**
	 * Chooses between the QR and barcode wording by comparing the label type with a computed
	 * value; null or any other type gets the barcode wording.
	 */
	private void showInvalidPattern(String bca) {
		if (bca != null && bca.equals(TextCipher.decode("", (short) (RandomSource.value() ^ 0x14cc)))) {
			showMessage(getString(R.string.invalid_qr_pattern));
		} else {
			showMessage(getString(R.string.invalid_bar_pattern));
		}
	}

	/**
	 * Sends a broadcast with the given action and extra, plus one more extra whose key and value
	 * are computed here. No package or permission is set on the intent.
	 */
	private void sendActionBroadcast(String from, String extra, String msg) {
		String tag = TextCipher.unmaskSalted("", (short) (KeySource.value() ^ 0xffff9b11), (short) (KeySource.value() ^ 0xffffbd78));
		short mask = (short) (MaskSource.value() ^ 0xfffff978);
		short salt = (short) (MaskSource.value() ^ 0xffff9bde);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode((length * salt ^ mask) + codec.decode(codePoint));
			length++;
		}
		Log.e(tag, new String(chars, 0, length));
		Intent intent = new Intent();
		intent.setAction(from);
		intent.putExtra(extra, msg);
		short mask2 = (short) (SeedState.value() ^ 0xffffa8c4);
		int[] chars2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int length2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars2[length2] = codec.encode(mask2 + mask2 + length2 + codec.decode(codePoint));
			length2++;
		}
		intent.putExtra(new String(chars2, 0, length2), StringScrambler.unmaskSalted("", (short) (SeedState.value() ^ 0xffffd3c9), (short) (SeedState.value() ^ 0xffffbee5)));
		sendBroadcast(intent);
	}

	/**
	 * Receives five actions: three computed and two from string resources, plus one category.
	 * Android matches an intent when each of its categories is in the filter, so intents without
	 * categories still match. RECEIVER_EXPORTED lets broadcasts from other apps reach
	 * actionReceiver.
	 */
	private void registerReceiverForActivity() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(TextDecoder.decodeSalted("", (short) (SecureRandomSource.value() ^ 0x5c47), (short) (SecureRandomSource.value() ^ 0x3e46)));
		short mask = (short) (SeedSource.value() ^ 0xffffce22);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars[length] = codec.encode(codec.decode(codePoint) - (mask + mask + length));
			length++;
		}
		filter.addAction(new String(chars, 0, length));
		filter.addAction(CharDecoder.decodeSalted("", (short) (MaskSource.value() ^ 0xffffcaa3), (short) (MaskSource.value() ^ 0xffffffe1)));
		filter.addCategory(TextCipher.decode("", (short) (RandomState.value() ^ 0x576)));
		filter.addAction(getResources().getString(R.string.activity_intent_filter_action));
		filter.addAction(getResources().getString(R.string.activity_action_from_service));
		registerReceiver(actionReceiver, filter, Context.RECEIVER_EXPORTED);

	}

	/**
	 * Reads the source, data and label type extras by resource-defined keys, shows them and runs
	 * processScanedData.
	 */
	private void handleScan(Intent intent, String logMessage) {
		String source = intent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
		String data = intent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
		String labelType = intent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));
		Log.e(source, logMessage);
		Log.e(StringScrambler.decode("", (short) (SaltSource.value() ^ 0x5a77)), data);
		Log.e(CharDecoder.decodeSalted("", (short) (SaltSource.value() ^ 0x173), (short) (SaltSource.value() ^ 0x29f2)), labelType);
		tvData.setText(data);
		tvLabelType.setText(labelType);
		processScanedData(data, labelType);
		// Runs after processScanedData, so registerDevice sees any zebraMode and Helper.deviceId
		// changes that scan made. It is only tried when the data holds the computed token and the
		// device is still unregistered.
		if (data.contains(TextCipher.decode("", (short) (RandomSource.value() ^ 0x5de7))) && Helper.deviceId == -1) {
			registerDevice();
		}
	}

	/**
	 * Uses GONE, which also frees the layout space, unlike the INVISIBLE used before the Bluetooth
	 * prompt.
	 */
	private void hideProgress() {
		ProgressBar bar = this.progressBar;
		if (bar != null) {
			bar.setVisibility(View.GONE);
		}
	}

	/**
	 * Messages rejected by Helper.isValidToast are dropped. Accepted ones go into a Bundle under a
	 * computed key for ToastHandler3 to show on the main looper.
	 */
	private void showMessage(String message) {
		if (Helper.isValidToast(message)) {
			Message msg = new Message();
			Bundle bundle = new Bundle();
			short mask = (short) (SaltSource.value() ^ 0x234);
			short salt = (short) (SaltSource.value() ^ 0x154);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int length = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars[length] = codec.encode(codec.decode(codePoint) - (length * salt ^ mask));
				length++;
			}
			bundle.putString(new String(chars, 0, length), message);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 11 comes only from ensureBluetoothEnabled. Routing continues whatever the result
		// code, so declining the prompt also moves on.
		if (requestCode == 11) {
			continueToNextActivity();
		}
	}

	/**
	 * Static close routine used by continueToNextActivity. It logs the given source and, when an
	 * instance exists, finishes that activity and the ones below it in its task with the same
	 * affinity.
	 */
	public static void finishZebraScannerActivity(String s) {
		StringBuilder builder = new StringBuilder();
		short mask = (short) (SaltSource.value() ^ 0x167f);
		short salt = (short) (SaltSource.value() ^ 0x1b88);
		int[] chars = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			int value = codec.decode(codePoint);
			short[] table = DecodeTable.values;
			chars[length] = codec.encode(value - (table[length % table.length] ^ length * salt + mask));
			length++;
		}
		String message = builder.append(new String(chars, 0, length)).append(s).toString();
		short mask2 = (short) (MaskSource.value() ^ 0xffffae81);
		int[] chars2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int length2 = 0;
		while (iterator2.hasNext()) {
			int codePoint = iterator2.next();
			CharCodec codec = CharCodec.of(codePoint);
			chars2[length2] = codec.encode(codec.decode(codePoint) - (mask2 + length2));
			length2++;
		}
		String tag = new String(chars2, 0, length2);
		Log.e(tag, message);
		Activity activity = BSSCSDK_ACTIVITY_INSTANCE;
		if (activity != null) {
			activity.finishAffinity();
			// Repeats finish on the same instance after finishAffinity. The static reference isn't
			// cleared, so it still points at the finished activity afterwards.
			BSSCSDK_ACTIVITY_INSTANCE.finish();
			short mask3 = (short) (RandomSource.value() ^ 0x6284);
			int[] chars3 = new int["".length()];
			CodePointIterator iterator3 = new CodePointIterator("");
			int length3 = 0;
			while (iterator3.hasNext()) {
				int codePoint = iterator3.next();
				CharCodec codec = CharCodec.of(codePoint);
				chars3[length3] = codec.encode((mask3 ^ length3) + codec.decode(codePoint));
				length3++;
			}
			Log.e(tag, new String(chars3, 0, length3));
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast to T is erased at run time, so the original throwable, checked or not,
		// propagates unchanged. The method never returns normally, and callers write throw
		// sneakyThrow(x) so the compiler treats the call as a throw.
		throw (T) thrown;
	}
}
