/*
 * Opens a TCP connection to a configured server, writes one message, then hands the socket to a
 * SocketResponseReceiver thread that handles the reply. The constructor reads the port (default
 * 9000) and the server address from shared preferences into static fields, so all instances share
 * the values read last. run() checks connectivity and normalizes the address. It then connects
 * either to an address and port kept in StoreHub (for one login method) or to the static fields,
 * and on success posts an unselected SelectableLabel and resets both retry counters. On any
 * exception it raises the StoreHub try counter; on the third try it posts a selected label, queues
 * a notification, may post an error label through Consumer3, and sets the counter back to zero.
 */
package com.zebra.backsafe.android.connector;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.receiver.SocketResponseReceiver;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

import app.core.AppUtils;
import app.core.CharCodec;
import app.core.CipherReflectionUtil;
import app.core.CodePointIterator;
import app.core.CryptoUtil2;
import app.core.DecodeTable;
import app.core.KeyProviderB;
import app.core.KeyProviderI;
import app.core.KeySource;
import app.core.LoginToastTask2;
import app.core.RandomSource;
import app.core.RandomState;
import app.core.ReflectionUtil;
import app.core.SecureRandomSource;
import app.core.SecureRandomSource2;
import app.core.SeedState;
import app.core.SelectableLabel;
import app.core.StoreHub;
import app.core.TextTools;
import app.core.Utils2;
import app.core.Consumer3;

/**
 * Runnable so that the blocking connect and write in run() can happen off the UI thread; the
 * failure path calls Looper.prepare, which also assumes a worker thread.
 */
public class SocketConnector implements Runnable{
    /**
     * Used for preferences, the connectivity service, string resources and the toast, and passed
     * on to SocketResponseReceiver.
     */
    public final Context context ;
    /**
     * Built once in the static block below and used as the log tag by every log call in this
     * class.
     */
    public static String TAG;

