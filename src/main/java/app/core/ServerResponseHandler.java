/*
 * Turns each server message into stored settings, login state and service events on the device.
 * handleServerMessage checks two appended markers, parses the rest as JSON into a dtoResponse with
 * Gson and saves settings. It then routes to one handler chosen by the request name in
 * Helper.currentMethod, and to further handlers chosen by markers in the reply text. The handlers
 * share state kept outside this class: Helper's static flags, ForegroundService's serial and
 * pending-request fields, the StoreHub default store and SharedPreferences reached through the
 * context. handleMissingResponse is a second public entry that replays a stored pin result or
 * restores logged-in state.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.Lock.UserSwapLockActivity;
import com.zebra.backsafe.android.dto.DeviceInternalUser;
import com.zebra.backsafe.android.dto.dtoLockPin;
import com.zebra.backsafe.android.dto.dtoRegisterDevice;
import com.zebra.backsafe.android.dto.dtoResponse;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Holds only a log tag and a Context. A few methods guard with context != null, but
 * onLogoutResponse, onDeviceLoggedIn, onLockResponse, onSwapResponse, completeLogin,
 * restoreLoggedInState, updateAlarmState and resetDeviceId call getSharedPreferences on it
 * directly. The handler must therefore be built with a real context before any message arrives.
 * Keys, markers and log labels are rebuilt at run time by loops that shift the code points of
 * string literals, each with its own key formula.
 */
public class ServerResponseHandler {

    /**
     * The three constants are final and are assigned only in the static block below, which runs
     * once when the class is initialised. Each is built with its own key formula, so changing one
     * formula changes only that constant.
     */
    public static final String FIRST_TEXT;
    public static final String SECOND_TEXT;
    public static final String THIRD_TEXT;

    /**
     * Log tag shared by most Log.e calls here; completeLogin, restoreLoggedInState and
     * saveDeviceRegistration build separate tags for some lines. It is also passed as the event
     * value to Helper.sendEventToService in many places, so changing it changes those event
     * payloads as well as the log output. The key is the seed value XORed with a constant and cut
     * to 16 bits by the short cast.
     */
    public String logTag = TextTools.decodeXorText("", (short) (SeedState.getSeed() ^ 0x7ac8));
    /**
     * Context for every SharedPreferences access and for sendBroadcast. It is public and not
     * final, so replacing it affects every later call on this instance.
     */
    public Context context;

