/*
 * Extends GoogleServicesAvailability into a shared instance that checks for the required services
 * version and turns non-zero error codes into something the user can act on: a Task, an
 * AlertDialog hosted in a fragment, or a posted notification. Dialog paths run through
 * createResolutionIntent, then createErrorDialog, then showDialogFragment. Notification paths get
 * a PendingIntent from getResolutionPendingIntent or createResolutionPendingIntent and pass it to
 * postNotification. Tags, log formats and system service names are built at run time from seeds
 * supplied by the KeyProvider classes. The default notification channel id is shared state guarded
 * by LOCK.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiAvailability
        extends GoogleServicesAvailability {

    /**
     * Built once at class initialization from two seeds. postNotification declares a local TAG
     * that hides this field inside that method.
     */
    public static final String TAG = StringDecoderC.decodeSum("", (short) (KeyProviderZ.getSeedInt() ^ 0x5ea0), (short) (KeyProviderZ.getSeedInt() ^ 0x2505));

    /**
     * Copied from the superclass's serviceVersion when this class initializes. ensureAvailable
     * checks the installed version against it.
     */
    public static final int MIN_VERSION = app.core.GoogleServicesAvailability.serviceVersion;

    /**
     * Created eagerly. The constructor is the default public one, so other instances can exist,
     * and each has its own channelId while all of them share the static LOCK.
     */
    public static final ApiAvailability INSTANCE2 = new ApiAvailability();

    /** Returns the singleton instance of this class. */
    public static ApiAvailability getInstance2() {
        return INSTANCE2;
    }

    /**
     * Must run on the main thread. An error code of 0 yields an already completed task with a null
     * result. Any other code is wrapped in a ConnectionResult with no resolution and handed to a
     * ResultBuilder bound to the activity, and the caller gets that builder's task.
     */
    public Task<Void> ensureAvailable(Activity activity) {
        short seed = (short) (KeyProviderP.getSeed() ^ 0xffffa0ac);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        // Builds the message for checkMainThread one code point at a time, offsetting each value
        // by twice the seed plus its index.
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            chars[length] = codec.fromValue(seed + seed + length + codec.toValue(codePoint));
            length++;
        }
        Preconditions2.checkMainThread(new String(chars, 0, length));
        int errorCode = getErrorCodeForVersion(activity, MIN_VERSION);
        if (errorCode == 0) {
            return TaskResults.forResult(null);
        }

        ResultBuilder resultBuilder = ResultBuilder.forActivity(activity);
        resultBuilder.addResult(new ConnectionResult(errorCode, null), 0);
        return resultBuilder.getTask();
    }

    /**
     * Passes no cancel listener. Like every dialog path, it returns null when errorCode is 0.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return getErrorDialogWithListener(activity, errorCode, requestCode, null);
    }

    public Dialog getErrorDialogForFragment(Fragment fragment, int errorCode, int requestCode) {
        return getErrorDialogForFragmentWithListener(fragment, errorCode, requestCode, null);
    }

    /**
     * Builds the resolution intent for errorCode and wraps it with requestCode in a click listener
     * tied to the activity. The dialog itself comes from createErrorDialog.
     */
    public Dialog getErrorDialogWithListener(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        short seed = (short) (KeyProviderZ.getSeedInt() ^ 0x3a9);
        short seed2 = (short) (KeyProviderZ.getSeedInt() ^ 0x228f);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = DecodeTable.KEYS;
            // Because + binds tighter than ^, each offset is keys[length % keys.length] ^ (2*seed
            // + length*seed2). For index 1, that is keys[1] ^ (2*seed + seed2).
            chars[length] = codec.fromValue((keys[length % keys.length] ^ seed + seed + length * seed2) + value);
            length++;
        }
        Intent intent = createResolutionIntent(activity, errorCode, new String(chars, 0, length));
        return createErrorDialog(activity, errorCode,
                IntentErrorDialogListener.create(activity, intent, requestCode), cancelListener);
    }

    public Dialog getErrorDialogForFragmentWithListener(Fragment fragment, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must be called while the fragment has a host.
        Context context = fragment.requireContext();
        short seed = (short) (KeyProviderR.getFallbackInt() ^ 0x7038);
        short seed2 = (short) (KeyProviderR.getFallbackInt() ^ 0x11d1);
        int[] chars = new int["\r".length()];
        CodePointIterator iterator = new CodePointIterator("\r");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Here * binds tighter than ^, so the offset is (length*seed2) ^ seed. At index 0 it
            // reduces to seed alone.
            chars[length] = codec.fromValue((length * seed2 ^ seed) + codec.toValue(codePoint));
            length++;
        }
        Intent intent = createResolutionIntent(context, errorCode, new String(chars, 0, length));
        // The click listener is created for the fragment rather than for an activity.
        Dialog dialog = this.createErrorDialog(fragment.requireContext(), errorCode,
                IntentErrorDialogListener.createForFragment(fragment, intent, requestCode), cancelListener);
        return dialog;
    }

    public boolean showErrorDialog(Activity activity, int errorCode, int requestCode) {
        return showErrorDialogWithListener(activity, errorCode, requestCode, null);
    }

    /**
     * Routes the resolution through an ActivityLauncher. The listener receives the request code 2
     * held in i, not the requestCode argument.
     */
    public final boolean showErrorDialogWithClient(
            Activity activity, ActivityLauncher client, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        Intent intent = createResolutionIntent(activity, errorCode, StringDecoderA.decodeShift("", (short) (KeyProviderR.getFallbackInt() ^ 0x2470)));
        int i = 2;
        final Dialog errorDialog =
                createErrorDialog(activity, errorCode,
                        IntentErrorDialogListener.createForHost(client, intent, i), cancelListener);
        // createErrorDialog returns null only for error code 0, so false here means there was
        // nothing to resolve.
        if (errorDialog == null) {
            return false;
        }
        showDialogFragment(activity, errorDialog, StringDecoderD.decodeTriple("", (short) (KeyProviderH.getSeed() ^ 0xffffc7bc)),
                cancelListener);
        return true;
    }

    /**
     * Returns false and shows nothing when no dialog is built. Otherwise the dialog is shown
     * through a fragment whose tag is built at run time.
     */
    public boolean showErrorDialogWithListener(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = this.getErrorDialogWithListener(activity, errorCode, requestCode, cancelListener);
        if (dialog == null) {
            return false;
        }
        showDialogFragment(activity, dialog, StringDecoderC.decodeOffset("", (short) (KeyProviderQ.getSeed() ^ 0x7605)), cancelListener);
        return true;
    }

    /**
     * Uses request code 0 for the PendingIntent. If that intent is null, postNotification only
     * logs.
     */
    public void showErrorNotification(Context context, int errorCode) {
        PendingIntent pendingIntent = createResolutionPendingIntent(context, errorCode, 0, StringDecoderA.decodeXor("", (short) (KeyProviderP.getSeed() ^ 0xffffe017)));
        postNotification(context, errorCode, null, pendingIntent);
    }

    /**
     * Prefers the result's own resolution and falls back to one derived from its error code.
     */
    public void notifyFromResult(Context context, ConnectionResult result) {
        PendingIntent intent = getResolutionPendingIntent(context, result);
        int errorCode = result.getErrorCode();
        String tag = null;
        postNotification(context, errorCode, tag, intent);
    }

    /**
     * Every call first logs a warning containing errorCode. After that, code 18 schedules a retry,
     * a missing intent ends the call, and any other case builds and posts a notification.
     */
    private final void postNotification(Context context, int errorCode, String s, PendingIntent intent) {
        Object[] objects = {errorCode, null};
        short formatSeed = (short) (KeyProviderP.getSeed() ^ 0xffffc7be);
        short formatSeed2 = (short) (KeyProviderP.getSeed() ^ 0xffffc5b5);
        int[] formatChars = new int["".length()];
        CodePointIterator formatIterator = new CodePointIterator("");
        int formatLength = 0;
        while (formatIterator.hasNext()) {
            int codePoint = formatIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point is reduced by (formatLength*formatSeed2) ^ formatSeed.
            formatChars[formatLength] = codec.fromValue(codec.toValue(codePoint) - (formatLength * formatSeed2 ^ formatSeed));
            formatLength++;
        }
        // The format string receives errorCode and a null as its two arguments.
        String format = String.format(new String(formatChars, 0, formatLength), objects);
        // The exception is never thrown. It is created only so the log entry carries a stack
        // trace.
        Throwable throwable = new IllegalArgumentException();
        short tagSeed = (short) (KeyProviderH.getSeed() ^ 0xffffc3b2);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagSeed ^ tagLength));
            tagLength++;
        }
        String TAG = new String(tagChars, 0, tagLength);
        Log.w(TAG, format, throwable);

        // Code 18 posts no notification. It starts the two-minute timer instead.
        if (errorCode == 18) {
            startUpdateTimer(context);
            return;
        }

        // Without an intent the notification would have nothing to open. Code 6 logs one extra
        // line, and every other code returns silently.
        if (intent == null) {
            boolean isGooglePlayServices = errorCode == 6;
            if (isGooglePlayServices) {
                short messageSeed = (short) (KeyProviderX.getSeed() ^ 0xffffa7ce);
                short messageSeed2 = (short) (KeyProviderX.getSeed() ^ 0xfffff2f1);
                int[] messageChars = new int["".length()];
                CodePointIterator messageIterator = new CodePointIterator("");
                int messageLength = 0;
                while (messageIterator.hasNext()) {
                    int codePoint = messageIterator.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = DecodeTable.KEYS;
                    // The offset is keys[i % keys.length] ^ (messageLength*messageSeed2 +
                    // messageSeed), since + and * bind before ^.
                    messageChars[messageLength] = codec.fromValue(value - (keys[messageLength % keys.length] ^ messageLength * messageSeed2 + messageSeed));
                    messageLength++;
                }
                String errorResolutionInfo = new String(messageChars, 0, messageLength);
                Log.w(TAG, errorResolutionInfo);
                return;
            }
            return;
        }

        String notificationTitle = ErrorMessages.getNotificationTitle(context, errorCode);
        // Despite its name, this holds the notification body. It is shown as big text, and in the
        // non-DeviceCheck branch also as content text.
        String contentTitle = ErrorMessages.getNotificationText(context, errorCode);
        Resources resources = context.getResources();
        short serviceSeed = (short) (KeyProviderP.getSeed() ^ 0xffff93c0);
        int[] serviceChars = new int["".length()];
        CodePointIterator serviceIterator = new CodePointIterator("");
        int serviceLength = 0;
        while (serviceIterator.hasNext()) {
            int codePoint = serviceIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            serviceChars[serviceLength] = codec.fromValue(codec.toValue(codePoint) - (serviceSeed + serviceLength));
            serviceLength++;
        }
        String string = new String(serviceChars, 0, serviceLength);
        // The run-time string names the system service. The result is null-checked before it is
        // cast to NotificationManager.
        Object systemService = context.getSystemService(string);
        NotificationManager notificationManager = (NotificationManager) Preconditions2.checkNotNull(systemService);

        String contentTitle2 = contentTitle;
        // setLocalOnly keeps the notification off bridged devices, and setAutoCancel removes it
        // when tapped.
        NotificationCompat.Builder autoCancel = new NotificationCompat.Builder(context).setLocalOnly(true)
                .setAutoCancel(true)
                .setContentTitle(notificationTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentTitle2));
        // On this path the device must be API 20 or newer, or checkState fails. The app icon and
        // priority 2 are used. The intent becomes an action button when isKtSupported is true, and
        // otherwise the tap target.
        if (DeviceCheck.checkEnabled(context)) {
            boolean isAtLeastApi20 = SdkVersion.isAtLeastApi20();
            Preconditions2.checkState(isAtLeastApi20);
            autoCancel.setSmallIcon(context.getApplicationInfo().icon).setPriority(2);
            if (DeviceCheck.isKtSupported(context)) {
                int notificationIcon = DrawableIds.actionIcon;
                int actionText = StringIds.actionLabel;
                String actionTextStr = resources.getString(actionText);
                autoCancel.addAction(notificationIcon, actionTextStr, intent);
            } else {
                autoCancel.setContentIntent(intent);
            }
        } else {
            // Otherwise the notification uses the platform warning icon, ticker text, the current
            // time and the body text, with the intent as the tap target.
            int string1 = StringIds.tickerText;
            String string2 = resources.getString(string1);
            long currentTimeMillis = System.currentTimeMillis();
            autoCancel.setSmallIcon(android.R.drawable.stat_sys_warning).setTicker(string2)
                    .setWhen(currentTimeMillis)
                    .setContentIntent(intent)
                    .setContentText(contentTitle2);
        }

        // Need to create a channel if supported
        if (SdkVersion.isAtLeastApi26()) {
            boolean isAtLeastApi26 = SdkVersion.isAtLeastApi26();
            Preconditions2.checkState(isAtLeastApi26);
            // A channel id set through setDefaultNotificationChannelId is used as is. Only when
            // none is set is a fallback channel created if missing, or renamed if its name differs
            // from the current localized one.
            String defaultChannelId = getDefaultChannelId();
            if (defaultChannelId == null) {
                String fallbackChannelId = StringDecoderD.decodeString("", (short) (KeyProviderH.getSeed() ^ 0xffff99e3));
                defaultChannelId = fallbackChannelId;
                NotificationChannel channel = notificationManager.getNotificationChannel(defaultChannelId);
                String channelName = ErrorMessages.getChannelName(context);
                if (channel == null) {
                    // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
                    NotificationChannel notificationChannel = new NotificationChannel(defaultChannelId, channelName, 4);
                    notificationManager.createNotificationChannel(notificationChannel);
                } else if (!channelName.contentEquals(channel.getName())) {
                    channel.setName(channelName);
                    // Calling createNotificationChannel again with an existing id updates that
                    // channel's name.
                    notificationManager.createNotificationChannel(channel);
                }
            }

            autoCancel.setChannelId(defaultChannelId);
        }

        Notification notification = autoCancel.build();

        // All codes share one of two fixed ids, so a new notification replaces the previous one
        // with the same id. Codes 1, 2 and 3 use 10436 and also clear the shared
        // notificationCancelled flag.
        int id = 39789;
        boolean shouldNotifyUpdateNotification = errorCode == 1 || errorCode == 2 || errorCode == 3;
        if (shouldNotifyUpdateNotification) {
            id = 10436;
            AtomicBoolean notificationCancelled = PlayServicesUtil.notificationCancelled;
            notificationCancelled.set(false);
        }

        notificationManager.notify(id, notification);
    }

    /**
     * Wraps the resolution in a PendingIntent from PendingResolutionActivity that carries
     * requestCode. It returns false, and posts nothing, when the result offers no resolution.
     */
    public final boolean sendResolutionNotification(Context context, ConnectionResult connectionResult, int requestCode) {
        PendingIntent resolutionPendingIntent = getResolutionPendingIntent(context, connectionResult);
        if (resolutionPendingIntent != null) {
            String s = null;
            int errorCode = connectionResult.getErrorCode();
            postNotification(context, errorCode, s, PendingResolutionActivity.createPendingIntent(context, resolutionPendingIntent, requestCode));
            return true;
        }
        return false;
    }

    /**
     * Shows an indeterminate large spinner with the message text for code 18 and a positive button
     * that has an empty label and no listener. The dialog is shown right away and also returned,
     * so the caller can dismiss it.
     */
    public static Dialog createProgressDialog(Activity activity, DialogInterface.OnCancelListener listener) {
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(progressBar);
        String message = ErrorMessages.getDialogMessage(activity, 18);
        builder.setMessage(message);
        builder.setPositiveButton("", null);
        AlertDialog dialog = builder.create();
        short seed = (short) (KeyProviderR.getFallbackInt() ^ 0x1337);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = DecodeTable.KEYS;
            // The offset is keys[length % keys.length] ^ (2*seed + length), because + binds before
            // ^.
            chars[length] = codec.fromValue((keys[length % keys.length] ^ seed + seed + length) + value);
            length++;
        }
        String tag = new String(chars, 0, length);
        showDialogFragment(activity, dialog, tag, listener);
        return dialog;
    }

    /**
     * Registers a receiver filtered by a run-time action and data scheme, and also calls its own
     * register. If isPackageSupported rejects the run-time package name, the callback runs at
     * once, the receiver is unregistered and null is returned, so callers must handle null.
     */
    public final PackageRemovalReceiver registerUpdateReceiver(android.content.Context context, Task3 executeCallback) {
        IntentFilter packageIntentFilter = new IntentFilter(StringDecoderE.decodeOffsetString("", (short) (KeyProviderI.getSeed() ^ 0xffff9598), (short) (KeyProviderI.getSeed() ^ 0xffff929f)));
        short schemeSeed = (short) (KeyProviderI.getSeed() ^ 0xffffa8b7);
        short schemeSeed2 = (short) (KeyProviderI.getSeed() ^ 0xffff8002);
        int[] schemeChars = new int["".length()];
        CodePointIterator schemeIterator = new CodePointIterator("");
        int schemeLength = 0;
        while (schemeIterator.hasNext()) {
            int codePoint = schemeIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            schemeChars[schemeLength] = codec.fromValue(schemeSeed + schemeLength + codec.toValue(codePoint) + schemeSeed2);
            schemeLength++;
        }
        packageIntentFilter.addDataScheme(new String(schemeChars, 0, schemeLength));
        PackageRemovalReceiver packageReceiver = new PackageRemovalReceiver(executeCallback);
        context.registerReceiver(packageReceiver, packageIntentFilter);
        packageReceiver.register(context);
        short packageSeed = (short) (KeyProviderP.getSeed() ^ 0xffffc45e);
        int[] packageChars = new int["".length()];
        CodePointIterator packageIterator = new CodePointIterator("");
        int packageLength = 0;
        while (packageIterator.hasNext()) {
            int codePoint = packageIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = DecodeTable.KEYS;
            packageChars[packageLength] = codec.fromValue((keys[packageLength % keys.length] ^ packageSeed + packageSeed + packageLength) + value);
            packageLength++;
        }
        String packageName = new String(packageChars, 0, packageLength);
        if (isPackageSupported(context, packageName)) {
            return packageReceiver;
        }
        executeCallback.execute();
        packageReceiver.unregister();
        return null;
    }

    public Task<Void> checkApis(ResultQuery<?> api, ResultQuery<?>... apiResults) {
        // The completion listener ignores the status map it receives.
        return getAvailabilityForApis(api, apiResults).addOnCompleteListener(map -> TaskResults.forResult(null));
    }

    public Task<Void> checkApisForTasks(ResultRequest<?> api, ResultRequest<?>... apiResults) {
        return getAvailabilityForApis(api, apiResults).addOnCompleteListener(map -> TaskResults.forResult(null));
    }

    /**
     * Every client is null-checked with the same message before any request is made. The list
     * keeps firstClient first, followed by the rest in argument order.
     */
    public static Task<Map<TypedHandle<?>, String>> getAvailabilityForApis(ResultQuery<?> firstClient, ResultQuery<?>... clients) {
        String clientStr = StringDecoderB.decode("", (short) (KeyProviderY.getSeed() ^ 0x3f6b));
        Preconditions2.checkNotNullWithMessage(firstClient, clientStr);
        for (ResultQuery<?> client : clients) {
            Preconditions2.checkNotNullWithMessage(client, clientStr);
        }

        // The capacity of clients.length + 1 fits every entry without the list growing.
        List clientsList = new ArrayList(clients.length + 1);
        clientsList.add(firstClient);

        clientsList.addAll(Arrays.asList(clients));
        Task<Map<TypedHandle<?>, String>> clientStatuses = ClientRequestManager.requireInstance().getClientStatuses(clientsList);
        return clientStatuses;
    }

    /**
     * Static, so a single lock guards channelId across all instances.
     */
    public static final Object LOCK = new Object();
    private final String getDefaultChannelId() {
        String channelId;
        synchronized (LOCK) {
            // Read under LOCK so that a value written by setDefaultNotificationChannelId on
            // another thread is seen.
            channelId = ApiAvailability.this.channelId;
        }
        return channelId;
    }

    /**
     * Stays null until setDefaultNotificationChannelId runs. While it is null, postNotification
     * uses the fallback channel.
     */
    public String channelId;
    /**
     * On API 26 and newer, the channel must already exist, or checkNotNull fails before anything
     * is stored. On older versions the id is stored without checks.
     */
    public void setDefaultNotificationChannelId(final Context context, final String channelId) {
        if (SdkVersion.isAtLeastApi26()) {
            short seed = (short) (KeyProviderP.getSeed() ^ 0xffffb40f);
            short seed2 = (short) (KeyProviderP.getSeed() ^ 0xffffb66c);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                chars[length] = codec.fromValue(codec.toValue(codePoint) - (seed + length) - seed2);
                length++;
            }
            String service = new String(chars, 0, length);
            NotificationManager systemService = (NotificationManager) Preconditions2.checkNotNull(context.getSystemService(service));
            NotificationChannel notificationChannel = systemService.getNotificationChannel(channelId);
            Preconditions2.checkNotNull(notificationChannel);
        }

        synchronized (LOCK) {
            this.channelId = channelId;
        }
    }

    /**
     * This and the overrides below only delegate to GoogleServicesAvailability and add no
     * behavior.
     */
    @Override
    public int getAvailability(Context context) {
        return super.getAvailability(context);
    }

    @Override
    public int getErrorCodeForVersion(Context context, int version) {
        return super.getErrorCodeForVersion(context, version);
    }

    @Override
    public final boolean isResolvableError(int errorCode) {
        return super.isResolvableError(errorCode);
    }

    @Override
    public Intent createResolutionIntent(Context context, int errorCode, String s) {
        return super.createResolutionIntent(context, errorCode, s);
    }

    @Override
    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        return super.getErrorResolutionPendingIntent(context, errorCode, requestCode);
    }

    /**
     * Returns the result's own resolution if it has one. Otherwise it asks the superclass using
     * request code 0.
     */
    public PendingIntent getResolutionPendingIntent(Context context, ConnectionResult result) {
        if (result.hasResolution()) {
            return result.getResolution();
        }
        return getErrorResolutionPendingIntent(context, result.getErrorCode(), 0);
    }

    @Override
    public int getInstalledVersion(Context context) {
        return super.getInstalledVersion(context);
    }

    @Override
    public final String getErrorString(int errorCode) {
        return super.getErrorString(errorCode);
    }

    /**
     * Returns null for code 0. Otherwise it resolves the theme's alertDialogTheme, and
     * getResourceEntryName throws Resources.NotFoundException if that attribute resolves to no
     * resource.
     */
    public static Dialog createErrorDialog(Context context, int errorCode, IntentErrorDialogListener clickListener, DialogInterface.OnCancelListener listener) {
        AlertDialog.Builder builder = null;
        if (errorCode == 0) {
            return null;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        String resourceEntryName = context.getResources().getResourceEntryName(value.resourceId);
        short themeSeed = (short) (KeyProviderZ.getSeedInt() ^ 0x7df4);
        int[] themeChars = new int["".length()];
        CodePointIterator themeIterator = new CodePointIterator("");
        int themeLength = 0;
        while (themeIterator.hasNext()) {
            int codePoint = themeIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            themeChars[themeLength] = codec.fromValue(themeSeed + themeLength + codec.toValue(codePoint));
            themeLength++;
        }
        // When the entry name matches the run-time string, the dialog uses theme 5, which is
        // AlertDialog.THEME_DEVICE_DEFAULT_LIGHT. Any other name falls back to the default
        // builder.
        if (new String(themeChars, 0, themeLength).equals(resourceEntryName)) {
            builder = new AlertDialog.Builder(context, 5);
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(ErrorMessages.getDialogMessage(context, errorCode));
        if (listener != null) {
            builder.setOnCancelListener(listener);
        }
        String buttonText = ErrorMessages.getDialogButtonText(context, errorCode);
        // The button and the title are added only when ErrorMessages supplies text, so some codes
        // get a dialog with a message only.
        if (buttonText != null) {
            builder.setPositiveButton(buttonText, clickListener);
        }
        String title = ErrorMessages.getDialogTitle(context, errorCode);
        if (title != null) {
            builder.setTitle(title);
        }
        Object[] objects = {errorCode};
        String message = String.format(StringDecoderD.decodeTriple("", (short) (KeyProviderH.getSeed() ^ 0xffff9606)), objects);
        IllegalArgumentException exception = new IllegalArgumentException();
        short tagSeed = (short) (KeyProviderZ.getSeedInt() ^ 0x4d43);
        short tagSeed2 = (short) (KeyProviderZ.getSeedInt() ^ 0x1ff1);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            tagChars[tagLength] = codec.fromValue(tagSeed + tagLength + codec.toValue(codePoint) - tagSeed2);
            tagLength++;
        }
        // Every dialog built here also logs a warning with errorCode and a stack trace.
        Log.w(new String(tagChars, 0, tagLength), message, exception);
        return builder.create();
    }

    /**
     * A FragmentActivity hosts the dialog in a support FragmentDialog. Any other activity uses the
     * platform FragmentManager and a DialogHostFragment. The tag names the fragment in its
     * manager.
     */
    public static void showDialogFragment(Activity activity, Dialog dialog, String tag, DialogInterface.OnCancelListener listener) {
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            FragmentDialog.wrap(dialog, listener).show(supportFragmentManager, tag);
            return;
        }
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        DialogHostFragment.newInstance(dialog, listener).show(fragmentManager, tag);
    }

    public final void startUpdateTimer(Context context) {
        // Sends message 1 to a ServiceHandler built from this instance and the context, 120000 ms
        // (two minutes) later.
        new ServiceHandler(this, context).sendEmptyMessageDelayed(1, 120000L);
    }
}