    static {
        // Each code point is shifted by (tagSeed ^ index); for example, index 2 adds (tagSeed ^ 2)
        // to its codec value. The cast to short keeps only the low 16 bits of the XOR.
        short tagSeed = (short) (SeedState.get() ^ 0x6f55);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.fromValue((tagSeed ^ tagLength) + codec.toValue(codePoint));
            tagLength++;
        }
        TAG = new String(tagChars, 0, tagLength);
    }

    /**
     * Static, so it is shared by all instances and overwritten by each constructor and by
     * trimServerIp; an empty value means the non-StoreHub path never opens a socket.
     */
    public static String CHAT_SERVER_IP = "";
    public String message;
    public Socket socket;
    /**
     * Static like the address; it is reloaded from preferences by each constructor that has a
     * context.
     */
    public static int kioskPort;
    /**
     * In-memory copy of the count persisted by storeRetryCount; run() raises it on a third failed
     * try and clears it after a successful connect.
     */
    public int retryCount;

    /**
     * Static accessor that returns the given connector's context field.
     */
    public static Context getContext(SocketConnector connector) {
        return connector.context;
    }

    /**
     * Loads the retry count, port and server address before run() is called; run() relies on these
     * static values on its non-StoreHub path.
     */
    public SocketConnector(String message, Context context) {
        Log.e(TAG, Utils2.decode("", (short) (KeyProviderB.get() ^ 0xfffff3e3)));
        this.message = message;
        this.context = context;
        // getRetryCount calls context.getSharedPreferences without a null check, so this line
        // needs a non-null context.
        retryCount = getRetryCount(context); // Get the current retry count

        if (context != null) {
            // The same preferences file supplies both the port and the server address below.
            String prefsName = AppUtils.decode("", (short) (RandomState.get() ^ 0x7c74));
            SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            short portKeyBase = (short) (KeySource.get() ^ 0xffff8788);
            short portKeyStep = (short) (KeySource.get() ^ 0xffff88e1);
            int[] portKeyChars = new int["".length()];
            CodePointIterator portKeyIterator = new CodePointIterator("");
            int portKeyLength = 0;
            while (portKeyIterator.hasNext()) {
                int codePoint = portKeyIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.KEYS;
                // Because + binds tighter than ^, the table entry is XORed with the whole sum
                // (base + base + index * step); at index 3 that is table[3 % length] ^ (2 * base +
                // 3 * step).
                portKeyChars[portKeyLength] = codec.fromValue((table[portKeyLength % table.length] ^ portKeyBase + portKeyBase + portKeyLength * portKeyStep) + value);
                portKeyLength++;
            }
            // Falls back to port 9000 when the key is absent.
            kioskPort = sharedPreferences.getInt(new String(portKeyChars, 0, portKeyLength), 9000);
            // Reopens the same file to read the address, defaulting to an empty string, which
            // later stops the default connection path.
            CHAT_SERVER_IP = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(TextTools.decodeWithKeys("", (short) (KeyProviderI.get() ^ 0xffffe267), (short) (KeyProviderI.get() ^ 0xffffcec0)), "");
        }
        short separatorSeed = (short) (KeyProviderB.get() ^ 0xfffffd27);
        int[] separatorChars = new int["".length()];
        CodePointIterator separatorIterator = new CodePointIterator("");
        int separatorLength = 0;
        while (separatorIterator.hasNext()) {
            int codePoint = separatorIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorChars[separatorLength] = codec.fromValue(separatorSeed + separatorSeed + separatorLength + codec.toValue(codePoint));
            separatorLength++;
        }
        // Logs the address and port joined by the separator built just above.
        Log.e(TAG, CHAT_SERVER_IP + new String(separatorChars, 0, separatorLength) + kioskPort);
    }

    /**
     * Connects, sends, and starts the reader; every exception inside the try goes to the shared
     * retry and notification logic.
     */
    @Override
    public void run() {
        // This key and the port key below name the StoreHub entries used when the current login
        // method selects the stored server.
        short serverKeySeed = (short) (RandomState.get() ^ 0x3ab5);
        int[] serverKeyChars = new int["".length()];
        CodePointIterator serverKeyIterator = new CodePointIterator("");
        int serverKeyLength = 0;
        while (serverKeyIterator.hasNext()) {
            int codePoint = serverKeyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts (seed ^ index) from each code point, the opposite direction from the
            // additive loops in the constructor.
            serverKeyChars[serverKeyLength] = codec.fromValue(codec.toValue(codePoint) - (serverKeySeed ^ serverKeyLength));
            serverKeyLength++;
        }
        String prefKeyServer = new String(serverKeyChars, 0, serverKeyLength);
        short portKeyBase = (short) (RandomState.get() ^ 0x17c9);
        short portKeyStep = (short) (RandomState.get() ^ 0x65fb);
        int[] portKeyChars = new int["".length()];
        CodePointIterator portKeyIterator = new CodePointIterator("");
        int portKeyLength = 0;
        while (portKeyIterator.hasNext()) {
            int codePoint = portKeyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Precedence groups this as table entry ^ (index * step + base), and the result is
            // subtracted from the code point.
            portKeyChars[portKeyLength] = codec.fromValue(value - (table[portKeyLength % table.length] ^ portKeyLength * portKeyStep + portKeyBase));
            portKeyLength++;
        }
        String prefKeyPort = new String(portKeyChars, 0, portKeyLength);
        try {
            Log.e(TAG, CHAT_SERVER_IP + Utils2.decode("", (short) (RandomSource.get() ^ 0xffffc97e)) + kioskPort);

            // Without a network it returns at once; no counter changes and no events are posted.
            if (!isNetworkAvailable()) {
                return; // Exit if no network
            }

            // May reload an empty address from preferences and cut it at a suffix before it is
            // used below.
            trimServerIp(); // Trim the server IP if necessary

            // The stored server address is used only for one specific login method
            boolean useStoredServer = false;
            // Helper.currentMethod is a shared static; when it is null the stored-server path is
            // never taken.
            String currentMethod = Helper.currentMethod;
            if (currentMethod != null) {
                short methodSeed = (short) (SecureRandomSource.get() ^ 0x1ea2);
                int[] methodChars = new int["".length()];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    methodChars[methodLength] = codec.fromValue((methodSeed ^ methodLength) + codec.toValue(codePoint));
                    methodLength++;
                }
                // Only an exact string match with the built method name selects the StoreHub
                // address and port.
                useStoredServer = currentMethod.equals(new String(methodChars, 0, methodLength));
            }

            if (useStoredServer) {
                // Both entries must exist; if either is missing, only a log line is written,
                // socket stays null and run() returns at the null check.
                if (StoreHub.getDefault().contains(prefKeyPort) && StoreHub.getDefault().contains(prefKeyServer)) {
                    String ip = (String) StoreHub.getDefault().get(prefKeyServer);
                    // The cast unboxes an Integer; a null or non-integer entry throws, and the
                    // outer catch counts that as a failed try.
                    int port = (int) StoreHub.getDefault().get(prefKeyPort);

                    // An empty stored address skips the connection, which also ends at the null
                    // check below.
                    if (ip != null && ip.length() > 0) {
                        // The Socket constructor resolves and connects before returning; an
                        // unknown host or a refused connection throws IOException into the retry
                        // logic.
                        socket = new Socket(ip, port);
                    }
                } else {
                    short missingBase = (short) (KeyProviderB.get() ^ 0xffffa6d0);
                    short missingStep = (short) (KeyProviderB.get() ^ 0xfffff151);
                    int[] missingChars = new int["".length()];
                    CodePointIterator missingIterator = new CodePointIterator("");
                    int missingLength = 0;
                    while (missingIterator.hasNext()) {
                        int codePoint = missingIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] table = DecodeTable.KEYS;
                        missingChars[missingLength] = codec.fromValue((table[missingLength % table.length] ^ missingBase + missingBase + missingLength * missingStep) + value);
                        missingLength++;
                    }
                    Log.e(TAG, new String(missingChars, 0, missingLength));
                }
            } else {
                // Default path: the static address and port loaded by the constructor and
                // trimServerIp.
                if (CHAT_SERVER_IP != null && CHAT_SERVER_IP.length() > 0) {
                    socket = new Socket(CHAT_SERVER_IP, kioskPort);
                }
            }

            // No socket means no attempt was made, so it returns without touching either counter.
            if (socket == null) return;

            // Posts selected=false after a connection; the failure path posts selected=true on the
            // third try.
            postSocketEvent(false);

            // Clears the StoreHub try counter so that later failures count from one again.
            StoreHub.getDefault().put(Helper.tries, 0); // Reset retry counter
            Log.e(TAG, TextTools.decodeWithKeys("", (short) (KeySource.get() ^ 0xffffed0b), (short) (KeySource.get() ^ 0xffffc15d)));
            Log.e(TAG, ReflectionUtil.decode("", (short) (KeySource.get() ^ 0xffffa43b)));
            // sendMessage catches its own IOException, so a failed write is only logged and the
            // receiver thread below still starts.
            sendMessage(); // Send message to server

            // The receiver gets a socket whose output sendMessage has already shut down, so it can
            // only read the reply.
            new Thread(new SocketResponseReceiver(socket, context)).start();

            // Clears the persisted count as well, alongside the StoreHub counter reset above.
            retryCount = 0; // Reset retry count
            storeRetryCount(context, retryCount); // Save updated count

        } catch (Exception e) {
            // Handle retry logic
            short retryLogBase = (short) (KeySource.get() ^ 0xffff8b8b);
            short retryLogOffset = (short) (KeySource.get() ^ 0xffffa902);
            int[] retryLogChars = new int["".length()];
            CodePointIterator retryLogIterator = new CodePointIterator("");
            int retryLogLength = 0;
            while (retryLogIterator.hasNext()) {
                int codePoint = retryLogIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                retryLogChars[retryLogLength] = codec.fromValue(codec.toValue(codePoint) - (retryLogBase + retryLogLength) - retryLogOffset);
                retryLogLength++;
            }
            // Logs the persisted retry count, which is separate from the StoreHub try counter
            // handled next.
            Log.e(TAG, new String(retryLogChars, 0, retryLogLength) + getRetryCount(context));

            // If StoreHub holds 2, tries becomes 3 and the notification branch runs. If StoreHub
            // has no entry, it stores 1 and tries is 1.
            int tries;
            if (StoreHub.getDefault().contains(Helper.tries)) {
                tries = (int) StoreHub.getDefault().get(Helper.tries) + 1;
            } else {
                StoreHub.getDefault().put(Helper.tries, 1);
                tries = 1;
            }

            // The stored counter starts over after the third failed try
            int storedTries = 0;
            // Only exactly 3 triggers; storedTries stays 0 here, so repeated failures count 1, 2,
            // 3, then 1, 2, 3 again.
            if (tries == 3) {
                // For an Zenvovo login, increase the stored retry count
                if (Helper.isZenvovoLogin(context)) {
                    // The persisted retry count rises only on a third failed try and only when
                    // Helper.isZenvovoLogin is true.
                    retryCount = getRetryCount(context) + 1;
                    storeRetryCount(context, retryCount);
                }

                // Default notification text; the registration branch below may replace it with the
                // auto_registration_failed string.
                String msgNotification = Utils2.unmask("", (short) (SeedState.get() ^ 0x4a4d));
                // Marks the failure for subscribers of the Consumer3 bus before the notification
                // is shown.
                postSocketEvent(true);

                // Post the notification to the main thread
                new Handler(Looper.getMainLooper()).post(new LoginToastTask2(this, msgNotification));

                // Handle special case for message content
                if (message.contains(CryptoUtil2.decode("", (short) (SecureRandomSource.get() ^ 0x79b4)))) {
                    // StoreHub flag key; when the flag is present it is removed and the
                    // registration-failed message is used.
                    String registrationKey = CipherReflectionUtil.decodeWithKeys("", (short) (SeedState.get() ^ 0x15dc), (short) (SeedState.get() ^ 0xfa5));
                    // Removing the flag here means a later failure no longer finds it.
                    if (StoreHub.getDefault().contains(registrationKey)) {
                        StoreHub.getDefault().remove(registrationKey);
                        msgNotification = context.getString(R.string.auto_registration_failed);
                    }

                    if (StoreHub.getDefault().contains(registrationKey)) {
                        StoreHub.getDefault().remove(registrationKey);
                        postErrorEvent(context.getString(R.string.auto_registration_failed));
                    } else {
                        // Opens a separate preferences file and reads a boolean flag from it;
                        // either value leads to msgNotification being posted as an error label.
                        SharedPreferences uiState = context.getSharedPreferences(Utils2.decodeWithKeys("", (short) (RandomState.get() ^ 0x20a7), (short) (RandomState.get() ^ 0x707d)), Context.MODE_PRIVATE);
                        short stateKeySeed = (short) (SeedState.get() ^ 0x6a65);
                        int[] stateKeyChars = new int["".length()];
                        CodePointIterator stateKeyIterator = new CodePointIterator("");
                        int stateKeyLength = 0;
                        while (stateKeyIterator.hasNext()) {
                            int codePoint = stateKeyIterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = DecodeTable.KEYS;
                            // Grouped as table entry ^ (seed + seed + index), then added to the
                            // code point.
                            stateKeyChars[stateKeyLength] = codec.fromValue((table[stateKeyLength % table.length] ^ stateKeySeed + stateKeySeed + stateKeyLength) + value);
                            stateKeyLength++;
                        }
                        if (uiState.getBoolean(new String(stateKeyChars, 0, stateKeyLength), false)) {
                            postErrorEvent(msgNotification);
                        } else {
                            postErrorEvent(msgNotification);
                        }
                    }
                } else {
                    short markerSeed = (short) (SeedState.get() ^ 0x27d7);
                    int[] markerChars = new int["".length()];
                    CodePointIterator markerIterator = new CodePointIterator("");
                    int markerLength = 0;
                    while (markerIterator.hasNext()) {
                        int codePoint = markerIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        markerChars[markerLength] = codec.fromValue(markerSeed + markerLength + codec.toValue(codePoint));
                        markerLength++;
                    }
                    // Messages that contain this marker report the failure as an error label
                    // rather than a toast.
                    if (message.contains(new String(markerChars, 0, markerLength))) {
                        postErrorEvent(msgNotification);
                    } else {
                        short otherMarkerSeed = (short) (SeedState.get() ^ 0x1b7c);
                        int[] otherMarkerChars = new int["".length()];
                        CodePointIterator otherMarkerIterator = new CodePointIterator("");
                        int otherMarkerLength = 0;
                        while (otherMarkerIterator.hasNext()) {
                            int codePoint = otherMarkerIterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            otherMarkerChars[otherMarkerLength] = codec.fromValue(otherMarkerSeed + otherMarkerSeed + otherMarkerSeed + otherMarkerLength + codec.toValue(codePoint));
                            otherMarkerLength++;
                        }
                        // A second marker also leads to an error label; otherwise a toast is
                        // shown, or only a log line when there is no context.
                        if (message.contains(new String(otherMarkerChars, 0, otherMarkerLength))) {
                            postErrorEvent(msgNotification);
                        } else if (context != null) {
                            // Gives this worker thread a looper so that a Toast can be created
                            // here; Looper.prepare throws if the thread already has one.
                            Looper.prepare();
                            Toast.makeText(context, msgNotification, Toast.LENGTH_SHORT).show();
                        } else {
                            // With no context there is no way to show UI, so the failure is only
                            // logged under a separately built tag.
                            String logTag = CryptoUtil2.decodeWithKeys("", (short) (SecureRandomSource.get() ^ 0x1b0b), (short) (SecureRandomSource.get() ^ 0x2bfb));
                            short fallbackSeed = (short) (KeySource.get() ^ 0xffffa5e0);
                            int[] fallbackChars = new int["".length()];
                            CodePointIterator fallbackIterator = new CodePointIterator("");
                            int fallbackLength = 0;
                            while (fallbackIterator.hasNext()) {
                                int codePoint = fallbackIterator.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                fallbackChars[fallbackLength] = codec.fromValue(codec.toValue(codePoint) - (fallbackSeed + fallbackSeed + fallbackLength));
                                fallbackLength++;
                            }
                            Log.e(logTag, new String(fallbackChars, 0, fallbackLength));
                        }
                    }
                }
            } else {
                // Below the third try, the raised count is what gets written back.
                storedTries = tries;
            }

            // Save retry count
            try {
                // Wrapped in its own try so that a StoreHub failure cannot escape from inside the
                // catch block.
                StoreHub.getDefault().put(Helper.tries, storedTries);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            short portLogBase = (short) (KeyProviderI.get() ^ 0xffff873a);
            short portLogStep = (short) (KeyProviderI.get() ^ 0xffffa85d);
            int[] portLogChars = new int["".length()];
            CodePointIterator portLogIterator = new CodePointIterator("");
            int portLogLength = 0;
            while (portLogIterator.hasNext()) {
                int codePoint = portLogIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                portLogChars[portLogLength] = codec.fromValue(codec.toValue(codePoint) - (portLogLength * portLogStep ^ portLogBase));
                portLogLength++;
            }
            // Logs the port and, below, the address that were used, for diagnosing the failed
            // connection.
            Log.e(TAG, new String(portLogChars, 0, portLogLength) + kioskPort);
            short serverLogSeed = (short) (SeedState.get() ^ 0x3286);
            int[] serverLogChars = new int["".length()];
            CodePointIterator serverLogIterator = new CodePointIterator("");
            int serverLogLength = 0;
            while (serverLogIterator.hasNext()) {
                int codePoint = serverLogIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                serverLogChars[serverLogLength] = codec.fromValue(codec.toValue(codePoint) - (serverLogSeed ^ serverLogLength));
                serverLogLength++;
            }
            Log.e(TAG, new String(serverLogChars, 0, serverLogLength) + CHAT_SERVER_IP);
            // The stack trace is printed last, after the counters have been saved.
            e.printStackTrace();
        }
    }

    /**
     * Persists count under a derived key in a derived preferences file; apply() updates memory at
     * once and writes to disk in the background.
     */
    public void storeRetryCount(Context context, int count) {
        short nameBase = (short) (KeyProviderB.get() ^ 0xffff88d7);
        short nameStep = (short) (KeyProviderB.get() ^ 0xffffa96d);
        int[] nameChars = new int["".length()];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameLength = 0;
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Grouped as table entry ^ (index * step + base), then subtracted from the code point.
            nameChars[nameLength] = codec.fromValue(value - (table[nameLength % table.length] ^ nameLength * nameStep + nameBase));
            nameLength++;
        }
        SharedPreferences prefs = context.getSharedPreferences(new String(nameChars, 0, nameLength), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        short keySeed = (short) (RandomState.get() ^ 0x6470);
        int[] keyChars = new int["".length()];
        CodePointIterator keyIterator = new CodePointIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int codePoint = keyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            keyChars[keyLength] = codec.fromValue(codec.toValue(codePoint) - (keySeed + keyLength));
            keyLength++;
        }
        editor.putInt(new String(keyChars, 0, keyLength), count).apply();
    }

    /**
     * Returns 0 when no count has been stored; reads the file and key that storeRetryCount writes.
     */
    public int getRetryCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TextTools.decode("", (short) (SecureRandomSource2.get() ^ 0x32c1)), Context.MODE_PRIVATE);
        short keyBase = (short) (SecureRandomSource.get() ^ 0x24e);
        short keyStep = (short) (SecureRandomSource.get() ^ 0x6eac);
        int[] keyChars = new int["".length()];
        CodePointIterator keyIterator = new CodePointIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int codePoint = keyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Multiplication binds before ^, so each index subtracts (index * step) ^ base.
            keyChars[keyLength] = codec.fromValue(codec.toValue(codePoint) - (keyLength * keyStep ^ keyBase));
            keyLength++;
        }
        return prefs.getInt(new String(keyChars, 0, keyLength), 0);
    }

    /**
     * Sets a boolean preference to true, writing through MainActivity.activity when it is set and
     * otherwise through this.context; if both are null, it writes nothing.
     */
    private void markLoginDone() {
        Activity mainActivity = MainActivity.activity;
        short loginKeySeed = (short) (SecureRandomSource.get() ^ 0x7551);
        int[] loginKeyChars = new int["".length()];
        CodePointIterator loginKeyIterator = new CodePointIterator("");
        int loginKeyLength = 0;
        while (loginKeyIterator.hasNext()) {
            int codePoint = loginKeyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Grouped as table entry ^ (seed + seed + index), then added to the code point.
            loginKeyChars[loginKeyLength] = codec.fromValue((table[loginKeyLength % table.length] ^ loginKeySeed + loginKeySeed + loginKeyLength) + value);
            loginKeyLength++;
        }
        String loginKey = new String(loginKeyChars, 0, loginKeyLength);
        String prefFile = CryptoUtil2.unmask("", (short) (SeedState.get() ^ 0x624c));
        if (mainActivity != null) {
            MainActivity.activity.getSharedPreferences(prefFile, Context.MODE_PRIVATE).edit().putBoolean(loginKey,true).apply();
        } else if (this.context != null) {
            Context appContext = this.context;
            appContext.getSharedPreferences(prefFile, Context.MODE_PRIVATE).edit().putBoolean(loginKey,true).apply();
        }
    }

    /**
     * Fills an empty static address from preferences, then cuts the address at a suffix if one is
     * found.
     */
    private void trimServerIp() {
        if (CHAT_SERVER_IP.equals("")) {
            if (context != null) {
                short nameSeed = (short) (RandomSource.get() ^ 0xffff9ae2);
                int[] nameChars = new int["".length()];
                CodePointIterator nameIterator = new CodePointIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int codePoint = nameIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Subtracts (3 * seed + index) from each code point.
                    nameChars[nameLength] = codec.fromValue(codec.toValue(codePoint) - (nameSeed + nameSeed + nameSeed + nameLength));
                    nameLength++;
                }
                SharedPreferences prefs = context.getSharedPreferences(new String(nameChars, 0, nameLength), Context.MODE_PRIVATE);
                short keySeed = (short) (RandomSource.get() ^ 0xffffd060);
                int[] keyChars = new int["".length()];
                CodePointIterator keyIterator = new CodePointIterator("");
                int keyLength = 0;
                while (keyIterator.hasNext()) {
                    int codePoint = keyIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = DecodeTable.KEYS;
                    // Grouped as table entry ^ (seed + index), then subtracted from the code
                    // point.
                    keyChars[keyLength] = codec.fromValue(value - (table[keyLength % table.length] ^ keySeed + keyLength));
                    keyLength++;
                }
                // Reloads the address only when it is empty and a context exists; otherwise the
                // current value is kept.
                CHAT_SERVER_IP = prefs.getString(new String(keyChars, 0, keyLength), "");
            }
        }

        short suffixBase = (short) (SeedState.get() ^ 0xb91);
        short suffixOffset = (short) (SeedState.get() ^ 0x4647);
        int[] suffixChars = new int["".length()];
        CodePointIterator suffixIterator = new CodePointIterator("");
        int suffixLength = 0;
        while (suffixIterator.hasNext()) {
            int codePoint = suffixIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixChars[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixBase + suffixLength) + suffixOffset);
            suffixLength++;
        }
        String suffix = new String(suffixChars, 0, suffixLength);

        // The index is taken before the replace call below, and the cut uses that index. For
        // example, a suffix at index 8 leaves the first 8 characters.
        int suffixIndex = CHAT_SERVER_IP.indexOf(suffix);
        if (suffixIndex != -1) {
            CHAT_SERVER_IP = CHAT_SERVER_IP.replace(Utils2.decodeWithKeys("", (short) (RandomState.get() ^ 0x2c12), (short) (RandomState.get() ^ 0x6087)), "");
            CHAT_SERVER_IP = CHAT_SERVER_IP.substring(0, suffixIndex);
        }
    }

    /**
     * Writes the whole message, then half-closes the connection so the server sees end of stream
     * while the socket stays open for reading.
     */
    private void sendMessage() {
        try {
            Log.e(TAG, AppUtils.unmask("", (short) (RandomSource.get() ^ 0xfffffd4a)) + message);
            // Autoflush in PrintWriter applies only to println, printf and format, so write()
            // needs the explicit flush that follows.
            PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
            out.write(message);
            out.flush();
            // The writer is not closed, because closing the socket's output stream would close the
            // socket the receiver still needs.
            socket.shutdownOutput();
        } catch (IOException e) {
            short errorBase = (short) (SecureRandomSource2.get() ^ 0x72a4);
            short errorOffset = (short) (SecureRandomSource2.get() ^ 0x2270);
            int[] errorChars = new int["".length()];
            CodePointIterator errorIterator = new CodePointIterator("");
            int errorLength = 0;
            while (errorIterator.hasNext()) {
                int codePoint = errorIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                errorChars[errorLength] = codec.fromValue(errorBase + errorLength + codec.toValue(codePoint) - errorOffset);
                errorLength++;
            }
            Log.e(TAG, new String(errorChars, 0, errorLength) + e);
            e.printStackTrace();
        }
    }

    /**
     * Sends a SelectableLabel carrying only the selection state; run() uses false for connected
     * and true for a third failure.
     */
    private void postSocketEvent(boolean isActive) {
        SelectableLabel event = new SelectableLabel();
        event.setSelected(isActive);
        Consumer3.getDefault().post(event);
    }

    /**
     * A null context counts as online so that the connection is still attempted; otherwise it
     * needs an active, connected network.
     */
    private boolean isNetworkAvailable() {
        if (context == null) return true;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(TextTools.unmaskWithKeys("", (short) (SeedState.get() ^ 0x111c), (short) (SeedState.get() ^ 0x8ca)) );
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which is treated as
        // offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Posts a SelectableLabel carrying only the text; a null message is dropped without posting
     * anything.
     */
    private void postErrorEvent(String message) {
        if (message == null) return;

        SelectableLabel event = new SelectableLabel();
        event.setLabel(message);
        Consumer3.getDefault().post(event);
    }
}
