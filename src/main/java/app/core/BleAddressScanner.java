/*
 * Finds which of two Bluetooth LE addresses is advertising: the given board address or a variant
 * of it. resolve builds the variant from the first 15 characters and a formatted tail, then starts
 * a low-latency scan with this object as the callback. It then blocks on lock until found is set.
 * onScanResult runs on the scanner's callback thread; it records the first address seen that
 * equals either candidate and wakes the waiting thread. The static accessors expose lock, found
 * and matchedAddress to other classes.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

/**
 * Scans BLE advertisements until a device with the given address, or with its derived
 * variant address, shows up.
 */
public class BleAddressScanner extends ScanCallback implements AddressResolver
{
	public final Object lock = new Object();
	public String targetAddress;
	public String foundAddress;
	public String matchedAddress;
	public boolean found;


	public BleAddressScanner()
	{
	}


	public static String setMatchedAddress(BleAddressScanner scanner, String address)
	{
		scanner.matchedAddress = address;
		return address;
	}


	public static Object getLock(BleAddressScanner scanner)
	{
		return scanner.lock;
	}


	public static boolean isFound(BleAddressScanner scanner)
	{
		return scanner.found;
	}


	public static boolean setFound(BleAddressScanner scanner, boolean found)
	{
		scanner.found = found;
		return found;
	}


	@Override
	public String resolve(String boardAddress)
	{
		// The address must have at least 15 characters, and the tail after them must parse as hex;
		// for "AA:BB:CC:DD:EE:FF" the base is "AA:BB:CC:DD:EE:" and the check 0xFF + 1 masked to
		// 0xff gives 0.
		String base = boardAddress.substring(0, 15);
		String check = boardAddress.substring(15);
		short key = (short) (KeySource.key() ^ 0xffff864c);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext())
		{
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			short[] table = DecodeTable.table;
			codes[i] = codec.fromCode((table[i % table.length] ^ key + key + i) + code);
			i++;
		}
		// The variant address keeps the prefix; its last part comes from the original last byte plus one.
		String str = String.format(new String(codes, 0, i),
				Integer.valueOf(Integer.valueOf(check, 16).intValue() + 1 & 0xff));
		// All four fields are reset before scanning, so a found flag left by an earlier call
		// cannot end this wait at once.
		targetAddress = base + str;
		foundAddress = boardAddress;
		matchedAddress = null;
		found = false;

		Thread watcherThread = new Thread(new ScanWatcher(this),
				CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x655e)));
		watcherThread.start();

		BluetoothLeScanner bleScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
		bleScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this);
		try {
			synchronized (lock)
			{
				// The loop re-checks found after each wake-up; an interrupt ends the wait, and
				// matchedAddress may then still be null.
				while (!found)
					lock.wait();
			}
		}
		catch (InterruptedException e) {
		}
		bleScanner.stopScan(this);
		return matchedAddress;
	}


	@Override
	public void onScanResult(int callbackType, ScanResult result)
	{
		String address = result.getDevice().getAddress();
		// The fields are written before notifyAll, so the woken thread in resolve returns the
		// address that matched.
		if (foundAddress.equals(address) || targetAddress.equals(address))
		{
			matchedAddress = address;
			found = true;
			synchronized (lock)
			{
				lock.notifyAll();
			}
		}
	}

}