    static {
        // The key is the salt value XORed with one constant; the three int literals form a
        // constant expression that folds into a single value. The (short) cast keeps only the low
        // 16 bits, so for instance 0x12345 becomes 0x2345, and Java sign-extends the short back to
        // int wherever the key is added, so 0xFFFF acts as -1.
        short key = (short) (SaltState.getSalt() ^ (0x20f1cbda ^ 0x173a4fa0 ^ 0xc8347f5d));
        // The array is sized by the literal's char count. If a reader step consumes a surrogate
        // pair, fewer slots are filled than the array holds; new String(codes, 0, n) below uses
        // only the first n slots, so the unused tail never reaches the result.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        // Each step maps the value from the reader through the CharCodec chosen for it, adds key
        // plus the position n, and maps back with fromValue. Because n is part of the sum, equal
        // input characters at positions 0 and 1 land one unit apart. The other blocks in this
        // class follow the same loop shape with a different formula.
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(key + n + codec.toValue(cp));
            n++;
        }
        // The int[] String constructor treats its entries as code points and throws
        // IllegalArgumentException if any of the first n is not a valid code point, so every key
        // formula has to keep its outputs inside the Unicode range or class initialisation fails.
        FIRST_TEXT = new String(codes, 0, n);
        // Here key1 appears three times in the sum, so each position moves by 3 * key1 + n1. The
        // sum is computed in int, so 3 * key1 can leave the short range without wrapping before
        // fromValue receives it; for a key of -1 the move at position 2 is -3 + 2 = -1.
        short key1 = (short) (MaskState.getMask() ^ (0x610d9391 ^ 0x8b1b778 ^ 0x69bc3798));
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes1[n1] = codec.fromValue(key1 + key1 + key1 + n1 + codec.toValue(cp));
            n1++;
        }
        SECOND_TEXT = new String(codes1, 0, n1);
        // The third constant needs two keys from the same offset value, one of them through
        // shiftKey, itself the shift value XORed with a constant. The loop adds key2 and subtracts
        // key3, so the net move per position is key2 - key3 + n2; changing either constant shifts
        // every character of THIRD_TEXT.
        int shiftKey = ShiftState.getShift() ^ 0x6362e062;
        short key2 = (short) (OffsetState.getOffset() ^ (0x5161b51f ^ 0xae9e5f3a));
        short key3 = (short) (OffsetState.getOffset() ^ shiftKey);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasMore()) {
            int cp = reader2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes2[n2] = codec.fromValue(key2 + n2 + codec.toValue(cp) - key3);
            n2++;
        }
        THIRD_TEXT = new String(codes2, 0, n2);
    }

    /**
     * Stores the context as given, without a null check; logTag has already been set by its field
     * initialiser when this body runs.
     */
    public ServerResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * Handles one message in a fixed order: the flag marker, the internal-user marker with its
     * early return, logging, JSON parsing, saving core version, shift duration and auto alarm, the
     * text-dependent work inside one try block, then clearing Helper.currentMethod and saving the
     * company id. message must be non-null because contains is called on it first. firstMarker is
     * built once here and reused by both marker tests further down.
     */
    public void handleServerMessage(String message) {
        // Java's + binds tighter than ^, so the table term is table[n % length] ^ (markerKey + n),
        // not (table[...] ^ markerKey) + n. The index cycles through KeyTable.VALUES: with a
        // four-entry table, position 5 reuses entry 1. That term is subtracted from each code
        // point value.
        short markerKey = (short) (OffsetState.getOffset() ^ 0xffffa630);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            codes[n] = codec.fromValue(value - (table[n % table.length] ^ markerKey + n));
            n++;
        }
        String firstMarker = new String(codes, 0, n);

        // This branch does not return. After storeFlagFromMessage runs, the same message continues
        // through the general parse below, so a message carrying both the flag marker and JSON
        // updates the flag and the parsed settings.
        if (message.contains(Helper.APPENDED_BT_STATUS)) {
            Log.e(logTag, StringCodec.unpackPair("", (short) (PadState.getPad() ^ 0x5c55), (short) (PadState.getPad() ^ 0x393b)) + message);
            storeFlagFromMessage(message);
        }

        // The internal-user marker takes priority over all later handling: users are stored and
        // the method returns before the general parse, so for these messages Helper.currentMethod
        // is not cleared and the company id is not saved.
        if (message.contains(Helper.APPENDED_DEVICE_INTERNAL_USER)) {
            short userKey = (short) (SaltState.getSalt() ^ 0xffff98db);
            short userKey2 = (short) (SaltState.getSalt() ^ 0xffffcc0a);
            int[] userCodes = new int["".length()];
            CodePointReader userReader = new CodePointReader("");
            int userCount = 0;
            while (userReader.hasMore()) {
                int cp = userReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                // Each position moves by userKey + userCount + userKey2; both keys come from the
                // same salt value with different constants, so together they act as one combined
                // offset.
                userCodes[userCount] = codec.fromValue(userKey + userCount + codec.toValue(cp) + userKey2);
                userCount++;
            }
            Log.e(logTag, new String(userCodes, 0, userCount) + message);
            // parseStrippedResponse removes every occurrence of the marker, since String.replace
            // replaces all literal matches, and parses what remains as JSON.
            storeDeviceInternalUsers(parseStrippedResponse(message));
            return;
        }

        // messageLabel and separator bracket the raw message in a single log line. The label
        // formula is (table[i] ^ (2 * labelKey + n1)) + value, again because + is applied before
        // ^.
        short labelKey = (short) (MaskState.getMask() ^ 0x7914);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            codes1[n1] = codec.fromValue((table[n1 % table.length] ^ labelKey + labelKey + n1) + value);
            n1++;
        }
        String messageLabel = new String(codes1, 0, n1);
        short separatorKey = (short) (MaskState.getMask() ^ 0x1cd);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasMore()) {
            int cp = reader2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes2[n2] = codec.fromValue(separatorKey + n2 + codec.toValue(cp));
            n2++;
        }
        String separator = new String(codes2, 0, n2);
        Log.e(logTag, messageLabel + message + separator);

        // methodLabelKey appears three times, so each position moves by 3 * key + n3. The label
        // prefixes Helper.currentMethod in the log, which records the request name this reply is
        // about to be matched against.
        short methodLabelKey = (short) (OffsetState.getOffset() ^ 0xffffc115);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasMore()) {
            int cp = reader3.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes3[n3] = codec.fromValue(methodLabelKey + methodLabelKey + methodLabelKey + n3 + codec.toValue(cp));
            n3++;
        }
        Log.e(logTag, new String(codes3, 0, n3) + Helper.currentMethod + separator);

        // parseResponse catches Gson exceptions and returns a new dtoResponse, so malformed JSON
        // still reaches the storage code below with a freshly constructed object instead of ending
        // the method.
        dtoResponse response = parseResponse(message);
        // Written only when present, so a reply without a core version leaves the previously
        // stored value in the store.
        if (response.getCoreVersion() != null) {
            StoreHub.getDefault().put(Helper.coreVersion, response.getCoreVersion());
        }
        String responseMessage = response.getMessage();
        // Despite its name, shiftStatus holds the shift duration. A duration of exactly 0 stores
        // false for autoAlarm whenever the reply has any autoAlarm value. Example: duration 0 with
        // autoAlarm true stores 0 and false; duration 8 with autoAlarm true stores 8 and true; no
        // duration takes the else branch, stores no duration and stores the reply's autoAlarm.
        Integer shiftStatus = response.getShiftDuration();
        String shiftDurationKey = TextCipher.revealPair("", (short) (OffsetState.getOffset() ^ 0xffffc3e8), (short) (OffsetState.getOffset() ^ 0xffffc12f));
        // The null check must come first, because shiftStatus == 0 unboxes the Integer and would
        // throw a NullPointerException for a reply without a duration.
        if (shiftStatus != null && shiftStatus == 0) {
            if (response.getShiftDuration() != null) {
                StoreHub.getDefault().put(shiftDurationKey, response.getShiftDuration());
            }
            if (response.getAutoAlarm() != null) {
                StoreHub.getDefault().put(Helper.autoAlarm, false);
            }
        } else {
            if (response.getShiftDuration() != null) {
                StoreHub.getDefault().put(shiftDurationKey, response.getShiftDuration());
            }
            if (response.getAutoAlarm() != null) {
                StoreHub.getDefault().put(Helper.autoAlarm, response.getAutoAlarm());
            }
        }
        // Logs the reply's raw autoAlarm and duration, not the values just stored, so with a zero
        // duration the log can show true while false was written.
        Log.e(logTag, response.getAutoAlarm() + TextTools.decodeXorText("", (short) (MaskState.getMask() ^ 0x4a9e)) + response.getShiftDuration());

        // Everything that depends on the message text runs only when the reply carries a message.
        // Exceptions thrown by any handler inside are printed and swallowed by the catch at the
        // end, so the cleanup after this block still runs when a handler throws.
        if (responseMessage != null) {
            try {
                // Two specific message values are replaced by other text before anything else
                // reads them, so the marker tests and handlers below see the replacement rather
                // than the server's wording. This formula subtracts (replaceKey ^ n4), with the
                // XOR grouped explicitly by parentheses.
                if (responseMessage.equals(PairDecoder.decodeWithPair("", (short) (NonceState.getNonce() ^ 0xffff8fa9), (short) (NonceState.getNonce() ^ 0xffffb88b)))) {
                    short replaceKey = (short) (MaskState.getMask() ^ 0x297c);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int n4 = 0;
                    while (reader4.hasMore()) {
                        int cp = reader4.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        codes4[n4] = codec.fromValue(codec.toValue(cp) - (replaceKey ^ n4));
                        n4++;
                    }
                    responseMessage = new String(codes4, 0, n4);
                } else if (responseMessage.equals(WordDecoder.restorePair("", (short) (PadState.getPad() ^ 0x1768), (short) (PadState.getPad() ^ 0x7ccd)))) {
                    short replaceKey = (short) (MaskState.getMask() ^ 0x65d8);
                    int[] codes4 = new int["".length()];
                    CodePointReader reader4 = new CodePointReader("");
                    int n4 = 0;
                    while (reader4.hasMore()) {
                        int cp = reader4.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        // Here the subtracted term is replaceKey + n4, a plain offset growing by
                        // one per position, unlike the XOR form in the first branch.
                        codes4[n4] = codec.fromValue(codec.toValue(cp) - (replaceKey + n4));
                        n4++;
                    }
                    responseMessage = new String(codes4, 0, n4);
                }

                // saveSettings runs for every reply that carries a message, before routing and
                // regardless of which request is pending, so settings fields in any such reply
                // overwrite the stored ones.
                saveSettings(response);

                // The two markers decide when the reply text goes to Consumer3: without either
                // marker it is dispatched here at once; with either, it is dispatched after
                // dispatchResponse further down. responseMessage is not reassigned in between, so
                // it is dispatched at most once, and exactly once when nothing throws first.
                boolean hasFirstMarker = responseMessage.contains(firstMarker);
                short secondMarkerKey = (short) (BiasState.getBias() ^ 0xffffe642);
                int[] codes5 = new int["".length()];
                CodePointReader reader5 = new CodePointReader("");
                int n5 = 0;
                while (reader5.hasMore()) {
                    int cp = reader5.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    // The XOR is grouped explicitly here: (secondMarkerKey ^ n5) + value, so
                    // position 0 moves by the key itself and later positions by the key with its
                    // low bits flipped by the index.
                    codes5[n5] = codec.fromValue((secondMarkerKey ^ n5) + codec.toValue(cp));
                    n5++;
                }
                String secondMarker = new String(codes5, 0, n5);
                if (!hasFirstMarker && !responseMessage.contains(secondMarker)) {
                    Log.e(logTag, StringCodec.unpackMixed("", (short) (BiasState.getBias() ^ 0xfffffcab), (short) (BiasState.getBias() ^ 0xffffb970)));
                    Consumer3.getInstance().dispatchMessage(new SelectableLabel(responseMessage));
                }

                // The current method is matched by hash first, then by the decoded name
                String currentMethod = Helper.currentMethod;
                // action stays -1 when no case confirms the name, and the second switch then runs
                // no handler.
                int action = -1;
                // The hash only narrows the candidate; each case confirms with equals, so another
                // name with the same hash leaves action at -1. Each case constant must equal
                // hashCode() of the name its branch builds, so renaming a request means updating
                // both the built string and its hash constant.
                switch (currentMethod.hashCode()) {
                    case -1540110299:
                        if (currentMethod.equals(StringDecoder.decodeTwin("", (short) (ShiftState.getShift() ^ 0x69af), (short) (ShiftState.getShift() ^ 0x77ba)))) {
                            action = 6;
                        }
                        break;
                    // Braces give this case its own scope, so caseKey, caseCodes and caseCount can
                    // be declared again in later cases.
                    case -924224807: {
                        short caseKey = (short) (PadState.getPad() ^ 0x6bbc);
                        short caseKey2 = (short) (PadState.getPad() ^ 0x44d7);
                        int[] caseCodes = new int["".length()];
                        CodePointReader caseReader = new CodePointReader("");
                        int caseCount = 0;
                        while (caseReader.hasMore()) {
                            int cp = caseReader.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(cp);
                            // Net move per position is caseKey2 - caseKey - caseCount: the index
                            // is subtracted here, so later characters move down rather than up.
                            caseCodes[caseCount] = codec.fromValue(codec.toValue(cp) - (caseKey + caseCount) + caseKey2);
                            caseCount++;
                        }
                        if (currentMethod.equals(new String(caseCodes, 0, caseCount))) {
                            action = 0;
                        }
                        break;
                    }
                    case -331239923: {
                        short caseKey = (short) (BiasState.getBias() ^ 0xffff96ef);
                        int[] caseCodes = new int["".length()];
                        CodePointReader caseReader = new CodePointReader("");
                        int caseCount = 0;
                        while (caseReader.hasMore()) {
                            int cp = caseReader.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(cp);
                            int value = codec.toValue(cp);
                            short[] table = KeyTable.VALUES;
                            // value - (table[i] ^ (caseKey + caseCount)), the same cyclic-table
                            // form used for firstMarker, but with a key from the bias value.
                            caseCodes[caseCount] = codec.fromValue(value - (table[caseCount % table.length] ^ caseKey + caseCount));
                            caseCount++;
                        }
                        if (currentMethod.equals(new String(caseCodes, 0, caseCount))) {
                            action = 3;
                        }
                        break;
                    }
                    case 3088947:
                        if (currentMethod.equals(StringDecoder.decodeKeyed("", (short) (SeedState.getSeed() ^ 0x245d)))) {
                            action = 2;
                        }
                        break;
                    case 3327275: {
                        short caseKey = (short) (NonceState.getNonce() ^ 0xffff8538);
                        short caseKey2 = (short) (NonceState.getNonce() ^ 0xffffd53f);
                        int[] caseCodes = new int["".length()];
                        CodePointReader caseReader = new CodePointReader("");
                        int caseCount = 0;
                        while (caseReader.hasMore()) {
                            int cp = caseReader.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(cp);
                            // Both keys are subtracted: value - (caseKey + caseCount) - caseKey2.
                            caseCodes[caseCount] = codec.fromValue(codec.toValue(cp) - (caseKey + caseCount) - caseKey2);
                            caseCount++;
                        }
                        if (currentMethod.equals(new String(caseCodes, 0, caseCount))) {
                            action = 4;
                        }
                        break;
                    }
                    case 1126184342: {
                        short caseKey = (short) (SaltState.getSalt() ^ 0xffffa450);
                        int[] caseCodes = new int["".length()];
                        CodePointReader caseReader = new CodePointReader("");
                        int caseCount = 0;
                        while (caseReader.hasMore()) {
                            int cp = caseReader.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(cp);
                            // Adds 2 * caseKey + caseCount to each value.
                            caseCodes[caseCount] = codec.fromValue(caseKey + caseKey + caseCount + codec.toValue(cp));
                            caseCount++;
                        }
                        if (currentMethod.equals(new String(caseCodes, 0, caseCount))) {
                            action = 5;
                        }
                        break;
                    }
                    case 1941305324:
                        if (currentMethod.equals(TextTools.decodeTwinText("", (short) (NonceState.getNonce() ^ 0xffff8111), (short) (NonceState.getNonce() ^ 0xffffbe60)))) {
                            action = 1;
                        }
                        break;
                    default:
                        break;
                }

                // Actions pair up: 0 and 1 both go to handleRequestResult and 4 and 5 both go to
                // onPinResponse, while 2, 3 and 6 each have their own handler.
                // Helper.currentMethod is still set while these run, which storeStatusCode relies
                // on when it compares the pending request name.
                switch (action) {
                    case 0:
                    case 1:
                        handleRequestResult(response, responseMessage);
                        break;
                    case 2:
                        // The Integer status is unboxed only when onLockResponse passes it on
                        // after its serial check, so a null status can only throw when the serial
                        // matches this device.
                        onLockResponse(responseMessage, response.getSerial(), response.getStatus());
                        break;
                    case 3:
                        onSwapResponse(responseMessage, response);
                        break;
                    case 4:
                    case 5:
                        onPinResponse(responseMessage, response.getSerial(), response.getRequestCount(), response.getStatus());
                        break;
                    case 6:
                        onLogoutResponse(responseMessage, response);
                        break;
                    default:
                        break;
                }

                // dispatchResponse updates the stored login state first, so the text reaches
                // Consumer3 only after those writes.
                if (responseMessage.contains(firstMarker) || responseMessage.contains(secondMarker)) {
                    dispatchResponse(responseMessage, response);
                    Consumer3.getInstance().dispatchMessage(new SelectableLabel(responseMessage));
                } else {
                    // Built only when neither main marker is present. The formula adds (table[i] ^
                    // (2 * deviceMarkerKey + n6)) to each value.
                    short deviceMarkerKey = (short) (SaltState.getSalt() ^ 0xffffe215);
                    int[] codes6 = new int["".length()];
                    CodePointReader reader6 = new CodePointReader("");
                    int n6 = 0;
                    while (reader6.hasMore()) {
                        int cp = reader6.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        int value = codec.toValue(cp);
                        short[] table = KeyTable.VALUES;
                        codes6[n6] = codec.fromValue((table[n6 % table.length] ^ deviceMarkerKey + deviceMarkerKey + n6) + value);
                        n6++;
                    }
                    String deviceMarker = new String(codes6, 0, n6);
                    // onDeviceLoggedIn applies its own serial check, so a device marker carrying
                    // another device's serial changes nothing but a log line; the label logged
                    // after the call is written either way.
                    if (responseMessage.contains(deviceMarker)) {
                        onDeviceLoggedIn(responseMessage, response);
                        short deviceLabelKey = (short) (SaltState.getSalt() ^ 0xfffff665);
                        int[] codes7 = new int["".length()];
                        CodePointReader reader7 = new CodePointReader("");
                        int n7 = 0;
                        while (reader7.hasMore()) {
                            int cp = reader7.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(cp);
                            codes7[n7] = codec.fromValue(deviceLabelKey + n7 + codec.toValue(cp));
                            n7++;
                        }
                        Log.e(logTag, new String(codes7, 0, n7) + responseMessage);
                    } else if (responseMessage.contains(KeyDecoder.decodeKey("", (short) (OffsetState.getOffset() ^ 0xffffd2f2)))) {
                        Log.e(logTag, TextCipher.revealPair("", (short) (MaskState.getMask() ^ 0x162a), (short) (MaskState.getMask() ^ 0x4f51)) + responseMessage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleared after every parsed message, whether or not a handler matched or threw, so a
        // later reply is routed by name only if something sets Helper.currentMethod again first,
        // as registerDevice does.
        Helper.currentMethod = "";
        // Saved only with both a company id and a context. getCompanyId() is unboxed into
        // companyId; this check sits outside the try block, so the null test is what keeps a reply
        // without an id from throwing to the caller.
        if (response.getCompanyId() != null) {
            if (this.context != null) {
                SharedPreferences.Editor prefs = this.context.getSharedPreferences(TextTools.decodeXorText("", (short) (OffsetState.getOffset() ^ 0xffffdc65)), Context.MODE_PRIVATE).edit();
                int companyId = response.getCompanyId();
                prefs.putInt(PairDecoder.decodeWithPair("", (short) (SeedState.getSeed() ^ 0xe7), (short) (SeedState.getSeed() ^ 0x3ce6)), companyId).apply();
            }
        }
    }

    /**
     * Reads an on/off word that follows a separator in message and saves it as a boolean
     * preference. Three outcomes are possible: the positive word stores true, the negative word
     * stores false, and anything else, including a wrong number of parts, only logs and leaves the
     * stored flag as it was.
     */
    private void storeFlagFromMessage(String message) {
        short splitKey = (short) (SeedState.getSeed() ^ 0xa5b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            codes[n] = codec.fromValue((table[n % table.length] ^ splitKey + splitKey + n) + value);
            n++;
        }
        // String.split takes a regular expression, so the separator is matched as a pattern.
        // Exactly two parts are required: "A<S>B" gives 2; "A<S>B<S>C" gives 3 and only logs; a
        // trailing separator as in "A<S>" gives 1, because split drops trailing empty strings.
        String[] mainSplit = message.split(new String(codes, 0, n));

        if (mainSplit.length == 2) {
            String rawFlag = mainSplit[1];
            short splitterKey = (short) (SeedState.getSeed() ^ 0x430d);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(splitterKey + n1 + codec.toValue(cp));
                n1++;
            }
            // Only the text before the second separator counts, with surrounding whitespace
            // trimmed: "X <T>rest" yields "X".
            String extractedFlag = rawFlag.split(new String(codes1, 0, n1))[0].trim();

            short enableKey = (short) (SaltState.getSalt() ^ 0xffffe125);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes2[n2] = codec.fromValue(enableKey + enableKey + enableKey + n2 + codec.toValue(cp));
                n2++;
            }
            // isActive compares the built positive word with extractedFlag; the negative word is
            // built and compared only when this fails.
            boolean isActive = new String(codes2, 0, n2).equals(extractedFlag);

            short flagKeyA = (short) (OffsetState.getOffset() ^ 0xffffdd39);
            short flagKeyB = (short) (OffsetState.getOffset() ^ 0xfffffcb6);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasMore()) {
                int cp = reader3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes3[n3] = codec.fromValue(flagKeyA + n3 + codec.toValue(cp) - flagKeyB);
                n3++;
            }
            // The preference key and the file name are built for every outcome, but only the two
            // matching branches write with them.
            String flagKey = new String(codes3, 0, n3);
            String prefsFileName = TextTools.decodeXorText("", (short) (MaskState.getMask() ^ 0x7428));

            if (isActive) {
                short logKey = (short) (MaskState.getMask() ^ 0x5cb5);
                short logKey2 = (short) (MaskState.getMask() ^ 0x11a3);
                int[] codes4 = new int["".length()];
                CodePointReader reader4 = new CodePointReader("");
                int n4 = 0;
                while (reader4.hasMore()) {
                    int cp = reader4.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    // * binds tighter than ^, so the move is (n4 * logKey2) ^ logKey: at n4 = 0
                    // the product is 0 and the move is logKey itself.
                    codes4[n4] = codec.fromValue(codec.toValue(cp) - (n4 * logKey2 ^ logKey));
                    n4++;
                }
                Log.e(logTag, new String(codes4, 0, n4));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a getBoolean later in the same process already sees the new
                // value.
                this.context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putBoolean(flagKey, true).apply();
            } else if (StringCodec.unpackSingle("", (short) (MaskState.getMask() ^ 0x6439)).equals(extractedFlag)) {
                short logKey = (short) (MaskState.getMask() ^ 0x439e);
                short logKey2 = (short) (MaskState.getMask() ^ 0x55db);
                int[] codes4 = new int["".length()];
                CodePointReader reader4 = new CodePointReader("");
                int n4 = 0;
                while (reader4.hasMore()) {
                    int cp = reader4.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    int value = codec.toValue(cp);
                    short[] table = KeyTable.VALUES;
                    // Precedence gives table[i] ^ (n4 * logKey2 + logKey): multiply first, then
                    // add, then XOR with the cycling table entry.
                    codes4[n4] = codec.fromValue(value - (table[n4 % table.length] ^ n4 * logKey2 + logKey));
                    n4++;
                }
                Log.e(logTag, new String(codes4, 0, n4));
                this.context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).edit().putBoolean(flagKey, false).apply();
            } else {
                short logKey = (short) (OffsetState.getOffset() ^ 0xffffa572);
                int[] codes4 = new int["".length()];
                CodePointReader reader4 = new CodePointReader("");
                int n4 = 0;
                while (reader4.hasMore()) {
                    int cp = reader4.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes4[n4] = codec.fromValue(codec.toValue(cp) - (logKey + n4));
                    n4++;
                }
                Log.e(logTag, new String(codes4, 0, n4));
            }
        } else {
            // Reached when the split did not give exactly two parts; only a log line is written.
            short logKey = (short) (PadState.getPad() ^ 0x4653);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue((logKey ^ n1) + codec.toValue(cp));
                n1++;
            }
            Log.e(logTag, new String(codes1, 0, n1));
        }
    }

    /**
     * Handles a logout reply without a serial check. It clears the pending request through
     * setLastSendRequestData, where other handlers assign ForegroundService.lastSendRequestData
     * directly, records the login status before the status code, and finally sets one boolean
     * preference to false. Helper.currentMethod is still set while storeStatusCode runs, because
     * handleServerMessage clears it only after routing.
     */
    private void onLogoutResponse(String responseMessage, dtoResponse response) {
        Log.e(logTag, StringCodec.unpackPair("", (short) (ShiftState.getShift() ^ 0x6489), (short) (ShiftState.getShift() ^ 0x74cd)) + responseMessage);
        ForegroundService.setLastSendRequestData("");
        storeLoginStatus(responseMessage, response.getStatus());
        storeStatusCode(response.getStatus());
        short prefsKey = (short) (OffsetState.getOffset() ^ 0xfffffdf1);
        short prefsKey2 = (short) (OffsetState.getOffset() ^ 0xffff9a2a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // The preference file name moves each position by prefsKey + n + prefsKey2.
            codes[n] = codec.fromValue(prefsKey + n + codec.toValue(cp) + prefsKey2);
            n++;
        }
        SharedPreferences.Editor prefs = this.context.getSharedPreferences(new String(codes, 0, n), Context.MODE_PRIVATE).edit();
        short flagKey = (short) (OffsetState.getOffset() ^ 0xffffe1e3);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            // (table[i] ^ (2 * flagKey + n1)) + value; the key is used only for the false write
            // below.
            codes1[n1] = codec.fromValue((table[n1 % table.length] ^ flagKey + flagKey + n1) + value);
            n1++;
        }
        prefs.putBoolean(new String(codes1, 0, n1), false).apply();
    }

    /**
     * Sends a marked reply down one of two paths. Only when none of the three built markers
     * appears does it call completeLogin, and then also notifyUiRefresh if a fourth marker
     * appears. If any of the three appears, control falls through to handleOtherResponse. The
     * nesting means later markers are built only when earlier ones are absent.
     */
    private void dispatchResponse(String response, dtoResponse parsedResponse) {
        short firstKey = (short) (OffsetState.getOffset() ^ 0xffff9dc7);
        short firstKey2 = (short) (OffsetState.getOffset() ^ 0xffffc378);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Net move per position is firstKey2 - firstKey - n.
            codes[n] = codec.fromValue(codec.toValue(cp) - (firstKey + n) + firstKey2);
            n++;
        }
        if (!response.contains(new String(codes, 0, n))) {
            short secondKey = (short) (SaltState.getSalt() ^ 0xffff9be7);
            short secondKey2 = (short) (SaltState.getSalt() ^ 0xffff8a5b);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(secondKey + n1 + codec.toValue(cp) + secondKey2);
                n1++;
            }
            if (!response.contains(new String(codes1, 0, n1))) {
                short thirdKey = (short) (ShiftState.getShift() ^ 0x3e82);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasMore()) {
                    int cp = reader2.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    int value = codec.toValue(cp);
                    short[] table = KeyTable.VALUES;
                    // (table[i] ^ (2 * thirdKey + n2)) + value.
                    codes2[n2] = codec.fromValue((table[n2 % table.length] ^ thirdKey + thirdKey + n2) + value);
                    n2++;
                }
                if (!response.contains(new String(codes2, 0, n2))) {
                    // completeLogin runs before the refresh check, so the refresh event follows
                    // the login events when the fourth marker is present.
                    completeLogin(response, parsedResponse);
                    short refreshKey = (short) (SeedState.getSeed() ^ 0x2814);
                    int[] codes3 = new int["".length()];
                    CodePointReader reader3 = new CodePointReader("");
                    int n3 = 0;
                    while (reader3.hasMore()) {
                        int cp = reader3.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        codes3[n3] = codec.fromValue(refreshKey + n3 + codec.toValue(cp));
                        n3++;
                    }
                    if (response.contains(new String(codes3, 0, n3))) {
                        notifyUiRefresh();
                    }
                    // Returns so that a completed login never also runs handleOtherResponse.
                    return;
                }
            }
        }
        handleOtherResponse(response, parsedResponse);
    }

    /**
     * Picks a UI key by the first marker found in response, with a catch-all third case, then
     * clears the pending request, records login status and, when a context is set, sends the
     * chosen UI key as the value of one event.
     */
    private void handleOtherResponse(String response, dtoResponse parsedResponse) {
        short markerKey = (short) (SeedState.getSeed() ^ 0x77d2);
        short markerKey2 = (short) (SeedState.getSeed() ^ 0x3947);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(codec.toValue(cp) - (markerKey + n) - markerKey2);
            n++;
        }
        String uiKey;
        // The first marker is tested before the second, so a response containing both takes this
        // branch.
        if (response.contains(new String(codes, 0, n))) {
            short logKey = (short) (ShiftState.getShift() ^ 0x12e8);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(codec.toValue(cp) - (logKey + logKey + logKey + n1));
                n1++;
            }
            Log.e(logTag, new String(codes1, 0, n1));
            short valueKey = (short) (ShiftState.getShift() ^ 0x1e54);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                // value - (table[i] ^ (valueKey + n2)); the result becomes the event value sent
                // below.
                codes2[n2] = codec.fromValue(value - (table[n2 % table.length] ^ valueKey + n2));
                n2++;
            }
            uiKey = new String(codes2, 0, n2);
        } else if (response.contains(StringCodec.unpackPair("", (short) (BiasState.getBias() ^ 0xffff89f2), (short) (BiasState.getBias() ^ 0xffffca92)))) {
            Log.e(logTag, StringDecoder.decodeTwin("", (short) (PadState.getPad() ^ 0x7b17), (short) (PadState.getPad() ^ 0x78f5)));
            // Second case: the UI key comes from a shared decoding helper rather than an inline
            // loop.
            uiKey = StringDecoder.decodeOffset("", (short) (SaltState.getSalt() ^ 0xffff9c46));
        } else {
            short logKey = (short) (ShiftState.getShift() ^ 0x6d51);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(logKey + n1 + codec.toValue(cp));
                n1++;
            }
            Log.e(logTag, new String(codes1, 0, n1));
            // Catch-all case: any text without the first two markers ends here, so uiKey is always
            // assigned before use.
            uiKey = KeyDecoder.decodeKey("", (short) (PadState.getPad() ^ 0x4319));
        }

        // Runs for all three cases, so the pending request is cleared even when neither marker
        // matched.
        ForegroundService.lastSendRequestData = "";
        storeLoginStatus(response, parsedResponse.getStatus());
        if (this.context != null) {
            short eventKey = (short) (SeedState.getSeed() ^ 0x38ad);
            short eventKey2 = (short) (SeedState.getSeed() ^ 0x4ff0);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                // The event name moves each position by eventKey + n1 - eventKey2.
                codes1[n1] = codec.fromValue(eventKey + n1 + codec.toValue(cp) - eventKey2);
                n1++;
            }
            Helper.sendEventToService(new String(codes1, 0, n1), uiKey);
        }
    }

    /**
     * Sends one fixed event name with logTag as its value. It is used after a completed login that
     * carries the refresh marker, after a replayed pin result in handleMissingResponse, and by
     * retryRefresh.
     */
    private void notifyUiRefresh() {
        Helper.sendEventToService(TextTools.decodeSplitText("", (short) (PadState.getPad() ^ 0x78e0), (short) (PadState.getPad() ^ 0x94b)), logTag);
    }

    /**
     * Strips every appended internal-user marker before parsing, since the marker text sits
     * outside the JSON.
     */
    private dtoResponse parseStrippedResponse(String message) {
        return parseResponse(message.replace(Helper.APPENDED_DEVICE_INTERNAL_USER, ""));
    }

    /**
     * Public so code outside this class can store a parsed user list. The log runs only when the
     * list is non-null, but the store write runs for any non-null response, so a reply without a
     * list passes null to store.put for the same key that an earlier list used.
     */
    public void storeDeviceInternalUsers(dtoResponse parsedResponse) {
        if (parsedResponse != null && parsedResponse.getDeviceInternalUser() != null) {
            short labelKey = (short) (MaskState.getMask() ^ 0x59c1);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue(codec.toValue(cp) - (labelKey ^ n));
                n++;
            }
            String label = new String(codes, 0, n);
            // Logs whether the list is empty, so an empty list and a missing one can be told apart
            // in the log.
            Log.e(logTag, label + parsedResponse.getDeviceInternalUser().isEmpty());
        }
        if (parsedResponse != null) {
            PrefStore store = StoreHub.getDefault();
            List<DeviceInternalUser> users = parsedResponse.getDeviceInternalUser();
            short storeKey = (short) (OffsetState.getOffset() ^ 0xffff8d8a);
            short storeKey2 = (short) (OffsetState.getOffset() ^ 0xfffff823);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                // value - (table[i] ^ (n * storeKey2 + storeKey)), precedence applying multiply,
                // then add, then XOR.
                codes[n] = codec.fromValue(value - (table[n % table.length] ^ n * storeKey2 + storeKey));
                n++;
            }
            store.put(new String(codes, 0, n), users);
        }
    }

    /**
     * Applies a device-login reply only when its serial matches this device. The order is: status
     * code, pending request cleared, alarm state, logs, device id reset, three preference writes,
     * login status, Helper flags, service events with sendStartEvent among them, then one store
     * key removed and another set to false. With a different serial only a log line is written.
     */
    private void onDeviceLoggedIn(String response, dtoResponse parsedResponse) {
        loadDeviceSerial();
        // loadDeviceSerial runs first so the comparison uses a loaded serial. A reply without a
        // serial makes getSerial().equals throw; from handleServerMessage that lands in its catch.
        if (parsedResponse.getSerial().equals(ForegroundService.deviceSerial)) {
            storeStatusCode(parsedResponse.getStatus());
            ForegroundService.lastSendRequestData = "";
            // handleServerMessage stores this reply's autoAlarm before routing here, so
            // updateAlarmState decides using this reply's value whenever the reply carried one.
            updateAlarmState();
            Log.e(logTag, WordDecoder.restoreSingle("", (short) (BiasState.getBias() ^ 0xffff844a)) + response + TextTools.decodeSplitText("", (short) (SeedState.getSeed() ^ 0x7f4b), (short) (SeedState.getSeed() ^ 0x4cc9)) + parsedResponse.getStatus());
            short labelKey = (short) (OffsetState.getOffset() ^ 0xffffb08f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue(codec.toValue(cp) - (labelKey + labelKey + labelKey + n));
                n++;
            }
            Log.e(logTag, new String(codes, 0, n) + response);
            resetDeviceId();

            String prefsName = TextCipher.revealKeyed("", (short) (SeedState.getSeed() ^ 0x4e35));
            // Three separate editors on the same file, each applied on its own;
            // getSharedPreferences returns the same instance for the same name, so all three
            // writes go to one file.
            SharedPreferences.Editor prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            short flagKey = (short) (OffsetState.getOffset() ^ 0xffffb64d);
            short flagKey2 = (short) (OffsetState.getOffset() ^ 0xffffab7e);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(codec.toValue(cp) - (flagKey + n1) + flagKey2);
                n1++;
            }
            prefs.putBoolean(new String(codes1, 0, n1), true).apply();
            SharedPreferences.Editor prefs1 = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            // The same string serves as the preference key here and as the event name sent below,
            // so the stored flag and the event stay in step.
            String stateKey = StringDecoder.decodeTwin("", (short) (SaltState.getSalt() ^ 0xffffbd61), (short) (SaltState.getSalt() ^ 0xffffe578));
            prefs1.putBoolean(stateKey, true).apply();
            SharedPreferences.Editor prefs2 = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            // getStatus() is unboxed into an int for putInt.
            int status = parsedResponse.getStatus();
            prefs2.putInt(StringDecoder.decodeOffset("", (short) (SaltState.getSalt() ^ 0xffff8428)), status).apply();
            storeLoginStatus(response, parsedResponse.getStatus());

            // Helper's flags are set only after the preference writes, so anything reading them
            // from here on finds the preferences already updated in memory.
            Helper.loggedIn = true;
            Helper.isDeviceLoggedIn = true;

            Helper.sendEventToService(TextCipher.revealSeeded("", (short) (OffsetState.getOffset() ^ 0xfffffac7)), logTag);
            short responseLabelKey = (short) (MaskState.getMask() ^ 0x622b);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes2[n2] = codec.fromValue(responseLabelKey + responseLabelKey + responseLabelKey + n2 + codec.toValue(cp));
                n2++;
            }
            Log.e(logTag, new String(codes2, 0, n2) + parsedResponse);
            // sendStartEvent is sent between the other events; their order is the order the
            // service receives them.
            sendStartEvent();
            Helper.sendEventToService(TextCipher.revealPair("", (short) (OffsetState.getOffset() ^ 0xfffff474), (short) (OffsetState.getOffset() ^ 0xffff9dd3)), logTag);
            short eventKey = (short) (PadState.getPad() ^ 0x6e4);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasMore()) {
                int cp = reader3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes3[n3] = codec.fromValue(codec.toValue(cp) - (eventKey + eventKey + n3));
                n3++;
            }
            Helper.sendEventToService(new String(codes3, 0, n3), logTag);
            Helper.sendEventToService(PairDecoder.decodeWithPair("", (short) (MaskState.getMask() ^ 0x4cf5), (short) (MaskState.getMask() ^ 0x127b)), logTag);
            Helper.sendEventToService(stateKey, StringCodec.unpackSingle("", (short) (OffsetState.getOffset() ^ 0xffff890e)));

            PrefStore store = StoreHub.getDefault();
            short removeKey = (short) (OffsetState.getOffset() ^ 0xffff8fc6);
            short removeKey2 = (short) (OffsetState.getOffset() ^ 0xffff81ed);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasMore()) {
                int cp = reader4.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes4[n4] = codec.fromValue(value - (table[n4 % table.length] ^ n4 * removeKey2 + removeKey));
                n4++;
            }
            // value - (table[i] ^ (n4 * removeKey2 + removeKey)) builds the key removed from the
            // store.
            store.remove(new String(codes4, 0, n4));

            PrefStore store1 = StoreHub.getDefault();
            Boolean disabled = false;
            short putKey = (short) (SeedState.getSeed() ^ 0x2022);
            int[] codes5 = new int["".length()];
            CodePointReader reader5 = new CodePointReader("");
            int n5 = 0;
            while (reader5.hasMore()) {
                int cp = reader5.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes5[n5] = codec.fromValue(codec.toValue(cp) - (putKey + n5));
                n5++;
            }
            // Writes an explicit false rather than removing the key.
            store1.put(new String(codes5, 0, n5), disabled);
        } else {
            // Mismatched serial: only a log line, no state change.
            short logKey = (short) (NonceState.getNonce() ^ 0xffffac8e);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue((logKey ^ n) + codec.toValue(cp));
                n++;
            }
            Log.e(logTag, new String(codes, 0, n));
        }
    }

    /**
     * Creates a new Gson per call. Any exception from fromJson is printed and replaced by a new
     * dtoResponse, so callers receive a default object instead of an exception for malformed JSON.
     */
    private dtoResponse parseResponse(String response) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(response, dtoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new dtoResponse();
        }
    }

    /**
     * Applies a lock reply only when its serial matches this device: two boolean preferences set
     * to false, an armed alarm cancelled with an event, status code and login status stored,
     * device id reset, and finally an event posted. Four log lines are written before the check
     * whatever the serial.
     */
    private void onLockResponse(String response, String serial, Integer status) {
        loadDeviceSerial();

        Log.e(logTag, PairDecoder.decodeWithPair("", (short) (ShiftState.getShift() ^ 0x6c72), (short) (ShiftState.getShift() ^ 0x9ec)) + Helper.currentMethod);
        Log.e(logTag, StringCodec.unpackSingle("", (short) (BiasState.getBias() ^ 0xfffffe14)) + response);
        Log.e(logTag, WordDecoder.restorePair("", (short) (BiasState.getBias() ^ 0xffff942e), (short) (BiasState.getBias() ^ 0xffffb4ae)) + serial + StringDecoder.decodeRotated("", (short) (OffsetState.getOffset() ^ 0xffffcf72)) + ForegroundService.deviceSerial);
        short statusLabelKey = (short) (BiasState.getBias() ^ 0xffff9597);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue((statusLabelKey ^ n) + codec.toValue(cp));
            n++;
        }
        Log.e(logTag, new String(codes, 0, n) + status);

        // A null serial makes equals throw; from handleServerMessage that is caught and printed.
        if (serial.equals(ForegroundService.deviceSerial)) {
            short prefsKey = (short) (PadState.getPad() ^ 0x7d39);
            short prefsKey2 = (short) (PadState.getPad() ^ 0x6977);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                // (table[i] ^ (2 * prefsKey + n1 * prefsKey2)) + value builds the file name reused
                // for both writes in this branch.
                codes1[n1] = codec.fromValue((table[n1 % table.length] ^ prefsKey + prefsKey + n1 * prefsKey2) + value);
                n1++;
            }
            String prefsName = new String(codes1, 0, n1);
            SharedPreferences.Editor prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();

            short flagKey = (short) (NonceState.getNonce() ^ 0xffffe2d1);
            short flagKey2 = (short) (NonceState.getNonce() ^ 0xffffecf9);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes2[n2] = codec.fromValue((n2 * flagKey2 ^ flagKey) + codec.toValue(cp));
                n2++;
            }
            prefs.putBoolean(new String(codes2, 0, n2), false).apply();

            // Read with a default of false; the null check guards the unboxing in the condition
            // below.
            Boolean isAlarmSet = StoreHub.getDefault().get(Helper.isAlarmSet, false);

            if (isAlarmSet != null && isAlarmSet) {
                // The alarm is cancelled before the event is sent, so the service hears of it
                // after cancellation.
                Helper.cancelAlarm(this.context);
                short eventKey = (short) (SeedState.getSeed() ^ 0x2e5f);
                int[] codes3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int n3 = 0;
                while (reader3.hasMore()) {
                    int cp = reader3.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes3[n3] = codec.fromValue(eventKey + eventKey + n3 + codec.toValue(cp));
                    n3++;
                }
                String eventName = new String(codes3, 0, n3);
                short eventValueKey = (short) (ShiftState.getShift() ^ 0x4d2a);
                short eventValueKey2 = (short) (ShiftState.getShift() ^ 0x7796);
                int[] codes4 = new int["".length()];
                CodePointReader reader4 = new CodePointReader("");
                int n4 = 0;
                while (reader4.hasMore()) {
                    int cp = reader4.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes4[n4] = codec.fromValue(codec.toValue(cp) - (eventValueKey + n4) - eventValueKey2);
                    n4++;
                }
                Helper.sendEventToService(eventName, new String(codes4, 0, n4));
            }

            // status is unboxed here; storeStatusCode may store 3 instead if the pending request
            // name matches its check.
            storeStatusCode(status);

            SharedPreferences.Editor prefs1 = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            short secondFlagKey = (short) (PadState.getPad() ^ 0x323b);
            int[] codes5 = new int["".length()];
            CodePointReader reader5 = new CodePointReader("");
            int n5 = 0;
            while (reader5.hasMore()) {
                int cp = reader5.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes5[n5] = codec.fromValue(codec.toValue(cp) - (secondFlagKey + secondFlagKey + secondFlagKey + n5));
                n5++;
            }
            prefs1.putBoolean(new String(codes5, 0, n5), false).apply();

            storeLoginStatus(response, status);

            // Resets the device id only if it is still -1.
            resetDeviceId();

            short postKey = (short) (OffsetState.getOffset() ^ 0xffffe12d);
            int[] codes6 = new int["".length()];
            CodePointReader reader6 = new CodePointReader("");
            int n6 = 0;
            while (reader6.hasMore()) {
                int cp = reader6.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes6[n6] = codec.fromValue(value - (table[n6 % table.length] ^ postKey + n6));
                n6++;
            }
            // Posted last, after every state write in this branch.
            postEvent(new String(codes6, 0, n6));
        }
    }

    /**
     * Wraps the text in a SelectableLabel and hands it to Consumer3.postMessage;
     * handleServerMessage uses dispatchMessage instead for its label.
     */
    private void postEvent(String event) {
        SelectableLabel disableEvent = new SelectableLabel(event);
        Consumer3.getInstance().postMessage(disableEvent);
    }

    /**
     * Applies a swap reply only when its serial matches this device: status code stored, one
     * boolean preference set to false, login status stored. Before the check it logs the request
     * name, message, both serials and status, and it calls loadDeviceSerial first so the device
     * serial is loaded.
     */
    private void onSwapResponse(String message, dtoResponse parsedResponse) {
        loadDeviceSerial();
        short methodLabelKey = (short) (SeedState.getSeed() ^ 0x1a73);
        short methodLabelKey2 = (short) (SeedState.getSeed() ^ 0x348b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            codes[n] = codec.fromValue((table[n % table.length] ^ methodLabelKey + methodLabelKey + n * methodLabelKey2) + value);
            n++;
        }
        Log.e(logTag, new String(codes, 0, n) + Helper.currentMethod);
        Log.e(logTag, TextTools.decodeTwinText("", (short) (SaltState.getSalt() ^ 0xffffc891), (short) (SaltState.getSalt() ^ 0xffff8604)) + message);
        short serialLabelKey = (short) (OffsetState.getOffset() ^ 0xffffceea);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes1[n1] = codec.fromValue(serialLabelKey + serialLabelKey + n1 + codec.toValue(cp));
            n1++;
        }
        Log.e(logTag, new String(codes1, 0, n1) + parsedResponse.getSerial() + TextTools.decodeSplitText("", (short) (SaltState.getSalt() ^ 0xffff9795), (short) (SaltState.getSalt() ^ 0xffffca0e)) + ForegroundService.deviceSerial);
        Log.e(logTag, StringDecoder.decodeKeyed("", (short) (BiasState.getBias() ^ 0xffffdcba)) + parsedResponse.getStatus());
        String serial = parsedResponse.getSerial();
        Integer status = parsedResponse.getStatus();

        // A null serial makes equals throw, which handleServerMessage catches.
        if (serial.equals(ForegroundService.deviceSerial)) {
            short matchLabelKey = (short) (SaltState.getSalt() ^ 0xffffb466);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes2[n2] = codec.fromValue(value - (table[n2 % table.length] ^ matchLabelKey + n2));
                n2++;
            }
            Log.e(logTag, new String(codes2, 0, n2));
            storeStatusCode(status);

            // File name and key are built inline from shared helpers; this writes false in one
            // chained edit and apply.
            this.context.getSharedPreferences(StringCodec.unpackPair("", (short) (OffsetState.getOffset() ^ 0xffffb42f), (short) (OffsetState.getOffset() ^ 0xffff87ef)), Context.MODE_PRIVATE).edit()
                    .putBoolean(StringDecoder.decodeTwin("", (short) (PadState.getPad() ^ 0x171f), (short) (PadState.getPad() ^ 0x61b6)), false).apply();

            storeLoginStatus(message, status);
        }
    }

    /**
     * Copies reply fields into one preferences file through one editor. An editor batches changes
     * until apply or commit, so a put without its own apply, such as the timeout, is written by
     * the next apply on the same editor.
     */
    private void saveSettings(dtoResponse response) {
        // Both getters are read before the context check, so they run even when nothing is
        // written.
        int timeOut = response.getTimeout();
        boolean bleConfig = response.getBluetoothProximity();
        if (this.context != null) {
            short prefsKey = (short) (BiasState.getBias() ^ 0xffffe958);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue(prefsKey + n + codec.toValue(cp));
                n++;
            }
            SharedPreferences.Editor prefs = this.context.getSharedPreferences(new String(codes, 0, n), Context.MODE_PRIVATE).edit();
            // The device id is written only when present, keeping any earlier stored id otherwise.
            if (response.getDid() != null) {
                int did = response.getDid();
                short didKey = (short) (BiasState.getBias() ^ 0xffff8fe1);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasMore()) {
                    int cp = reader1.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    // Each position moves by 3 * didKey + n1.
                    codes1[n1] = codec.fromValue(didKey + didKey + didKey + n1 + codec.toValue(cp));
                    n1++;
                }
                prefs.putInt(new String(codes1, 0, n1), did).apply();
            }
            short timeoutKey = (short) (PadState.getPad() ^ 0x68ac);
            short timeoutKey2 = (short) (PadState.getPad() ^ 0x5de0);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes2[n2] = codec.fromValue(timeoutKey + n2 + codec.toValue(cp) - timeoutKey2);
                n2++;
            }
            // No apply here; the bluetooth apply below writes this value too.
            prefs.putInt(new String(codes2, 0, n2), timeOut);
            short bleKey = (short) (SeedState.getSeed() ^ 0x2e57);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasMore()) {
                int cp = reader3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes3[n3] = codec.fromValue(codec.toValue(cp) - (bleKey + bleKey + n3));
                n3++;
            }
            prefs.putBoolean(new String(codes3, 0, n3), bleConfig).apply();
            // With proximity off, the shared distance is zeroed at once, not only in the
            // preferences.
            if (!bleConfig) {
                ForegroundService.bleDistance = 0.0;
            }
            String friendlyName = response.getFriendlyName();
            String prefsfriendlyName = PairDecoder.decodeWithPair("", (short) (ShiftState.getShift() ^ 0x3f17), (short) (ShiftState.getShift() ^ 0x2718));
            // A missing name removes the stored one, so an old name does not outlive a reply that
            // omits it.
            if (friendlyName != null) {
                prefs.putString(prefsfriendlyName, response.getFriendlyName()).apply();
            } else {
                prefs.remove(prefsfriendlyName).apply();
            }

            boolean openScannerOnLogin = response.getAppLoginOnReboot();
            prefs.putBoolean(StringCodec.unpackSingle("", (short) (OffsetState.getOffset() ^ 0xffffa574)), openScannerOnLogin).apply();

            int port = response.getKioskPort();
            prefs.putInt(WordDecoder.restorePair("", (short) (PadState.getPad() ^ 0x1d17), (short) (PadState.getPad() ^ 0x49b8)), port).apply();

            int pinLength = response.getPinLength();
            prefs.putInt(StringDecoder.decodeRotated("", (short) (OffsetState.getOffset() ^ 0xffffdac5)), pinLength).apply();

            // Save alarmEnabled flag
            boolean alarmEnabled = response.getAlarmEnabled();
            prefs.putBoolean(KeyDecoder.decodeValue("", (short) (OffsetState.getOffset() ^ 0xffffa52e)), alarmEnabled).apply();

            // Save btStatus flag
            Boolean btStatus = response.getBtStatus();
            short btStatusPrefKey = (short) (NonceState.getNonce() ^ 0xfffff595);
            short btStatusPrefKey2 = (short) (NonceState.getNonce() ^ 0xffffdbf0);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasMore()) {
                int cp = reader4.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                // (table[i] ^ (2 * key + n4 * key2)) + value builds the key used by both branches
                // below.
                codes4[n4] = codec.fromValue((table[n4 % table.length] ^ btStatusPrefKey + btStatusPrefKey + n4 * btStatusPrefKey2) + value);
                n4++;
            }
            String btStatusKey = new String(codes4, 0, n4);
            // A missing btStatus stores true, not false, and logs that the default was used.
            if (btStatus != null) {
                prefs.putBoolean(btStatusKey, response.getBtStatus()).apply();
            } else {
                short logKey = (short) (BiasState.getBias() ^ 0xfffffc4f);
                short logKey2 = (short) (BiasState.getBias() ^ 0xffffefd4);
                int[] codes5 = new int["".length()];
                CodePointReader reader5 = new CodePointReader("");
                int n5 = 0;
                while (reader5.hasMore()) {
                    int cp = reader5.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes5[n5] = codec.fromValue((n5 * logKey2 ^ logKey) + codec.toValue(cp));
                    n5++;
                }
                Log.e(logTag, new String(codes5, 0, n5));
                prefs.putBoolean(btStatusKey, true).apply();  // Set default True if null
            }

            boolean showActivity = response.getShowActivity();
            prefs.putBoolean(WordDecoder.restoreSingle("", (short) (PadState.getPad() ^ 0x5ea5)), showActivity).apply();

            String cabinetName = response.getCabinetBleName();
            // A null cabinetName is passed straight to putString; SharedPreferences treats a null
            // string value like remove for that key.
            prefs.putString(TextTools.decodeSplitText("", (short) (BiasState.getBias() ^ 0xffffc05c), (short) (BiasState.getBias() ^ 0xffffb843)), cabinetName).apply();

            String modelSerial = response.getModelSerial();
            short modelSerialKey = (short) (SaltState.getSalt() ^ 0xffffd35b);
            int[] codes6 = new int["".length()];
            CodePointReader reader6 = new CodePointReader("");
            int n6 = 0;
            while (reader6.hasMore()) {
                int cp = reader6.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes6[n6] = codec.fromValue(codec.toValue(cp) - (modelSerialKey + modelSerialKey + modelSerialKey + n6));
                n6++;
            }
            prefs.putString(new String(codes6, 0, n6), modelSerial).apply();

            // Stored as the string from name(); a null interval makes this call throw.
            String duration = response.getAppSwitchBackInterval().name();
            prefs.putString(TextCipher.revealKeyed("", (short) (SeedState.getSeed() ^ 0x34da)), duration).apply();

            // Unlike the friendly name, a missing username leaves the stored one in place.
            if (response.getUsername() != null) {
                String username = response.getUsername();
                prefs.putString(StringCodec.unpackPair("", (short) (ShiftState.getShift() ^ 0x7fcf), (short) (ShiftState.getShift() ^ 0x595b)), username).apply();
            }

            // Writes anything still pending on the editor; every put above already had an apply
            // after it.
            prefs.apply();
        }
    }

    /**
     * Completes a login from a reply: clears the auth-in-process state, sets Helper's login flags,
     * clears the pending request, stores a state flag and the value 2, turns on the SSO setting,
     * updates the alarm, resets the device id, sends a series of service events and finally
     * records login status from the reply text.
     */
    private void completeLogin(String responseMessage, dtoResponse parsedResponse) {
        String logMessage = TextTools.decodeXorText("", (short) (OffsetState.getOffset() ^ 0xffffdf6f)) + responseMessage;
        short tagKey = (short) (ShiftState.getShift() ^ 0x4128);
        short tagKey2 = (short) (ShiftState.getShift() ^ 0x66e);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // (n * tagKey2) ^ tagKey: at n = 0 the move is tagKey itself.
            codes[n] = codec.fromValue(codec.toValue(cp) - (n * tagKey2 ^ tagKey));
            n++;
        }
        String tag = new String(codes, 0, n);
        Log.e(tag, logMessage);

        short authKey = (short) (ShiftState.getShift() ^ 0x64fd);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes1[n1] = codec.fromValue(codec.toValue(cp) - (authKey ^ n1));
            n1++;
        }
        // Passes false with a built string as the third argument.
        Helper.setAuthInProcess(false, this.context, new String(codes1, 0, n1));

        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;
        ForegroundService.lastSendRequestData = "";

        String prefsName = WordDecoder.restorePair("", (short) (MaskState.getMask() ^ 0x2560), (short) (MaskState.getMask() ^ 0x5427));
        SharedPreferences.Editor prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        String stateKey = StringDecoder.decodeRotated("", (short) (ShiftState.getShift() ^ 0x6b1));
        // stateKey is written as a preference here and reused as an event name below.
        prefs.putBoolean(stateKey, true).apply();

        SharedPreferences.Editor prefs1 = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        short countKey = (short) (ShiftState.getShift() ^ 0x4400);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasMore()) {
            int cp = reader2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes2[n2] = codec.fromValue((countKey ^ n2) + codec.toValue(cp));
            n2++;
        }
        // Stores the fixed value 2 under a built key; restoreLoggedInState writes 2 the same way.
        prefs1.putInt(new String(codes2, 0, n2), 2).apply();

        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;

        // Turns the SSO setting on through Helper with this handler's context.
        Helper.setHatchLoginSSO(this.context, true);

        // Runs after the login flags are set, so the alarm is scheduled for a logged-in device.
        updateAlarmState();

        resetDeviceId();

        short stateValueKey = (short) (ShiftState.getShift() ^ 0x68b7);
        short stateValueKey2 = (short) (ShiftState.getShift() ^ 0x4c9a);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasMore()) {
            int cp = reader3.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            codes3[n3] = codec.fromValue((table[n3 % table.length] ^ stateValueKey + stateValueKey + n3 * stateValueKey2) + value);
            n3++;
        }
        // (table[i] ^ (2 * key + n3 * key2)) + value builds the event value paired with stateKey.
        Helper.sendEventToService(stateKey, new String(codes3, 0, n3));
        Helper.sendEventToService(TextTools.decodeTwinText("", (short) (BiasState.getBias() ^ 0xffffab0d), (short) (BiasState.getBias() ^ 0xffff8910)), logTag);
        sendStartEvent();
        Helper.sendEventToService(WordDecoder.restoreSingle("", (short) (SaltState.getSalt() ^ 0xffff8e32)), logTag);
        Helper.sendEventToService(TextTools.decodeSplitText("", (short) (BiasState.getBias() ^ 0xffffaf1b), (short) (BiasState.getBias() ^ 0xffffdf65)), logTag);
        short eventKey = (short) (SeedState.getSeed() ^ 0x70cf);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int n4 = 0;
        while (reader4.hasMore()) {
            int cp = reader4.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes4[n4] = codec.fromValue(codec.toValue(cp) - (eventKey + eventKey + eventKey + n4));
            n4++;
        }
        Helper.sendEventToService(new String(codes4, 0, n4), logTag);
        Log.e(tag, TextCipher.revealKeyed("", (short) (PadState.getPad() ^ 0x35bd)));

        // Login status is recorded last, after all events have been sent.
        storeLoginStatus(responseMessage, parsedResponse.getStatus());
    }

    /**
     * Restores logged-in state without a reply, following the same steps as completeLogin: auth
     * flag cleared, Helper flags set, a state flag and the value 2 stored, SSO on, alarm updated,
     * device id reset, then events. It records no login status because it has no message.
     */
    private void restoreLoggedInState() {
        short tagKey = (short) (PadState.getPad() ^ 0x36e3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            codes[n] = codec.fromValue((table[n % table.length] ^ tagKey + tagKey + n) + value);
            n++;
        }
        String tag = new String(codes, 0, n);
        Log.e(tag, TextCipher.revealSeeded("", (short) (PadState.getPad() ^ 0x2d23)));

        short authKey = (short) (MaskState.getMask() ^ 0x6145);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes1[n1] = codec.fromValue(authKey + authKey + authKey + n1 + codec.toValue(cp));
            n1++;
        }
        Helper.setAuthInProcess(false, this.context, new String(codes1, 0, n1));

        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;

        String prefsName = TextCipher.revealPair("", (short) (PadState.getPad() ^ 0x7aa7), (short) (PadState.getPad() ^ 0x2bda));
        SharedPreferences.Editor prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        short stateKeyCode = (short) (OffsetState.getOffset() ^ 0xffff99da);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasMore()) {
            int cp = reader2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes2[n2] = codec.fromValue(codec.toValue(cp) - (stateKeyCode + stateKeyCode + n2));
            n2++;
        }
        String stateKey = new String(codes2, 0, n2);
        // stateKey is written here and reused as the event name a few lines down.
        prefs.putBoolean(stateKey, true).apply();

        // One chained edit writes the value 2 and applies it.
        this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putInt(PairDecoder.decodeWithPair("", (short) (SeedState.getSeed() ^ 0x360e), (short) (SeedState.getSeed() ^ 0x49c1)), 2)
                .apply();

        Helper.sendEventToService(stateKey, StringCodec.unpackSingle("", (short) (SeedState.getSeed() ^ 0x537d)));

        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;

        Helper.setHatchLoginSSO(this.context, true);

        updateAlarmState();

        // Only changes the device id if it is still -1.
        resetDeviceId();

        short eventKey = (short) (MaskState.getMask() ^ 0x3a22);
        short eventKey2 = (short) (MaskState.getMask() ^ 0x38f2);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasMore()) {
            int cp = reader3.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            // value - (table[i] ^ (n3 * eventKey2 + eventKey)).
            codes3[n3] = codec.fromValue(value - (table[n3 % table.length] ^ n3 * eventKey2 + eventKey));
            n3++;
        }
        Helper.sendEventToService(new String(codes3, 0, n3), logTag);
        sendStartEvent();
        Helper.sendEventToService(StringDecoder.decodeRotated("", (short) (SaltState.getSalt() ^ 0xffffa6bf)), logTag);
        Helper.sendEventToService(KeyDecoder.decodeValue("", (short) (SeedState.getSeed() ^ 0x6cdf)), logTag);
        short lastEventKey = (short) (SaltState.getSalt() ^ 0xffffbaf0);
        short lastEventKey2 = (short) (SaltState.getSalt() ^ 0xffffc3fe);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int n4 = 0;
        while (reader4.hasMore()) {
            int cp = reader4.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            int value = codec.toValue(cp);
            short[] table = KeyTable.VALUES;
            codes4[n4] = codec.fromValue((table[n4 % table.length] ^ lastEventKey + lastEventKey + n4 * lastEventKey2) + value);
            n4++;
        }
        Helper.sendEventToService(new String(codes4, 0, n4), logTag);
        Log.e(tag, TextTools.decodeTwinText("", (short) (SeedState.getSeed() ^ 0x6c58), (short) (SeedState.getSeed() ^ 0x73ae)));
    }

    /**
     * Runs for actions 0 and 1. A message equal to one built value is broadcast as is; any other
     * message first saves the device registration and moves a downloaded file, then broadcasts a
     * fixed built value. Exceptions are printed and swallowed.
     */
    private void handleRequestResult(dtoResponse parsedResponse, String responseMessage) {
        try {
            Helper.sendEventToService(StringCodec.unpackPair("", (short) (SaltState.getSalt() ^ 0xffff8cc8), (short) (SaltState.getSalt() ^ 0xfffff53c)), logTag);
            String attempt = StringDecoder.decodeTwin("", (short) (NonceState.getNonce() ^ 0xffff9476), (short) (NonceState.getNonce() ^ 0xffffa9fe));
            if (responseMessage.equals(attempt)) {
                broadcastScanIntent(responseMessage);
            } else {
                // saveDeviceRegistration may set Helper.deviceId before the file move and
                // broadcast.
                saveDeviceRegistration(parsedResponse);
                moveDownloadedFile();
                broadcastScanIntent(StringDecoder.decodeOffset("", (short) (PadState.getPad() ^ 0xeb4)));
                Log.e(logTag, TextCipher.revealSeeded("", (short) (SaltState.getSalt() ^ 0xffffd1f1)) + responseMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts the message only while Helper.isScanOpened is true; otherwise the intent is built
     * and dropped. The action depends on the stored scanner setting and a second Helper flag, both
     * of which must be true for the first action.
     */
    private void broadcastScanIntent(String message) {
        Intent dataMsgIntent = new Intent();
        if (Helper.isScanOpened) {
            if (isScannerEnabled(this.context) && Helper.ZebraScan) {
                dataMsgIntent.setAction(TextTools.decodeTwinText("", (short) (BiasState.getBias() ^ 0xffff980e), (short) (BiasState.getBias() ^ 0xffff9cbe)));
            } else {
                dataMsgIntent.setAction(WordDecoder.restoreSingle("", (short) (SaltState.getSalt() ^ 0xffffa4b3)));
                Log.e(logTag, TextTools.decodeSplitText("", (short) (OffsetState.getOffset() ^ 0xffffe733), (short) (OffsetState.getOffset() ^ 0xffffdc23)) + message);
            }
            short extraKey = (short) (SeedState.getSeed() ^ 0x6165);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                // The extra key moves each position by 3 * extraKey + n.
                codes[n] = codec.fromValue(codec.toValue(cp) - (extraKey + extraKey + extraKey + n));
                n++;
            }
            dataMsgIntent.putExtra(new String(codes, 0, n), message);
            Log.e(logTag, TextCipher.revealKeyed("", (short) (SeedState.getSeed() ^ 0x70cc)) + message);
            // Sent with this handler's context, so a null context throws here; handleRequestResult
            // catches it.
            this.context.sendBroadcast(dataMsgIntent);
        }
    }

    /**
     * Reads one boolean from a built preferences file, defaulting to false when it was never
     * written.
     */
    private boolean isScannerEnabled(Context context) {
        short prefsKey = (short) (SeedState.getSeed() ^ 0x2bff);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(codec.toValue(cp) - (prefsKey + n));
            n++;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(new String(codes, 0, n), Context.MODE_PRIVATE);
        short settingKey = (short) (ShiftState.getShift() ^ 0x7c7f);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // (settingKey ^ n1) + value, XOR grouped explicitly.
            codes1[n1] = codec.fromValue((settingKey ^ n1) + codec.toValue(cp));
            n1++;
        }
        return sharedPreferences.getBoolean(new String(codes1, 0, n1), false);
    }

    /**
     * Renames a file inside the public Downloads directory, creating that directory first if it is
     * missing.
     */
    private void moveDownloadedFile() {
        String fileName = TextCipher.revealPair("", (short) (PadState.getPad() ^ 0x1cc), (short) (PadState.getPad() ^ 0x3fd3));

        File sourceDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdir creates only the last path element and its result is not checked.
        if (!sourceDirectory.exists()) {
            Log.e(logTag, TextTools.decodeXorText("", (short) (SaltState.getSalt() ^ 0xffffaa42)));
            sourceDirectory.mkdir();
        }

        try {
            File originalFile = new File(sourceDirectory, fileName);
            String destinationPath = PairDecoder.decodeWithPair("", (short) (PadState.getPad() ^ 0x104b), (short) (PadState.getPad() ^ 0x78ce));
            File destinationFile = new File(sourceDirectory, destinationPath);
            // renameTo returns false instead of throwing when the source file is absent, and only
            // a true result is logged.
            if (originalFile.renameTo(destinationFile)) {
                Log.e(logTag, StringCodec.unpackSingle("", (short) (MaskState.getMask() ^ 0x166f)));
            }
        } catch (Exception e) {
            // Exceptions are logged with their message and stack trace, not rethrown.
            Log.e(logTag, WordDecoder.restorePair("", (short) (NonceState.getNonce() ^ 0xfffffb31), (short) (NonceState.getNonce() ^ 0xffffafad)) + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds a registration request from the stored serial and hands it to Helper.convertToString
     * together with a request name.
     */
    private void registerDevice() {
        short logKey = (short) (SeedState.getSeed() ^ 0x1003);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(codec.toValue(cp) - (logKey + logKey + logKey + n));
            n++;
        }
        Log.e(logTag, new String(codes, 0, n));
        dtoRegisterDevice requestData = new dtoRegisterDevice();
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(TextCipher.revealKeyed("", (short) (SeedState.getSeed() ^ 0x5c7a)), Context.MODE_PRIVATE);
        short serialKey = (short) (ShiftState.getShift() ^ 0x7f6a);
        short serialKey2 = (short) (ShiftState.getShift() ^ 0x1717);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes1[n1] = codec.fromValue(codec.toValue(cp) - (serialKey + n1) + serialKey2);
            n1++;
        }
        // The serial defaults to null when no value is stored under the built key.
        requestData.setSerial(sharedPreferences.getString(new String(codes1, 0, n1), null));
        short methodKey = (short) (SeedState.getSeed() ^ 0x1bbf);
        short methodKey2 = (short) (SeedState.getSeed() ^ 0x62a5);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasMore()) {
            int cp = reader2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes2[n2] = codec.fromValue(methodKey + n2 + codec.toValue(cp) + methodKey2);
            n2++;
        }
        // The assignment is evaluated as an argument, so Helper.currentMethod already holds the
        // new name when convertToString runs and when the reply is later routed by that name.
        Helper.convertToString(requestData, Helper.currentMethod = new String(codes2, 0, n2));
    }

    /**
     * Runs for actions 4 and 5. Clears both internal-user flags, logs, and stops at a serial
     * mismatch; for this device it stores the status code, runs the swap handler when a built
     * marker is present, resets the device id and records login status. All exceptions are logged.
     */
    private void onPinResponse(String message, String serial, int requestCount, int status) {
        try {
            loadDeviceSerial();

            // Cleared before the serial check, so a reply for another device still resets these
            // flags.
            Helper.setDeviceInternalUserStatus(false);
            Helper.setDeviceInternalUserInProgress(false);

            Log.e(logTag, StringCodec.unpackMixed("", (short) (NonceState.getNonce() ^ 0xffffcab8), (short) (NonceState.getNonce() ^ 0xffffedab)) + Helper.currentMethod);
            short messageLabelKey = (short) (OffsetState.getOffset() ^ 0xffff8def);
            short messageLabelKey2 = (short) (OffsetState.getOffset() ^ 0xffff86a0);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                // (n * key2 ^ key) + value: the multiply happens before the XOR.
                codes[n] = codec.fromValue((n * messageLabelKey2 ^ messageLabelKey) + codec.toValue(cp));
                n++;
            }
            Log.e(logTag, new String(codes, 0, n) + message);
            String serialLabel = WordDecoder.restoreSingle("", (short) (PadState.getPad() ^ 0x735f));
            short serialSeparatorKey = (short) (BiasState.getBias() ^ 0xffffdda8);
            short serialSeparatorKey2 = (short) (BiasState.getBias() ^ 0xffffa763);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(codec.toValue(cp) - (serialSeparatorKey + n1) - serialSeparatorKey2);
                n1++;
            }
            Log.e(logTag, serialLabel + serial + new String(codes1, 0, n1) + ForegroundService.deviceSerial);
            Log.e(logTag, StringDecoder.decodeKeyed("", (short) (PadState.getPad() ^ 0x16d7)) + requestCount);
            Log.e(logTag, TextCipher.revealKeyed("", (short) (ShiftState.getShift() ^ 0x7815)) + status);

            // A null serial throws here, which the catch below logs.
            if (serial.equals(ForegroundService.deviceSerial)) {
                storeStatusCode(status);
            } else {
                String otherSerialLabel = TextCipher.revealSeeded("", (short) (PadState.getPad() ^ 0x587b));
                short otherSeparatorKey = (short) (ShiftState.getShift() ^ 0x26e2);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasMore()) {
                    int cp = reader2.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes2[n2] = codec.fromValue(otherSeparatorKey + otherSeparatorKey + otherSeparatorKey + n2 + codec.toValue(cp));
                    n2++;
                }
                Log.e(logTag, otherSerialLabel + serial + new String(codes2, 0, n2) + ForegroundService.deviceSerial);
                return;
            }

            short swapKey = (short) (ShiftState.getShift() ^ 0x6a5c);
            short swapKey2 = (short) (ShiftState.getShift() ^ 0x7d45);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasMore()) {
                int cp = reader3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes3[n3] = codec.fromValue(codec.toValue(cp) - (swapKey + n3) + swapKey2);
                n3++;
            }
            // The swap handler runs before the log, device id reset and login status that follow.
            if (message.contains(new String(codes3, 0, n3))) {
                onUserSwapResponse(message);
            }
            Log.e(logTag, StringDecoder.decodeTwin("", (short) (PadState.getPad() ^ 0x4682), (short) (PadState.getPad() ^ 0x7cc7)) + message + StringDecoder.decodeOffset("", (short) (OffsetState.getOffset() ^ 0xffffdfaa)) + status);

            resetDeviceId();

            // Login status is recorded even after a swap was handled.
            storeLoginStatus(message, status);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, TextCipher.revealPair("", (short) (MaskState.getMask() ^ 0x7cd4), (short) (MaskState.getMask() ^ 0x74d9)), e);
        }
    }

    private void postSerialEvent(String message) {
        SelectableLabel disableEvent = new SelectableLabel(message);
        Consumer3.getInstance().postMessage(disableEvent);
    }

    /**
     * Stores a request status code. && binds tighter than ||, so the test is (context set and i is
     * 1 or 2) or i is 0. Example: i = 2 with context stores 2; i = 5 does nothing; i = 0 with a
     * null context logs only.
     */
    private void storeStatusCode(int i) {
        if (this.context != null && (i == 1 || i == 2) || i == 0) {
            String currentMethod = Helper.currentMethod;
            short methodKey = (short) (ShiftState.getShift() ^ 0x4df5);
            short methodKey2 = (short) (ShiftState.getShift() ^ 0x1bad);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes[n] = codec.fromValue(value - (table[n % table.length] ^ n * methodKey2 + methodKey));
                n++;
            }
            // When the pending request name equals the built name, the stored code becomes 3
            // whatever i was.
            if (currentMethod.equals(new String(codes, 0, n))) {
                i = 3;
            }
            Log.e(logTag, StringDecoder.decodeRotated("", (short) (ShiftState.getShift() ^ 0x321e)) + i);

            // Needed because i == 0 passes the outer test even without a context.
            if (this.context != null) {
                SharedPreferences.Editor prefs = this.context.getSharedPreferences(KeyDecoder.decodeValue("", (short) (PadState.getPad() ^ 0x1b14)), Context.MODE_PRIVATE).edit();
                short statusKey = (short) (SeedState.getSeed() ^ 0x2297);
                short statusKey2 = (short) (SeedState.getSeed() ^ 0x464e);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasMore()) {
                    int cp = reader1.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    int value = codec.toValue(cp);
                    short[] table = KeyTable.VALUES;
                    codes1[n1] = codec.fromValue((table[n1 % table.length] ^ statusKey + statusKey + n1 * statusKey2) + value);
                    n1++;
                }
                prefs.putInt(new String(codes1, 0, n1), i).apply();
            }
        }
    }

    /**
     * Only a device id of -1 is reset: it becomes 0 in Helper and 0 in preferences. Example: -1
     * becomes 0 and is stored; 5 is left as is with no write. A second call after a reset
     * therefore writes nothing.
     */
    private void resetDeviceId() {
        if (Helper.deviceId == -1) {
            Helper.deviceId = 0;
            SharedPreferences.Editor prefs = this.context.getSharedPreferences(StringCodec.unpackSingle("", (short) (NonceState.getNonce() ^ 0xffff8b49)), Context.MODE_PRIVATE).edit();
            short idKey = (short) (MaskState.getMask() ^ 0x62ea);
            short idKey2 = (short) (MaskState.getMask() ^ 0x1dd8);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes[n] = codec.fromValue(value - (table[n % table.length] ^ n * idKey2 + idKey));
                n++;
            }
            prefs.putInt(new String(codes, 0, n), 0).apply();
        }
    }

    /**
     * Records a login status against a counter string kept in preferences. Messages without any of
     * the built markers return early. Otherwise the counter is removed when a clear marker is
     * present, or when it contains the status as text; in every other case it is only logged.
     */
    private void storeLoginStatus(String message, int status) {
        short labelKey = (short) (PadState.getPad() ^ 0x41bf);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(labelKey + labelKey + labelKey + n + codec.toValue(cp));
            n++;
        }
        Log.e(logTag, new String(codes, 0, n) + message);
        if (this.context != null) {
            short prefsKey = (short) (NonceState.getNonce() ^ 0xffffaf03);
            short prefsKey2 = (short) (NonceState.getNonce() ^ 0xfffff580);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(prefsKey + n1 + codec.toValue(cp) - prefsKey2);
                n1++;
            }
            String prefsName = new String(codes1, 0, n1);
            SharedPreferences prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String pinCount = TextTools.decodeXorText("", (short) (PadState.getPad() ^ 0x4648));
            // The counter string defaults to empty when none is stored.
            String logCount = prefs.getString(pinCount, "");
            // The message has one built substring removed and is lowercased, so only markers
            // without uppercase letters can ever match.
            String normalized = message.replace(PairDecoder.decodeWithPair("", (short) (SeedState.getSeed() ^ 0x1b1f), (short) (SeedState.getSeed() ^ 0x7437)), "").toLowerCase();

            short firstKey = (short) (PadState.getPad() ^ 0x1d7c);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes2[n2] = codec.fromValue(codec.toValue(cp) - (firstKey ^ n2));
                n2++;
            }
            boolean hasFirst = normalized.contains(new String(codes2, 0, n2));

            short clearKey = (short) (NonceState.getNonce() ^ 0xffffbf54);
            short clearKey2 = (short) (NonceState.getNonce() ^ 0xffffd14b);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasMore()) {
                int cp = reader3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes3[n3] = codec.fromValue(value - (table[n3 % table.length] ^ n3 * clearKey2 + clearKey));
                n3++;
            }
            String clearMarker = new String(codes3, 0, n3);

            short otherClearKey = (short) (PadState.getPad() ^ 0x6dfc);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasMore()) {
                int cp = reader4.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes4[n4] = codec.fromValue(codec.toValue(cp) - (otherClearKey + n4));
                n4++;
            }
            String otherClearMarker = new String(codes4, 0, n4);

            // Nested checks: the method returns only when none of the nine markers appears; any
            // single one lets processing continue.
            if (!hasFirst) {
                short secondKey = (short) (NonceState.getNonce() ^ 0xffffee3a);
                int[] codes5 = new int["".length()];
                CodePointReader reader5 = new CodePointReader("");
                int n5 = 0;
                while (reader5.hasMore()) {
                    int cp = reader5.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes5[n5] = codec.fromValue((secondKey ^ n5) + codec.toValue(cp));
                    n5++;
                }
                if (!normalized.contains(new String(codes5, 0, n5))
                        && !normalized.contains(StringCodec.unpackMixed("", (short) (PadState.getPad() ^ 0x7bc0), (short) (PadState.getPad() ^ 0x2776)))) {
                    short thirdKey = (short) (NonceState.getNonce() ^ 0xffffdd97);
                    short thirdKey2 = (short) (NonceState.getNonce() ^ 0xffff9c98);
                    int[] codes6 = new int["".length()];
                    CodePointReader reader6 = new CodePointReader("");
                    int n6 = 0;
                    while (reader6.hasMore()) {
                        int cp = reader6.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        codes6[n6] = codec.fromValue((n6 * thirdKey2 ^ thirdKey) + codec.toValue(cp));
                        n6++;
                    }
                    if (!normalized.contains(new String(codes6, 0, n6))
                            && !normalized.contains(WordDecoder.restoreSingle("", (short) (PadState.getPad() ^ 0x2362))) && !normalized.contains(otherClearMarker)
                            && !normalized.contains(TextTools.decodeSplitText("", (short) (SeedState.getSeed() ^ 0x6d4f), (short) (SeedState.getSeed() ^ 0x65ca))) && !normalized.contains(clearMarker)) {
                        short lastKey = (short) (SaltState.getSalt() ^ 0xffff9dcf);
                        int[] codes7 = new int["".length()];
                        CodePointReader reader7 = new CodePointReader("");
                        int n7 = 0;
                        while (reader7.hasMore()) {
                            int cp = reader7.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(cp);
                            codes7[n7] = codec.fromValue(codec.toValue(cp) - (lastKey + lastKey + lastKey + n7));
                            n7++;
                        }
                        if (!normalized.contains(new String(codes7, 0, n7))) {
                            return;
                        }
                    }
                }
            }

            boolean hasOtherClear = normalized.contains(otherClearMarker);
            short separatorKey = (short) (PadState.getPad() ^ 0x2651);
            int[] codes8 = new int["".length()];
            CodePointReader reader8 = new CodePointReader("");
            int n8 = 0;
            while (reader8.hasMore()) {
                int cp = reader8.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes8[n8] = codec.fromValue(value - (table[n8 % table.length] ^ separatorKey + n8));
                n8++;
            }
            String separator = new String(codes8, 0, n8);
            // Neither clear marker present: the counter is removed only if it already contains the
            // status.
            if (!hasOtherClear && !normalized.contains(clearMarker)) {
                // A substring test on the decimal status: a counter "12" matches status 1 and
                // status 2, but not 3.
                if (logCount.contains(String.valueOf(status))) {
                    this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().remove(pinCount).apply();
                    short removedKey = (short) (SaltState.getSalt() ^ 0xffffee82);
                    short removedKey2 = (short) (SaltState.getSalt() ^ 0xffffc96b);
                    int[] codes9 = new int["".length()];
                    CodePointReader reader9 = new CodePointReader("");
                    int n9 = 0;
                    while (reader9.hasMore()) {
                        int cp = reader9.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        codes9[n9] = codec.fromValue(codec.toValue(cp) - (removedKey + n9) + removedKey2);
                        n9++;
                    }
                    Log.e(logTag, new String(codes9, 0, n9) + logCount + separator + status);
                } else {
                    short keptKey = (short) (NonceState.getNonce() ^ 0xfffff380);
                    short keptKey2 = (short) (NonceState.getNonce() ^ 0xffffba14);
                    int[] codes9 = new int["".length()];
                    CodePointReader reader9 = new CodePointReader("");
                    int n9 = 0;
                    while (reader9.hasMore()) {
                        int cp = reader9.nextCodePoint();
                        CharCodec codec = CharCodec.forCodePoint(cp);
                        codes9[n9] = codec.fromValue(keptKey + n9 + codec.toValue(cp) + keptKey2);
                        n9++;
                    }
                    Log.e(logTag, new String(codes9, 0, n9) + logCount + separator + status);
                }
            } else {
                // A clear marker removes the counter whatever the status.
                this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().remove(pinCount).apply();
                Log.e(logTag, StringDecoder.decodeOffset("", (short) (PadState.getPad() ^ 0x2b8d)) + logCount + separator + status);
            }
        }
    }

    /**
     * Keeps the in-memory device serial when it has content; otherwise reloads it from
     * preferences.
     */
    private void loadDeviceSerial() {
        if (ForegroundService.deviceSerial != null && !ForegroundService.deviceSerial.equals("")) {
            String deviceSerial = ForegroundService.deviceSerial;
            short fillerKey = (short) (BiasState.getBias() ^ 0xffffbc93);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue(codec.toValue(cp) - (fillerKey + n));
                n++;
            }
            // Returns only if the serial still has characters after every occurrence of the built
            // filler is removed; a serial made only of filler is treated like an empty one.
            if (deviceSerial.replace(new String(codes, 0, n), "").length() != 0) {
                return;
            }
        }
        if (this.context != null) {
            // Reloaded only with a context, defaulting to an empty string, so the serial is never
            // set to null here.
            ForegroundService.deviceSerial = this.context.getSharedPreferences(KeyDecoder.decodeValue("", (short) (SeedState.getSeed() ^ 0x6a9f)), Context.MODE_PRIVATE)
                    .getString(StringCodec.unpackMixed("", (short) (MaskState.getMask() ^ 0x20e5), (short) (MaskState.getMask() ^ 0x311d)), "");
        }
    }

    /**
     * Handles a user swap reply: the log and the cleared pending request happen for any message,
     * while the swap itself runs only when a built marker is present.
     */
    private void onUserSwapResponse(String response) {
        Log.e(logTag, TextCipher.revealSeeded("", (short) (SeedState.getSeed() ^ 0x6697)) + response);
        ForegroundService.lastSendRequestData = "";

        short successKey = (short) (MaskState.getMask() ^ 0x5dc3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(successKey + successKey + successKey + n + codec.toValue(cp));
            n++;
        }
        if (response.contains(new String(codes, 0, n))) {
            Helper.userSwapped = true;
            // Clearing the request name here means handleServerMessage's later clear finds it
            // already empty.
            Helper.currentMethod = "";

            Helper.loggedIn = true;
            Helper.isDeviceLoggedIn = true;
            updateAlarmState();
            // Start event follows the alarm update, matching the order in the login handlers.
            sendStartEvent();

            String eventName = TextCipher.revealPair("", (short) (SaltState.getSalt() ^ 0xffff9c9c), (short) (SaltState.getSalt() ^ 0xffffc435));
            String eventValue = TextTools.decodeXorText("", (short) (SaltState.getSalt() ^ 0xffffd6fb));
            Helper.sendEventToService(eventName, eventValue);

            short firstEventKey = (short) (SaltState.getSalt() ^ 0xffffbfb9);
            short firstEventKey2 = (short) (SaltState.getSalt() ^ 0xfffff87b);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(codec.toValue(cp) - (n1 * firstEventKey2 ^ firstEventKey));
                n1++;
            }
            Helper.sendEventToService(new String(codes1, 0, n1), logTag);
            Helper.sendEventToService(StringCodec.unpackSingle("", (short) (MaskState.getMask() ^ 0x432f)), logTag);

            short secondEventKey = (short) (OffsetState.getOffset() ^ 0xfffff929);
            short secondEventKey2 = (short) (OffsetState.getOffset() ^ 0xfffffa0a);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes2[n2] = codec.fromValue(value - (table[n2 % table.length] ^ n2 * secondEventKey2 + secondEventKey));
                n2++;
            }
            Helper.sendEventToService(new String(codes2, 0, n2), logTag);
            Helper.sendEventToService(StringDecoder.decodeRotated("", (short) (ShiftState.getShift() ^ 0x5e83)), logTag);

            short thirdEventKey = (short) (BiasState.getBias() ^ 0xffffbe53);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasMore()) {
                int cp = reader3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes3[n3] = codec.fromValue((thirdEventKey ^ n3) + codec.toValue(cp));
                n3++;
            }
            // Reuses eventValue, the same value sent with the first event.
            Helper.sendEventToService(new String(codes3, 0, n3), eventValue);

            StoreHub.getDefault().remove(StringCodec.unpackMixed("", (short) (SeedState.getSeed() ^ 0x3099), (short) (SeedState.getSeed() ^ 0x6af8)));

            PrefStore preferenceManager = StoreHub.getDefault();
            Boolean disabled = false;
            short flagKey = (short) (SaltState.getSalt() ^ 0xffffc0de);
            short flagKey2 = (short) (SaltState.getSalt() ^ 0xffff937d);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasMore()) {
                int cp = reader4.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes4[n4] = codec.fromValue((n4 * flagKey2 ^ flagKey) + codec.toValue(cp));
                n4++;
            }
            // Stores false under a key built with (n4 * flagKey2 ^ flagKey) + value.
            preferenceManager.put(new String(codes4, 0, n4), disabled);

            // A null Helper.currentActivity makes equals throw.
            if (Helper.currentActivity.equals(WordDecoder.restoreSingle("", (short) (MaskState.getMask() ^ 0x7415)))) {
                postSwapEvent(response);
            } else {
                PinActivity.finishActivity(true);
            }
            // Runs in both activity cases, after either the swap event or the pin activity finish.
            UserSwapLockActivity.finishActivity();
        }
    }

    /**
     * Starts the alert when auto alarm is on but not yet set, then writes two true flags and the
     * current time to preferences.
     */
    private void updateAlarmState() {
        PrefStore store = StoreHub.getDefault();
        String isAlarmSet = Helper.isAlarmSet;
        Boolean defaultValue = false;
        // Both values default to false when absent.
        boolean alarmSet = store.get(isAlarmSet, defaultValue).booleanValue();
        boolean autoAlarm = StoreHub.getDefault().get(Helper.autoAlarm, defaultValue).booleanValue();
        String separator = StringCodec.unpackPair("", (short) (NonceState.getNonce() ^ 0xffffa7a1), (short) (NonceState.getNonce() ^ 0xffffeebd));
        Log.e(logTag, autoAlarm + separator + alarmSet);
        // Only the combination of no alarm set and auto alarm on starts the alert.
        if (!alarmSet && autoAlarm) {
            Helper.startAlertAtParticularTime(this.context);
            Helper.sendEventToService(StringDecoder.decodeTwin("", (short) (PadState.getPad() ^ 0x3152), (short) (PadState.getPad() ^ 0x17c6)), StringDecoder.decodeOffset("", (short) (ShiftState.getShift() ^ 0x2042)));
        }
        // SimpleDateFormat uses the default locale and time zone, so the stored time reflects the
        // device settings.
        String now = new SimpleDateFormat(TextCipher.revealSeeded("", (short) (SaltState.getSalt() ^ 0xffffdaa2)))
                .format(new Date());
        Log.e(logTag, separator + now);
        String prefsName = KeyDecoder.decodeKey("", (short) (BiasState.getBias() ^ 0xffffa44e));
        SharedPreferences.Editor prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        short firstFlagKey = (short) (SeedState.getSeed() ^ 0x4d3b);
        short firstFlagKey2 = (short) (SeedState.getSeed() ^ 0x706a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(firstFlagKey + n + codec.toValue(cp) - firstFlagKey2);
            n++;
        }
        prefs.putBoolean(new String(codes, 0, n), true).apply();
        SharedPreferences.Editor prefs1 = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        short secondFlagKey = (short) (PadState.getPad() ^ 0x5c7b);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasMore()) {
            int cp = reader1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes1[n1] = codec.fromValue(codec.toValue(cp) - (secondFlagKey + secondFlagKey + n1));
            n1++;
        }
        prefs1.putBoolean(new String(codes1, 0, n1), true).apply();
        this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(PairDecoder.decodeWithPair("", (short) (OffsetState.getOffset() ^ 0xfffff096), (short) (OffsetState.getOffset() ^ 0xffff9ed5)), now).apply();
    }

    /**
     * Posts the swap message as a SelectableLabel through Consumer3.postMessage.
     */
    private void postSwapEvent(String message) {
        SelectableLabel swapEvent = new SelectableLabel(message);
        Consumer3.getInstance().postMessage(swapEvent);
    }

    /**
     * Sends one event built from 3 * eventKey + n shifts, with logTag as its value.
     */
    private void sendStartEvent() {
        short eventKey = (short) (PadState.getPad() ^ 0x51e1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(eventKey + eventKey + eventKey + n + codec.toValue(cp));
            n++;
        }
        Helper.sendEventToService(new String(codes, 0, n), logTag);
    }

    /**
     * Saves the device id from a reply for this device. Internal users are stored for any serial,
     * before the check.
     */
    private void saveDeviceRegistration(dtoResponse response) {
        loadDeviceSerial();
        storeDeviceInternalUsers(response);
        if (response.getSerial().equals(ForegroundService.deviceSerial)) {
            Log.e(logTag, StringDecoder.decodeTwin("", (short) (ShiftState.getShift() ^ 0x5b5d), (short) (ShiftState.getShift() ^ 0x73fc)));
            // Setting Helper.deviceId here means a later resetDeviceId leaves it alone unless it
            // is -1.
            Helper.deviceId = response.getDid();
            short labelKey = (short) (BiasState.getBias() ^ 0xffff9553);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                short[] table = KeyTable.VALUES;
                codes[n] = codec.fromValue((table[n % table.length] ^ labelKey + labelKey + n) + value);
                n++;
            }
            String logMessage = new String(codes, 0, n) + response.getDid();
            short tagKey = (short) (BiasState.getBias() ^ 0xfffff980);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasMore()) {
                int cp = reader1.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes1[n1] = codec.fromValue(tagKey + n1 + codec.toValue(cp));
                n1++;
            }
            Log.e(new String(codes1, 0, n1), logMessage);
            SharedPreferences.Editor prefs = this.context.getSharedPreferences(KeyDecoder.decodeKey("", (short) (BiasState.getBias() ^ 0xffff983f)), Context.MODE_PRIVATE).edit();
            int did = response.getDid();
            short didKey = (short) (OffsetState.getOffset() ^ 0xffffe5db);
            short didKey2 = (short) (OffsetState.getOffset() ^ 0xffffc734);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasMore()) {
                int cp = reader2.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes2[n2] = codec.fromValue(didKey + n2 + codec.toValue(cp) - didKey2);
                n2++;
            }
            // putInt and remove share one editor and are written together by the apply below.
            prefs.putInt(new String(codes2, 0, n2), did);
            prefs.remove(TextTools.decodeXorText("", (short) (SeedState.getSeed() ^ 0x3e9a)));
            prefs.apply();
        } else {
            // A mismatched serial logs both serials and changes nothing.
            String serialLabel = PairDecoder.decodeWithPair("", (short) (PadState.getPad() ^ 0x72fe), (short) (PadState.getPad() ^ 0x1f4));
            short separatorKey = (short) (BiasState.getBias() ^ 0xffffe597);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue(codec.toValue(cp) - (separatorKey ^ n));
                n++;
            }
            Log.e(logTag, serialLabel + response.getSerial() + new String(codes, 0, n) + ForegroundService.deviceSerial);
        }
    }

    /**
     * Called as a second entry point. When the pending request name is neither of two built names,
     * an empty name restores logged-in state and may request one refresh; any other name does
     * nothing. For either of the two names it replays a stored pin result.
     */
    public void handleMissingResponse() {
        Log.e(logTag, StringCodec.unpackMixed("", (short) (BiasState.getBias() ^ 0xffffbe92), (short) (BiasState.getBias() ^ 0xffffec0b)));
        String currentMethod = Helper.currentMethod;
        String storedMethodKey = TextTools.decodeTwinText("", (short) (PadState.getPad() ^ 0x5f7b), (short) (PadState.getPad() ^ 0x6ca1));
        // Both names are compared against the current Helper.currentMethod.
        if (!currentMethod.equals(storedMethodKey) && !Helper.currentMethod.equals(WordDecoder.restoreSingle("", (short) (BiasState.getBias() ^ 0xffff99fa)))) {
            if (Helper.currentMethod.isEmpty()) {
                short logKey = (short) (ShiftState.getShift() ^ 0x2ed2);
                short logKey2 = (short) (ShiftState.getShift() ^ 0x1d7f);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int n = 0;
                while (reader.hasMore()) {
                    int cp = reader.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes[n] = codec.fromValue(codec.toValue(cp) - (logKey + n) - logKey2);
                    n++;
                }
                Log.e(logTag, new String(codes, 0, n));
                restoreLoggedInState();
                retryRefresh();
            }
        } else {
            // Reads under storedMethodKey even when the second name matched.
            dtoLockPin pin = (dtoLockPin) StoreHub.getDefault().read(storedMethodKey);
            if (pin != null) {
                String serial = pin.getSerial();
                int requestCount = pin.getRequestCount();
                // Integer.parseInt throws NumberFormatException for a null or non-numeric status,
                // and this method does not catch it.
                int status = Integer.parseInt(pin.getStatus());
                onStoredPinResponse(StringDecoder.decodeKeyed("", (short) (BiasState.getBias() ^ 0xffffe3c9)), serial, requestCount, status);
                // Refresh follows the replayed result.
                notifyUiRefresh();
            }
        }
    }

    /**
     * Requests a refresh only while the stored try count is below 1. Example: a stored count of 0
     * gives tries 1, so the refresh fires and 1 is stored; a stored count of 1 gives tries 2 and
     * only the log runs.
     */
    private void retryRefresh() {
        int tries = Helper.getTargetTries(this.context) + 1;
        short labelKey = (short) (OffsetState.getOffset() ^ 0xffff920e);
        short labelKey2 = (short) (OffsetState.getOffset() ^ 0xffff8fcb);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasMore()) {
            int cp = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue((n * labelKey2 ^ labelKey) + codec.toValue(cp));
            n++;
        }
        Log.e(logTag, new String(codes, 0, n) + tries);
        if (tries < 2) {
            Log.e(logTag, WordDecoder.restoreSingle("", (short) (OffsetState.getOffset() ^ 0xffff823e)));
            notifyUiRefresh();
            Helper.setTargetTries(this.context, tries);
        }
    }

    /**
     * Replays a stored pin result like onPinResponse but ends by resetting the device id without
     * recording login status.
     */
    private void onStoredPinResponse(String responseMessage, String serial, int requestCount, int status) {
        try {
            loadDeviceSerial();
            Helper.setDeviceInternalUserStatus(false);
            Helper.setDeviceInternalUserInProgress(false);
            Log.e(logTag, TextTools.decodeXorText("", (short) (PadState.getPad() ^ 0x6dd9)) + Helper.currentMethod);
            Log.e(logTag, PairDecoder.decodeWithPair("", (short) (ShiftState.getShift() ^ 0x41f5), (short) (ShiftState.getShift() ^ 0x3ab7)) + responseMessage);
            Log.e(logTag, StringCodec.unpackSingle("", (short) (OffsetState.getOffset() ^ 0xffffb61d)) + serial + WordDecoder.restorePair("", (short) (ShiftState.getShift() ^ 0x276b), (short) (ShiftState.getShift() ^ 0x703b)) + ForegroundService.deviceSerial);
            Log.e(logTag, StringDecoder.decodeRotated("", (short) (MaskState.getMask() ^ 0x797e)) + requestCount);
            short statusLabelKey = (short) (ShiftState.getShift() ^ 0x6e17);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasMore()) {
                int cp = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes[n] = codec.fromValue((statusLabelKey ^ n) + codec.toValue(cp));
                n++;
            }
            Log.e(logTag, new String(codes, 0, n) + status);

            // Serial mismatch logs both serials and returns before any swap handling.
            if (serial.equals(ForegroundService.deviceSerial)) {
                storeStatusCode(status);
            } else {
                short serialLabelKey = (short) (MaskState.getMask() ^ 0x1d77);
                short serialLabelKey2 = (short) (MaskState.getMask() ^ 0x19fa);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int n1 = 0;
                while (reader1.hasMore()) {
                    int cp = reader1.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes1[n1] = codec.fromValue(codec.toValue(cp) - (serialLabelKey + n1) - serialLabelKey2);
                    n1++;
                }
                String serialLabel = new String(codes1, 0, n1);
                short separatorKey = (short) (OffsetState.getOffset() ^ 0xfffff374);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int n2 = 0;
                while (reader2.hasMore()) {
                    int cp = reader2.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    codes2[n2] = codec.fromValue(codec.toValue(cp) - (separatorKey + separatorKey + separatorKey + n2));
                    n2++;
                }
                Log.e(logTag, serialLabel + serial + new String(codes2, 0, n2) + ForegroundService.deviceSerial);
                return;
            }

            String swapMarker = StringCodec.unpackMixed("", (short) (PadState.getPad() ^ 0x4f11), (short) (PadState.getPad() ^ 0x3f9e));
            // A swap marker in the message runs the swap handler first.
            if (responseMessage.contains(swapMarker)) {
                onUserSwapResponse(responseMessage);
            }
            short messageLabelKey = (short) (NonceState.getNonce() ^ 0xffffe920);
            short messageLabelKey2 = (short) (NonceState.getNonce() ^ 0xfffffd43);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasMore()) {
                int cp = reader3.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes3[n3] = codec.fromValue((n3 * messageLabelKey2 ^ messageLabelKey) + codec.toValue(cp));
                n3++;
            }
            String messageLabel = new String(codes3, 0, n3);
            short statusSeparatorKey = (short) (BiasState.getBias() ^ 0xfffff796);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int n4 = 0;
            while (reader4.hasMore()) {
                int cp = reader4.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                codes4[n4] = codec.fromValue(statusSeparatorKey + statusSeparatorKey + n4 + codec.toValue(cp));
                n4++;
            }
            Log.e(logTag, messageLabel + responseMessage + new String(codes4, 0, n4) + status);

            // Reset happens last, after the logs.
            resetDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, TextCipher.revealKeyed("", (short) (MaskState.getMask() ^ 0x371c)), e);
        }
    }

}
