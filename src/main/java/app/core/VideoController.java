/*
 * Drives a firmware request and file transfer for one connected device and reports progress
 * through a StatusListener2 view. init sends the firmware request through BeaconClient and hands
 * the result to a FirmwareUpdater built around this controller. The static bridge methods let such
 * helper objects reach the private steps: posting a BackgroundTask, building download or default
 * Messenger2 callbacks, starting the upload service, and folding buffered and played percentages
 * into one progress value. Posted work runs through the Handler created in the constructor, and
 * the two progress fields are state shared across computePercent calls.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import java.io.File;

public class VideoController {

    /* divisor applied to incoming progress values */
    public int scale = 1;
    public final Context context;
    public final FirmwareInfo session;
    public final StatusListener2 progressView;
    public final BleConnection sourceLoader;
    public final Handler handler;
    /**
     * These hold the last buffered and played values after division by scale; computePercent
     * divides their sum by 100, so two values of 50 give (50 + 50) / 100 = 1.0.
     */
    public int bufferedProgress = 0;
    public int playedProgress = 0;

    /**
     * Static bridges like this one only forward to the private instance methods so that other
     * classes can trigger them, and they add no checks of their own.
     */
    public static void callPostMessage(VideoController controller, String file, boolean appendName, boolean isAudio) {
        controller.postMessage(file, appendName, isAudio);
    }

    public static Messenger2 callCreateDownloadCallback(VideoController controller, boolean appendName, File mDir, File file) {
        return controller.createDownloadCallback(appendName, mDir, file);
    }

    public static float callComputePercent(VideoController controller, int percent, boolean buffer) {
        return controller.computePercent(percent, buffer);
    }

    public static StatusListener2 getProgressView(VideoController controller) {
        return controller.progressView;
    }

    public static Messenger2 callCreateDefaultCallback(VideoController controller, File file) {
        return controller.createDefaultCallback(file);
    }

    public static void callUpload(VideoController controller, File file, Messenger2 messenger) {
        controller.upload(file, messenger);
    }

    /**
     * Stores the new divisor and returns it unchanged; every later computePercent call reads it.
     */
    public static int setScale(VideoController controller, int scale) {
        controller.scale = scale;
        return scale;
    }

    // The same bridges under the names that the download and upload callbacks call them by.
    public static void showMessage(VideoController controller, String file, boolean appendName, boolean isAudio) {
        controller.postMessage(file, appendName, isAudio);
    }

    public static Messenger2 createDownloadCallbackFor(VideoController controller, boolean appendName, File mDir, File file) {
        return controller.createDownloadCallback(appendName, mDir, file);
    }

    public static Messenger2 createDefaultCallbackFor(VideoController controller, File file) {
        return controller.createDefaultCallback(file);
    }

    public static float updateProgress(VideoController controller, int percent, boolean buffer) {
        return controller.computePercent(percent, buffer);
    }

    public static void startUpload(VideoController controller, File file, Messenger2 messenger) {
        controller.upload(file, messenger);
    }

    public static FirmwareInfo getSession(VideoController controller) {
        return controller.session;
    }

    public static Context getContext(VideoController controller) {
        return controller.context;
    }

    public static BleConnection getSourceLoader(VideoController controller) {
        return controller.sourceLoader;
    }

    public VideoController(Context context, FirmwareInfo session, BleConnection sourceLoader, StatusListener2 progressView) {

        // Each dependency goes through Preconditions6.checkNotNull with a message built for it,
        // and the returned value is what gets stored in the field.
        this.context = Preconditions6.checkNotNull(context, CryptoUtil.decode("", (short) (RandomSource.nextInt2() ^ 0x2716), (short) (RandomSource.nextInt2() ^ 0x476)));
        short loaderKey = (short) (RandomSource.nextInt2() ^ 0x2558);
        int[] loaderChars = new int["".length()];
        CharCursor loaderCursor = new CharCursor("");
        int loaderLength = 0;
        while (loaderCursor.hasNext()) {
            int c = loaderCursor.next();
            CharShifter shifter = CharShifter.forChar(c);
            loaderChars[loaderLength] = shifter.fromIndex(shifter.toIndex(c) - (loaderKey ^ loaderLength));
            loaderLength++;
        }
        this.sourceLoader = Preconditions6.checkNotNull(sourceLoader, new String(loaderChars, 0, loaderLength));
        short progressKey = (short) (RandomState.getSeed() ^ 0x3d12);
        short progressStep = (short) (RandomState.getSeed() ^ 0x2a06);
        int[] progressChars = new int["".length()];
        CharCursor progressCursor = new CharCursor("");
        int progressLength = 0;
        while (progressCursor.hasNext()) {
            int c = progressCursor.next();
            CharShifter shifter = CharShifter.forChar(c);
            int index = shifter.toIndex(c);
            short[] table = ShiftTable.VALUES;
            progressChars[progressLength] = shifter.fromIndex(index - (table[progressLength % table.length] ^ progressLength * progressStep + progressKey));
            progressLength++;
        }
        this.progressView = Preconditions6.checkNotNull(progressView,
                new String(progressChars, 0, progressLength)
        );
        short sessionKey = (short) (SecureRandomSource.getSeedInt() ^ 0x171a);
        int[] sessionChars = new int["".length()];
        CharCursor sessionCursor = new CharCursor("");
        int sessionLength = 0;
        while (sessionCursor.hasNext()) {
            int c = sessionCursor.next();
            CharShifter shifter = CharShifter.forChar(c);
            sessionChars[sessionLength] = shifter.fromIndex(shifter.toIndex(c) - (sessionKey + sessionLength));
            sessionLength++;
        }
        this.session = Preconditions6.checkNotNull(session, new String(sessionChars, 0, sessionLength));

        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // controller must be built on a thread that has one, and every task posted to it runs
        // there.
        handler = new Handler();

    }

    /**
     * Each call resets the view and sends another firmware request.
     */
    public void init() {

        registerListeners();


    }


    private void registerListeners() {

        // The view is reset to zero progress with a status text before the request goes out.
        progressView.onProgress(0f, AppUtils.decodeString(
                "",
                (short) (KeyProviderB.getKey() ^ 0xffff81af)));

        Logger3.debug(CipherReflectionUtil.decodeStringWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0xc65), (short) (SecureRandomSource.getSeedInt() ^ 0x213c)));
        // The request carries the payload from the connection's device info, and its result goes
        // to a FirmwareUpdater that is handed this controller.
        BeaconClient.getInstance().getFirmwareV2(sourceLoader.getDeviceInfo().payload, new FirmwareUpdater(this));


    }


    private void postMessage(final String file, final boolean appendName, final boolean isAudio) {

        progressView.onProgress(0f,
                ReflectionUtil2.decodeTextWithKey(
                        "",
                        (short) (SeedState.getSeed() ^ 0xffffca4d),
                        (short) (SeedState.getSeed() ^ 0xffffdfd0))
        );

        // The task runs later on the handler's thread, not inside this call; the BackgroundTask
        // constructor takes isAudio before appendName, the reverse of this method's parameter
        // order.
        handler.post(new BackgroundTask(this, file, isAudio, appendName));

    }

    private void upload(File file, Messenger2 messenger) {

        Preconditions6.checkExists(file);

        // The service is addressed by the device address from the connection's device info, and
        // the file path travels as the intent's tag.
        ServiceIntent intent = new ServiceIntent(sourceLoader.getDeviceInfo().extra.getAddress());

        intent.withTag(file.getPath());

        // The CallbackReceiver gets both the controller's handler and the caller's messenger.
        intent.start(context, ServiceClass.class, new CallbackReceiver(handler, messenger));

    }

    private Messenger2 createDefaultCallback(final File file) {


        // Each call returns a new MessengerImpl tied to this controller.
        return new MessengerImpl(this);


    }

    private Messenger2 createDownloadCallback(final boolean appendName, final File mDir, final File file) {

        // The returned FileLogger keeps appendName and the target directory mDir together with
        // this controller.
        return new FileLogger(this, appendName, mDir);


    }


    /**
     * Stores the scaled value in the field that buffer selects, leaves the other field as it was,
     * and returns their sum as a fraction. With scale 1, buffered 40 followed by played 30 gives
     * (40 + 30) / 100 = 0.7; with scale 2, a percent of 45 becomes 22 because the division is on
     * ints. A scale of 0 throws ArithmeticException.
     */
    private float computePercent(int percent, boolean buffer) {

        if (buffer) {
            bufferedProgress = percent / scale;
        } else
            playedProgress = percent / scale;


        return (bufferedProgress + playedProgress) / 100f;

    }


}
