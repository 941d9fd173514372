/*
 * Handles Bluetooth LE scan callbacks for a ForegroundService and writes the scan state back into
 * that service's fields. For each single result it reads an enable flag from shared preferences,
 * which defaults to true. When the flag is on, it marks the scan as started and compares the
 * device name with a stored serial. On a match it passes the result to the service's
 * ipAddressValidation and reloads kioskSocketIp. It keeps the result only when the service's found
 * serial equals a second stored serial and is not blank. When the flag is off, it clears the
 * started flag, the result and bleMeters. Batch results are only logged. Failures with code 2 are
 * retried up to three times by a delayed flush, stop and restart of the service's scan; any other
 * failure clears the started flag and the result.
 */
package app.core;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zebra.backsafe.android.service.ForegroundService;

import java.util.List;

public class BleScanCallback3 extends ScanCallback
{
    /**
     * The service whose bleScanStarted, bleScanResult, bleMeters, kioskSocketIp and retry counter
     * this callback reads and writes; each callback dereferences it without a null check.
     */
    public final ForegroundService service;

    public BleScanCallback3(ForegroundService service)
    {
        super();
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result)
    {
        // This reads the static ForegroundService.context, not the service field, so that static
        // must be set before the first result arrives.
        Context context = ForegroundService.context;
        // This preferences name is decoded once and reused for every preference read in this
        // method, including the service's own lookup further down.
        String prefsName = CryptoUtil2.decodeOffsetString("", (short) (SeedState.getSeed() ^ 0xffffc46d), (short) (SeedState.getSeed() ^ 0xffffa26a));
        // Mode 0 is Context.MODE_PRIVATE; because the default is true, a missing key counts as
        // scanning enabled.
        boolean bleScanEnabled = context.getSharedPreferences(prefsName, 0).getBoolean(TextTools.decodeKeyed("", (short) (RandomState.getSeed() ^ 0x1f21)), true);
        String settingsDebugString = CryptoUtil.decode("", (short) (KeyProviderB.getKey() ^ 0xffffd80c), (short) (KeyProviderB.getKey() ^ 0xffffb564)) + bleScanEnabled;
        // Decode the log tag
        short tagKey = (short) (SaltSource.getSalt() ^ 0x4bd6);
        // The array is sized by the source's UTF-16 length, which is never smaller than its code
        // point count, so tagLength cannot run past it. Each code point is mapped to an index,
        // shifted by the key XORed with its position, and mapped back.
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext())
        {
            int codePoint = tagIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            tagChars[tagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (tagKey ^ tagLength));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        // Every message in this class goes through Log.e, whatever its severity.
        Log.e(tag, settingsDebugString);
        if (bleScanEnabled)
        {
            // This is set before the name checks, so a scan counts as started even when the device
            // is unnamed or does not match.
            service.bleScanStarted = true;
            // Both serials default to "" when unstored. An unset kiosk serial therefore matches
            // only a device whose name is itself "".
            String kioskModelSerial = ForegroundService.context.getSharedPreferences(prefsName, 0).getString(ReflectionUtil.decryptString("", (short) (KeyProviderI.getKey() ^ 0xffffb37b), (short) (KeyProviderI.getKey() ^ 0xffff9e8e)), "");
            String tagModelSerial = ForegroundService.context.getSharedPreferences(prefsName, 0).getString(Utils2.decodeShifted("", (short) (KeyProviderB.getKey() ^ 0xfffff229)), "");
            // getName() returns null for devices that have no name available; that case only logs
            // and leaves the service state unchanged.
            if (result.getDevice().getName() != null)
            {
                // The match is exact and case-sensitive, against the name read a second time from
                // the same device.
                if (result.getDevice().getName().equals(kioskModelSerial))
                {
                    service.ipAddressValidation(result);
                    // This is read after ipAddressValidation returns, so kioskSocketIp holds the
                    // preference value as it stands after that call.
                    service.kioskSocketIp = service.getSharedPreferences(prefsName, 0).getString(AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xffffae2b)), "");
                    StringBuilder message = new StringBuilder()
                            .append(CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xffff8d5e), (short) (KeySource.key() ^ 0xffffe1af)))
                            .append(service.foundKioskModelSerial);
                    // The separator is built once here and appended three times below, between the
                    // found serial, the label and the tag serial.
                    short separatorKey = (short) (RandomState.getSeed() ^ 0x2b0f);
                    short separatorStep = (short) (RandomState.getSeed() ^ 0x40e3);
                    int[] separatorChars = new int["".length()];
                    CodePointIterator separatorIterator = new CodePointIterator("");
                    int separatorLength = 0;
                    while (separatorIterator.hasNext())
                    {
                        int codePoint = separatorIterator.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        separatorChars[separatorLength] = mapper.fromIndex((separatorLength * separatorStep ^ separatorKey) + mapper.toIndex(codePoint));
                        separatorLength++;
                    }
                    String separator = new String(separatorChars, 0, separatorLength);
                    message.append(separator);
                    short labelKey = (short) (SecureRandomSource.getSeedInt() ^ 0x1bef);
                    int[] labelChars = new int["".length()];
                    CodePointIterator labelIterator = new CodePointIterator("");
                    int labelLength = 0;
                    while (labelIterator.hasNext())
                    {
                        int codePoint = labelIterator.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // The label character shift is twice the key plus the position, added to
                        // the code point's index.
                        labelChars[labelLength] = mapper.fromIndex(labelKey + labelKey + labelLength + mapper.toIndex(codePoint));
                        labelLength++;
                    }
                    String label = new String(labelChars, 0, labelLength);
                    Log.e(tag, message.append(label).append(separator).append(tagModelSerial).toString());
                    // The non-blank check stops two unset values from counting as a match: with
                    // both serials "", equals is true but the second test fails, so nothing is
                    // stored.
                    if (service.foundKioskModelSerial.equals(tagModelSerial) && !service.foundKioskModelSerial.equals(""))
                    {
                        StringBuilder matchMessage = new StringBuilder();
                        short matchKey = (short) (SaltSource.getSalt() ^ 0x53e3);
                        short matchOffset = (short) (SaltSource.getSalt() ^ 0x6275);
                        int[] matchChars = new int["".length()];
                        CodePointIterator matchIterator = new CodePointIterator("");
                        int matchLength = 0;
                        while (matchIterator.hasNext())
                        {
                            int codePoint = matchIterator.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            matchChars[matchLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (matchKey + matchLength) - matchOffset);
                            matchLength++;
                        }
                        Log.e(tag,
                                matchMessage.append(new String(matchChars, 0, matchLength)).append(result.getDevice().getName())
                                        .append(Utils2.decodeValue("", (short) (SeedState.getSeed() ^ 0xffffabcf)))
                                        .append(service.foundKioskModelSerial).append(separator).append(label)
                                        .append(separator).append(tagModelSerial).toString());
                        // This is the only place a result is stored; when there is no match,
                        // bleScanResult keeps whatever value it held before.
                        service.bleScanResult = result;
                    }
                }
            }
            else
            {
                short unnamedKey = (short) (KeySource.key() ^ 0xffffff77);
                int[] unnamedChars = new int["".length()];
                CodePointIterator unnamedIterator = new CodePointIterator("");
                int unnamedLength = 0;
                while (unnamedIterator.hasNext())
                {
                    int codePoint = unnamedIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int index = mapper.toIndex(codePoint);
                    short[] keys = KeyTable.keys;
                    // Since + binds tighter than ^, the shift is keys[i % length] ^ (unnamedKey +
                    // i). The key table is cycled by position, so entry 0 is reused at position
                    // keys.length.
                    unnamedChars[unnamedLength] = mapper.fromIndex(index - (keys[unnamedLength % keys.length] ^ unnamedKey + unnamedLength));
                    unnamedLength++;
                }
                Log.e(tag, new String(unnamedChars, 0, unnamedLength));
            }
        }
        else
        {
            // The disabled path also zeroes bleMeters, which the failure path below leaves
            // untouched.
            service.bleScanStarted = false;
            service.bleScanResult = null;
            service.bleMeters = 0;
            short disabledKey = (short) (SecureRandomSource.getSeedInt() ^ 0x4ba1);
            short disabledOffset = (short) (SecureRandomSource.getSeedInt() ^ 0x6b05);
            int[] disabledChars = new int["".length()];
            CodePointIterator disabledIterator = new CodePointIterator("");
            int disabledLength = 0;
            while (disabledIterator.hasNext())
            {
                int codePoint = disabledIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                disabledChars[disabledLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (disabledKey + disabledLength) + disabledOffset);
                disabledLength++;
            }
            Log.e(tag, new String(disabledChars, 0, disabledLength));
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results)
    {
        // Batch delivery only logs each device; it never updates the service's scan state.
        for (ScanResult result : results)
        {
            String message = TextTools.decodeKeyedPair("", (short) (RandomState.getSeed() ^ 0x5773), (short) (RandomState.getSeed() ^ 0x467e)) + result.getDevice();
            short tagKey = (short) (KeySource.key() ^ 0xffffe009);
            int[] tagChars = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagLength = 0;
            while (tagIterator.hasNext())
            {
                int codePoint = tagIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // The tag shift is three times tagKey plus the position, subtracted from each
                // index. The tag is rebuilt for every result in the loop.
                tagChars[tagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (tagKey + tagKey + tagKey + tagLength));
                tagLength++;
            }
            Log.e(new String(tagChars, 0, tagLength), message);
        }
    }

    @Override
    public void onScanFailed(int errorCode)
    {
        StringBuilder failureMessage = new StringBuilder();
        short failureKey = (short) (KeyProviderB.getKey() ^ 0xffffa621);
        int[] failureChars = new int["".length()];
        CodePointIterator failureIterator = new CodePointIterator("");
        int failureLength = 0;
        while (failureIterator.hasNext())
        {
            int codePoint = failureIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] keys = KeyTable.keys;
            failureChars[failureLength] = mapper.fromIndex(index - (keys[failureLength % keys.length] ^ failureKey + failureLength));
            failureLength++;
        }
        String failureText = failureMessage.append(new String(failureChars, 0, failureLength)).append(errorCode).toString();
        short firstTagKey = (short) (SecureRandomSource.getSeedInt() ^ 0x6ee3);
        short firstTagOffset = (short) (SecureRandomSource.getSeedInt() ^ 0x581c);
        int[] firstTagChars = new int["".length()];
        CodePointIterator firstTagIterator = new CodePointIterator("");
        int firstTagLength = 0;
        while (firstTagIterator.hasNext())
        {
            int codePoint = firstTagIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            firstTagChars[firstTagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (firstTagKey + firstTagLength) + firstTagOffset);
            firstTagLength++;
        }
        // This failure line is logged for every error code, before the retry decision is made.
        Log.e(new String(firstTagChars, 0, firstTagLength), failureText);
        short tagKey = (short) (OffsetSource.getOffset() ^ 0xf39);
        short tagOffset = (short) (OffsetSource.getOffset() ^ 0x2942);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext())
        {
            int codePoint = tagIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            tagChars[tagLength] = mapper.fromIndex(tagKey + tagLength + mapper.toIndex(codePoint) + tagOffset);
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);

        // Code 2 is ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED. The counter is
        // tested before it is incremented, so counts 0, 1 and 2 allow retries. Nothing in this
        // class ever resets it.
        if (errorCode == 2 && service.scanFailureRetryCount < 3)  // retry 3 times only every 5 seconds
        {
            // The count rises at once rather than when the delayed task runs, so a failure that
            // arrives during the wait already sees the higher count.
            service.scanFailureRetryCount += 1;

            StringBuilder retryMessage = new StringBuilder();
            short retryKey = (short) (KeyProviderI.getKey() ^ 0xfffffa8e);
            int[] retryChars = new int["".length()];
            CodePointIterator retryIterator = new CodePointIterator("");
            int retryLength = 0;
            while (retryIterator.hasNext())
            {
                int codePoint = retryIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int index = mapper.toIndex(codePoint);
                short[] keys = KeyTable.keys;
                // Precedence makes this keys[i % length] ^ (2 * retryKey + i), added to the index.
                retryChars[retryLength] = mapper.fromIndex((keys[retryLength % keys.length] ^ retryKey + retryKey + retryLength) + index);
                retryLength++;
            }
            Log.e(tag, retryMessage.append(new String(retryChars, 0, retryLength)).append(service.scanFailureRetryCount)
                    .append(CryptoUtil2.decodeShiftString("", (short) (KeySource.key() ^ 0xffffc328))).toString());
            // Posting to the main looper runs the restart on the main thread, whatever thread
            // delivered the failure.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                // Pending batched results are flushed for the service's stored scanCallback before
                // the stop, so they are delivered ahead of the restart.
                service.bluetoothLeScanner.flushPendingScanResults(service.scanCallback);
                service.bleStopScan();
                service.bleStartScan();
            }, 5000);
        }
        else
        {
            // Giving up clears the started flag and the result; bleMeters keeps its last value.
            service.bleScanStarted = false;
            service.bleScanResult = null;
            StringBuilder stopMessage = new StringBuilder();
            short stopKey = (short) (SeedState.getSeed() ^ 0xffff9503);
            int[] stopChars = new int["".length()];
            CodePointIterator stopIterator = new CodePointIterator("");
            int stopLength = 0;
            while (stopIterator.hasNext())
            {
                int codePoint = stopIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                stopChars[stopLength] = mapper.fromIndex(stopKey + stopKey + stopKey + stopLength + mapper.toIndex(codePoint));
                stopLength++;
            }
            Log.e(tag, stopMessage.append(new String(stopChars, 0, stopLength)).append(errorCode).toString());
        }
    }
}
