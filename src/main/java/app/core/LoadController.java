/*
 * Runs a firmware loading sequence on Android, reporting each stage to progressView as a fraction
 * with a message. start asks BeaconClient for the firmware list with a callback built around this
 * controller, and each later stage hands its next step to the main Handler as a small runnable
 * that also receives this controller. The static methods let those other classes reach the private
 * methods and fields. updateAvailable and versionName are set from outside through static setters
 * and then steer showMessage and isUpdateRequired. Log and progress texts are assembled at runtime
 * from character codes rather than stored as literals.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class LoadController {

    /**
     * Twelve seconds converted to 12000 milliseconds, the wait before scheduleRedirect's
     * LoadHolder runs.
     */
    public static final long REDIRECT_DELAY_MS = TimeUnit.SECONDS.toMillis(12L);

    public final Context appContext;
    public final AddressNormalizer sessionStore;
    public final StatusListener progressView;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this controller and
     * throws if that thread has none, so every posted task runs on that thread.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Read by showMessage to choose between scheduleRedirect and animateProgress; written only
     * through setUpdateAvailable.
     */
    public boolean updateAvailable;
    /**
     * Starts null and is only stored and returned through the static accessors here.
     */
    public HashMap<UUID, Object> pendingRequests;
    /**
     * Null until setVersionName runs; isUpdateRequired calls versionName.equals, so it throws
     * NullPointerException if reached before a name is set.
     */
    public String versionName;

    /**
     * Each pair of static methods with and without the access prefix forwards to the same instance
     * method, so either name gives the same behaviour.
     */
    public static void accessDispatchEvent(LoadController controller, FirmwareRelease firmwareRelease) {
        controller.dispatchEvent(firmwareRelease);
    }

    public static void dispatchEvent(LoadController controller, FirmwareRelease firmwareRelease) {
        controller.dispatchEvent(firmwareRelease);
    }

    public static void showMessage(LoadController controller, String title, String versionName) {
        controller.showMessage(title, versionName);
    }

    public static void accessShowMessage(LoadController controller, String title, String versionName) {
        controller.showMessage(title, versionName);
    }

    /**
     * Returns the value it stored, letting a caller use the assignment as an expression.
     */
    public static String setVersionName(LoadController controller, String versionName) {
        controller.versionName = versionName;
        return versionName;
    }

    public static Context getAppContext(LoadController controller) {
        return controller.appContext;
    }

    public static void accessShowResults(LoadController controller, List list) {
        controller.showResults(list);
    }

    public static boolean setUpdateAvailable(LoadController controller, boolean updateAvailable) {
        controller.updateAvailable = updateAvailable;
        return updateAvailable;
    }

    public static void accessAnimateProgress(LoadController controller, String versionName, float f, float f2) {
        controller.animateProgress(versionName, f, f2);
    }

    public static void animateProgress(LoadController controller, String versionName, float f, float f2) {
        controller.animateProgress(versionName, f, f2);
    }

    public static boolean isUpdateRequired(LoadController controller) {
        return controller.isUpdateRequired();
    }

    public static StatusListener getProgressView(LoadController controller) {
        return controller.progressView;
    }

    public static boolean accessIsUpdateRequired(LoadController controller) {
        return controller.isUpdateRequired();
    }

    public static HashMap getPendingRequests(LoadController controller) {
        return controller.pendingRequests;
    }

    public static HashMap setPendingRequests(LoadController controller, HashMap map) {
        controller.pendingRequests = map;
        return map;
    }

    public static AddressNormalizer getSessionStore(LoadController controller) {
        return controller.sessionStore;
    }

    public static void accessFinishLoading(LoadController controller) {
        controller.finishLoading();
    }

    /**
     * All three arguments go through Preconditions6.checkNotNull, each with its own message
     * computed at runtime.
     */
    public LoadController(Context appContext, AddressNormalizer sessionStore, StatusListener progressView) {
        this.appContext = Preconditions6.checkNotNull(appContext,
                TextCipher.decode("", (short) (ResourceSeed.value() ^ 0xffffb70e),
                (short) (ResourceSeed.value() ^ 0xffffb144)));
        short key = (short) (SessionSeed.value() ^ 0xffff9347);
        short step = (short) (SessionSeed.value() ^ 0xffff89df);
        // codes is sized by the source's char count, which is at least the number of code points
        // the scanner yields, so count never runs past the array and new String uses only the
        // filled part.
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        // decode the message one code point at a time
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            // Multiplication binds tighter than XOR, so the shift is (count * step) XOR key and
            // changes with each position.
            codes[count] = codec.fromCode((count * step ^ key) + codec.toCode(ch));
            count++;
        }
        this.sessionStore = Preconditions6.checkNotNull(sessionStore, new String(codes, 0, count));
        this.progressView = Preconditions6.checkNotNull(progressView,
                StringResolver.resolve("", (short) (SessionSeed.value() ^ 0xffffcf40)));
    }

    /**
     * Logs a runtime-built line, then starts the request chain; the static accessors are the other
     * way into this controller.
     */
    public void start() {
        short key = (short) (ClockSeed.value() ^ 0x6bd7);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            codes[count] = codec.fromCode((key ^ count) + codec.toCode(ch));
            count++;
        }
        Logger3.debug(new String(codes, 0, count));
        registerListeners();
    }

    /**
     * Reports progress 0 before the request, then asks for the firmware list with sessionStore and
     * a callback that is handed this controller.
     */
    private void registerListeners() {
        progressView.onProgress(0.0f, TextDecoder.decodePair("",
                (short) (LayoutSeed.value() ^ 0xffffb09d), (short) (LayoutSeed.value() ^ 0xffffb58e)));

        Logger3.verbose(TextDecoder.decodeShifted("", (short) (ClockSeed.value() ^ 0x3567)));
        BeaconClient.getInstance().getFirmwareV1(sessionStore, new FirmwareReleaseListCallback(this));
    }

    /**
     * Reports 0.1 and logs, but leaves the list itself to DispatchTask2, which runs later on the
     * Handler's thread.
     */
    private void showResults(List<FirmwareRelease> list){
        short key = (short) (ThreadSeed.value() ^ 0xffffbab5);
        short step = (short) (ThreadSeed.value() ^ 0xffffb9c2);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            // Here the position shift is subtracted: code minus (key + count) minus step.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - step);
            count++;
        }
        progressView.onProgress(0.1f, new String(codes, 0, count));

        Logger3.debug(TextDecoder.decodeMasked("", (short) (ThreadSeed.value() ^ 0xffffd0c8)));
        mainHandler.post(new DispatchTask2(this, list));
    }

    /**
     * Logs, reports 0.2, then posts RelayRunnable with the chosen release to the Handler.
     */
    private void dispatchEvent(FirmwareRelease firmwareRelease) {
        Logger3.debug(StringUnscrambler.unscramble("", (short) (ResourceSeed.value() ^ 0xffffaeab)));

        short key = (short) (ClockSeed.value() ^ 0x494f);
        short step = (short) (ClockSeed.value() ^ 0x51d6);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) + step);
            count++;
        }
        progressView.onProgress(0.2f, new String(codes, 0, count));

        mainHandler.post(new RelayRunnable(this, firmwareRelease));
    }

    /**
     * Logs updateAvailable between two runtime-built texts, then branches: true waits and
     * redirects via scheduleRedirect, false goes on at once via animateProgress from 0.25 toward
     * 0.70.
     */
    private void showMessage(String title, String versionName){
        StringBuilder builder = new StringBuilder();
        short offset = (short) (ClockSeed.value() ^ 0x39c0);
        short step = (short) (ClockSeed.value() ^ 0x124d);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = KeyTable.entries;
            // Plus binds tighter than XOR, so the amount is table[count % table.length] XOR (count
            // * step + offset); the modulo reuses the table cyclically, so with four entries
            // position 5 uses entry 1.
            codes[count] = codec.fromCode(code - (table[count % table.length] ^ count * step + offset));
            count++;
        }
        // StringBuilder.append(boolean) writes true or false as text.
        StringBuilder message = builder.append(new String(codes, 0, count)).append(updateAvailable);
        short suffixKey = (short) (SessionSeed.value() ^ 0xffffa469);
        int[] suffixCodes = new int["".length()];
        CharScanner suffixScanner = new CharScanner("");
        int suffixCount = 0;
        while (suffixScanner.hasMore()) {
            int ch = suffixScanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            suffixCodes[suffixCount] = codec.fromCode(codec.toCode(ch) - (suffixKey + suffixCount));
            suffixCount++;
        }
        Logger3.debug(message.append(new String(suffixCodes, 0, suffixCount)).toString());
        if( updateAvailable ){
            scheduleRedirect(title, versionName);
        } else {
            animateProgress(versionName, 0.25f, 0.70f);
        }
    }

    /**
     * Logs, reports 0.25, then posts LoadHolder with title and versionName to run after
     * REDIRECT_DELAY_MS.
     */
    private void scheduleRedirect(String title, String versionName) {
        Logger3.debug(StringUnscrambler.unscramblePair("",
                (short) (SessionSeed.value() ^ 0xffffb1e2), (short) (SessionSeed.value() ^ 0xffff9f82)));
        short key = (short) (LayoutSeed.value() ^ 0xffffe6b5);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            // The key is counted twice in the shift, plus the position.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
            count++;
        }
        progressView.onProgress(0.25f, new String(codes, 0, count));
        mainHandler.postDelayed(new LoadHolder(this, title, versionName), REDIRECT_DELAY_MS);
    }


    /**
     * Both Version2 objects are built before any comparison, so an unparsable versionName fails
     * here even when the equality test alone would decide the result.
     */
    private boolean isUpdateRequired() {
        Version2 without = new Version2(versionName);
        Version2 other = new Version2(StringRestorer.restore("",
                (short) (SessionSeed.value() ^ 0xffffa3fd), (short) (SessionSeed.value() ^ 0xfffff4c9)));
        short key = (short) (LocaleSeed.value() ^ 0x70c4);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key ^ count));
            count++;
        }
        // Short-circuits: compareTo runs only when versionName differs from the built string, and
        // equal versions (compareTo 0) count as required.
        return !versionName.equals(new String(codes, 0, count)) && without.compareTo(other) >= 0;
    }

    /**
     * Logs, reports progress f, then posts LoadTask with versionName, f and f2; f2 is not used
     * here except being passed on.
     */
    private void animateProgress(String versionName, float f, float f2) {
        short key = (short) (LayoutSeed.value() ^ 0xffffb132);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int count = 0;
        while (scanner.hasMore()) {
            int ch = scanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch));
            count++;
        }
        Logger3.debug(new String(codes, 0, count));
        short messageKey = (short) (ProcessSeed.value() ^ 0x19fe);
        int[] messageCodes = new int["".length()];
        CharScanner messageScanner = new CharScanner("");
        int messageCount = 0;
        while (messageScanner.hasMore()) {
            int ch = messageScanner.nextChar();
            GlyphCodec codec = GlyphCodec.forChar(ch);
            // messageKey is added three times, plus the position, to each character code.
            messageCodes[messageCount] = codec.fromCode(messageKey + messageKey + messageKey + messageCount + codec.toCode(ch));
            messageCount++;
        }
        progressView.onProgress(f, new String(messageCodes, 0, messageCount));

        mainHandler.post(new LoadTask(this, versionName, f, f2));

    }

    /**
     * Posts TaskRunnable2 instead of finishing inline, so the final step runs after tasks already
     * queued on the Handler.
     */
    private void finishLoading(){
        mainHandler.post(new TaskRunnable2(this));
    }
}
