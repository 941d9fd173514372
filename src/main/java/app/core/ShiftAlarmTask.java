/*
 * Periodic runnable that counts the seconds elapsed in a shift and ends the login once the
 * configured shift length has passed. Each run adds the service delay to a static counter, saves
 * it to shared preferences, reads the shift length in minutes and logs progress. When the counter
 * exceeds the shift length in seconds, it clears the login, writes a timeout and flags, updates
 * store values and sends an event to the service. It then reposts itself on the service handler.
 */
package app.core;

import android.util.Log;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class ShiftAlarmTask implements Runnable {
    /**
     * Supplies the delay and the handler that drive the schedule; the counter and the context are
     * static fields on ForegroundService.
     */
    public final ForegroundService service;

    public ShiftAlarmTask(ForegroundService foregroundService) {
        this.service = foregroundService;
    }

    @Override
    public void run() {
        // Each run adds tenSecondsDelay, the same number of seconds used for the repost below, so
        // the counter approximates elapsed seconds; e.g. a delay of 10 after 6 runs gives 60. The
        // sum is taken as a long and narrowed back to int.
        ForegroundService.alarmcount = (int) (((long) ForegroundService.alarmcount) + this.service.tenSecondsDelay);

        // preferences file name
        short nameKey = (short) (SaltProvider.getInt() ^ 0xffffc997);
        short nameStep = (short) (SaltProvider.getInt() ^ 0xffffa75d);
        int[] nameChars = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.codeOf(codePoint);
            short[] masks = MaskTable.MASKS;
            nameChars[nameLength] = codec.charOf((masks[nameLength % masks.length] ^ nameKey + nameKey + nameLength * nameStep) + code);
            nameLength++;
        }
        // This name is reused for every read and write below, so all values go to one preferences
        // file opened with mode 0, Android's private mode.
        String prefsName = new String(nameChars, 0, nameLength);

        // apply() commits the edit asynchronously, without blocking the thread running this task.
        ForegroundService.context.getSharedPreferences(prefsName, 0).edit().putInt(KeyDecoder.decode("", (short) (PadProvider.getInt() ^ 0xffffd1be), (short) (PadProvider.getInt() ^ 0xffff912e)), ForegroundService.alarmcount).apply();

        // key of the shift length in minutes
        short durationShift = (short) (ShiftProvider.getInt() ^ 0x75ca);
        int[] durationChars = new int["".length()];
        CharCursor durationCursor = new CharCursor("");
        int durationLength = 0;
        while (durationCursor.hasNext()) {
            int codePoint = durationCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            durationChars[durationLength] = codec.charOf(durationShift + durationShift + durationLength + codec.codeOf(codePoint));
            durationLength++;
        }
        // The shift length defaults to 0 when absent. In that case any positive counter passes the
        // end-of-shift check below.
        int shiftMinutes = ForegroundService.context.getSharedPreferences(prefsName, 0).getInt(new String(durationChars, 0, durationLength), 0);

        short separatorKey = (short) (ShiftProvider.getInt() ^ 0x146f);
        short separatorStep = (short) (ShiftProvider.getInt() ^ 0x32db);
        int[] separatorChars = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int codePoint = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            separatorChars[separatorLength] = codec.charOf(codec.codeOf(codePoint) - (separatorKey + separatorLength) - separatorStep);
            separatorLength++;
        }
        // The log message is the shift minutes, a separator and the current counter.
        String countMessage = shiftMinutes + new String(separatorChars, 0, separatorLength) + ForegroundService.alarmcount;

        short tagShift = (short) (MixProvider.getInt() ^ 0x4aa7);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            tagChars[tagLength] = codec.charOf(codec.codeOf(codePoint) - (tagShift + tagShift + tagShift + tagLength));
            tagLength++;
        }
        String logTag = new String(tagChars, 0, tagLength);
        Log.e(logTag, countMessage);

        // Seconds are compared with seconds; e.g. a 480-minute shift gives 28800, so the branch
        // runs on the first run after the counter passes 28800. Nothing here resets the counter,
        // so later runs enter the branch again.
        if (ForegroundService.alarmcount > shiftMinutes * 60) {
            // The login flag is cleared first, before any preference, store or event update.
            Helper.loggedIn = false;
            // The stored timeout is in minutes with a default of 2, and it is converted to
            // seconds; e.g. 2 gives 120.
            int timeoutSeconds = ForegroundService.context.getSharedPreferences(prefsName, 0).getInt(TextDecoder.decodeShift("", (short) (OffsetProvider.getInt() ^ 0xffffa18e)), 2) * 60;

            short timeoutKey = (short) (BiasProvider.getInt() ^ 0x7cf);
            short timeoutStep = (short) (BiasProvider.getInt() ^ 0x151d);
            int[] timeoutChars = new int["".length()];
            CharCursor timeoutCursor = new CharCursor("");
            int timeoutLength = 0;
            while (timeoutCursor.hasNext()) {
                int codePoint = timeoutCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                timeoutChars[timeoutLength] = codec.charOf(codec.codeOf(codePoint) - (timeoutKey + timeoutLength) + timeoutStep);
                timeoutLength++;
            }
            ForegroundService.context.getSharedPreferences(prefsName, 0).edit().putInt(new String(timeoutChars, 0, timeoutLength), timeoutSeconds).apply();

            short flagKey = (short) (MixProvider.getInt() ^ 0x4d76);
            short flagStep = (short) (MixProvider.getInt() ^ 0x2b3e);
            int[] flagChars = new int["".length()];
            CharCursor flagCursor = new CharCursor("");
            int flagLength = 0;
            while (flagCursor.hasNext()) {
                int codePoint = flagCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                flagChars[flagLength] = codec.charOf(flagKey + flagLength + codec.codeOf(codePoint) + flagStep);
                flagLength++;
            }
            // Two boolean preferences are cleared here and on the next line, each through its own
            // edit and apply.
            ForegroundService.context.getSharedPreferences(prefsName, 0).edit().putBoolean(new String(flagChars, 0, flagLength), false).apply();
            ForegroundService.context.getSharedPreferences(prefsName, 0).edit().putBoolean(Utils2.decodeOffset("", (short) (BiasProvider.getInt() ^ 0x4f50)), false).apply();
            // The store marks the alarm as unset and requests the shift-timeout alarm before the
            // service event is sent.
            StoreHub.getDefault().put(Helper.isAlarmSet, false);
            StoreHub.getDefault().put(Helper.startShiftTimeoutAlarm, true);

            // event sent to the service
            short eventShift = (short) (TweakProvider.getInt() ^ 0xffffbdb9);
            int[] eventChars = new int["".length()];
            CharCursor eventCursor = new CharCursor("");
            int eventLength = 0;
            while (eventCursor.hasNext()) {
                int codePoint = eventCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                eventChars[eventLength] = codec.charOf(eventShift + eventLength + codec.codeOf(codePoint));
                eventLength++;
            }
            String eventName = new String(eventChars, 0, eventLength);

            short valueShift = (short) (MixProvider.getInt() ^ 0x696);
            int[] valueChars = new int["".length()];
            CharCursor valueCursor = new CharCursor("");
            int valueLength = 0;
            while (valueCursor.hasNext()) {
                int codePoint = valueCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                valueChars[valueLength] = codec.charOf(valueShift + valueShift + valueShift + valueLength + codec.codeOf(codePoint));
                valueLength++;
            }
            // The event goes out only after the preferences and store have been updated.
            Helper.sendEventToService(eventName, new String(valueChars, 0, valueLength));
            Log.e(logTag, shiftMinutes + TextDecoder.decodeMixed("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4adc), (short) (SecureRandomSource2.getFallbackInt() ^ 0x69d7)) + ForegroundService.alarmcount);
        }

        short triggeredShift = (short) (PadProvider.getInt() ^ 0xffffc6bf);
        int[] triggeredChars = new int["".length()];
        CharCursor triggeredCursor = new CharCursor("");
        int triggeredLength = 0;
        while (triggeredCursor.hasNext()) {
            int codePoint = triggeredCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            triggeredChars[triggeredLength] = codec.charOf(codec.codeOf(codePoint) - (triggeredShift + triggeredShift + triggeredLength));
            triggeredLength++;
        }
        Log.e(logTag, new String(triggeredChars, 0, triggeredLength) + ForegroundService.alarmcount);
        // Reposts itself after tenSecondsDelay seconds (times 1000 for milliseconds). This happens
        // whether or not the shift ended, so the loop continues until the callback is removed from
        // the handler.
        this.service.fiveSecondsHandler.postDelayed(this, this.service.tenSecondsDelay * 1000L);
    }
}
