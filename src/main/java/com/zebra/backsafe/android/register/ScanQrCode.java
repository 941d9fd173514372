package com.zebra.backsafe.android.register;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.zebra.ams.device.R;

import app.core.BarcodeReader;
import app.core.BinaryBitmap;
import app.core.DataPacket;
import app.core.DecodeHintType;
import app.core.LockBroadcastReceiver;
import app.core.PixelLuminanceSource;
import app.core.ScanResultHandler2;
import app.core.ThresholdBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * The camera scan: reads a QR code from a frame of the camera with the app's barcode reader and gives its text back
 * as the screen's result. The camera is a device: its frames come in through {@link #onFrame(Bitmap)} (under
 * Robolectric a test hands in a bitmap).
 */
public class ScanQrCode extends AppCompatActivity {

	/** The extra of the result intent that holds the text of the QR code. */
	public static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

	/**
	 * The hidden names that this screen shares with the rest of the app: the lock actions that
	 * {@link LockBroadcastReceiver} answers, and the bundle key of {@link ScanResultHandler2}'s messages. They are
	 * blank in this source.
	 */
	public static final String LOCK_ACTION = "";
	public static final String MESSAGE_KEY = "";

	public static Activity scanActivity;

	public final BarcodeReader reader = new BarcodeReader();
	/** The reader reads the bytes of a QR code as UTF-8 text. */
	public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
	public final Handler handler = new ScanResultHandler2(this, Looper.getMainLooper());
	public final BroadcastReceiver lockReceiver = new LockBroadcastReceiver(this);

	public static void finishScanActivity() {
		Activity activity = scanActivity;
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_qr_code);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		scanActivity = this;
		registerReceiver(lockReceiver, new IntentFilter(LOCK_ACTION), Context.RECEIVER_EXPORTED);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(lockReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.removeCallbacksAndMessages(null);
		if (scanActivity == this) {
			scanActivity = null;
		}
	}

	/**
	 * Takes one frame of the camera: when it holds a QR code, its text becomes the result and the screen closes;
	 * otherwise the screen says that it found none and waits for the next frame.
	 */
	public boolean onFrame(Bitmap frame) {
		String text = decodeFrame(frame);
		if (text == null) {
			showMessage(getString(R.string.no_qr_code_found));
			return false;
		}
		Intent result = new Intent();
		result.putExtra(EXTRA_SCAN_RESULT, text);
		setResult(RESULT_OK, result);
		finish();
		return true;
	}

	/**
	 * The text of the QR code in the frame, or null when the reader finds none.
	 */
	public String decodeFrame(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap image = new BinaryBitmap(new ThresholdBinarizer(new PixelLuminanceSource(width, height, pixels)));
		try {
			DataPacket result = reader.getPrimitiveWithConfig(image, hints);
			return result.getLabel();
		} catch (Exception e) {
			Log.e(getLocalClassName(), String.valueOf(e));
			return null;
		} finally {
			reader.reset();
		}
	}

	private void showMessage(String message) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString(MESSAGE_KEY, message);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
