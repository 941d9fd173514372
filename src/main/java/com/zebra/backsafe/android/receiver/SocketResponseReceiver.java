/*
 * Reads one line of JSON from a socket, parses it into a dtoResponse and acts on it according to
 * the method name stored in Helper.currentMethod. The response's settings are first written to
 * SharedPreferences and its message is published through Consumer3. One of several handlers then
 * runs, and most of them compare the response serial with ForegroundService.deviceSerial before
 * saving a status code, setting login flags or sending events to the service. Static fields on
 * Helper and ForegroundService are the shared state read and written along the way, and
 * Helper.currentMethod is cleared near the end of handleIncomingLine. Most preference names, keys,
 * event names and log texts are built at run time from literals by shifting each code point with a
 * key taken from a seed source.
 */
package com.zebra.backsafe.android.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.Lock.UserSwapLockActivity;
import com.zebra.backsafe.android.dto.DeviceInternalUser;
import com.zebra.backsafe.android.dto.dtoRegisterDevice;
import com.zebra.backsafe.android.dto.dtoResponse;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;

import app.core.AppUtils;
import core.CharCodec;
import app.core.CipherReflectionUtil;
import core.CodePointIterator;
import app.core.Consumer3;
import app.core.CryptoUtil;
import app.core.CryptoUtil2;
import app.core.DecodeTable;
import app.core.KeyProviderB;
import core.KeyProviderI;
import app.core.KeySource;
import app.core.PrefStore;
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

/**
 * Each instance serves the one Socket given to its constructor. run() does the reading and
 * handleIncomingLine does the work. Because run() blocks on socket input, it belongs on a worker
 * thread; Android rejects network reads on the main thread.
 */
public class SocketResponseReceiver implements Runnable {

    /**
     * Socket that run() reads from. A null socket makes run() log once and stop without reading,
     * and closeStreams then closes nothing.
     */
    public Socket socket;
    /**
     * Context used for every SharedPreferences access and for sendBroadcast. Some methods check it
     * for null first, but handleLoginSuccess, handleActivation, initDeviceId, postSignal and
     * updateDeviceId call it directly, so those paths need a non-null context.
     */
    public Context context;
    /**
     * Log tag shared by most log calls in the class. It is built once per instance by this field
     * initializer, which Java runs before the constructor body, so the constructor's own log line
     * can already use it.
     */
    public String tag = TextTools.unscramble("", (short) (SeedState.getSeed() ^ 0xffffe6c4),
            (short) (SeedState.getSeed() ^ 0xffffda06));

    /**
     * Reader over the socket's input stream. run() replaces it with a new one on each pass, and
     * closeStreams closes it.
     */
    public BufferedReader reader;
    /**
     * Closed by closeStreams together with the reader whenever it is non-null.
     */
    public PrintWriter writer;

    /**
     * Stores the socket and context without opening any stream, then logs one line. Reading only
     * starts when run() is invoked.
     */
    public SocketResponseReceiver(Socket socket, Context context) {
        this.socket = socket;
        this.context = context;

        // The block below shows the pattern used throughout. A 16-bit key comes from a seed source
        // XORed with a constant. Each code point of the literal is turned into a value by its
        // CharCodec, shifted by the key terms and its position, turned back into a code point and
        // collected.
        String decoded;
        {
            short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x2967);
            // The array is sized by the literal's char count. A code point takes one or two chars,
            // so the iterator yields at most that many, and __i ends at the number actually
            // filled. For example, three chars holding one surrogate pair give two code points, so
            // only __codes[0] and __codes[1] reach the new String.
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                // This variant adds twice the key plus the position. The offset therefore grows by
                // one per character: position 0 adds 2*key, and position 3 adds 2*key+3.
                __codes[__i] = __cc.fromValue(__key + __key + __i + __cc.toValue(__cp));
                __i++;
            }
            // Only the first __i entries are used, so unfilled slots left by surrogate pairs never
            // reach the result.
            decoded = new String(__codes, 0, __i);
        }
        Log.e(tag, decoded);
    }

    /**
     * Reads one line per pass and leaves after the first pass that finishes without throwing. An
     * exception skips the keepAlive reset at the end of the try. If keepAlive was still true, the
     * loop reads again, and this includes exceptions thrown by handleIncomingLine itself. The loop
     * repeats for as long as each pass throws.
     */
    @Override
    public void run() {
        // Loop flag. It is cleared by the null-socket branch, by the end-of-stream branch and by
        // the reset after each completed pass.
        boolean keepAlive = true;

        while (keepAlive) {
            try {
                // A null socket is checked on every pass, although the field is only set in the
                // constructor or from outside through the public field.
                if (socket != null) {

                    // A new BufferedReader wraps the same input stream on every pass. readLine
                    // blocks until a line ending or end of stream arrives.
                    reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // readLine returns null at end of stream, that is, once the peer has closed
                    // its side of the connection.
                    String line = reader.readLine();
                    Log.e(tag, CryptoUtil2.unscramble("", (short) (SeedState.getSeed() ^ 0xffff875a),
                            (short) (SeedState.getSeed() ^ 0xffffe836)) + line);
                    // Handling needs both a line and a method name, because handleIncomingLine
                    // routes by Helper.currentMethod. An empty name still passes this test, so the
                    // line is handled but nothing is dispatched.
                    if (line != null && Helper.currentMethod != null) {
                        handleIncomingLine(line);

                    } else if (Helper.currentMethod == null) {
                        // Reached when no method name is recorded, whether or not a line arrived.
                        // The line is only logged, and the reset after the branches ends the loop.
                        String decoded;
                        {
                            short __key = (short) (SeedState.getSeed() ^ 0xfffff04f);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                // This variant subtracts twice the key plus the position instead
                                // of adding it. With key k, position 2 loses 2k+2.
                                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __i));
                                __i++;
                            }
                            decoded = new String(__codes, 0, __i);
                        }
                        Log.e(tag, decoded + Helper.currentMethod);
                    } else {
                        // from here on a failure ends the loop
                        keepAlive = false;
                        // Reached only when readLine returned null while a method name is set,
                        // which means the stream has ended.
                        String decoded;
                        {
                            short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5bcc);
                            // Key and salt come from the same source, each XORed with its own
                            // constant, so the two differ even though they share a seed.
                            short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6369);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                // Subtracts the position times the salt, XORed with the key. Java
                                // binds * before ^, so position 2 subtracts (2*salt)^key, and
                                // position 0 subtracts just the key.
                                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__i * __salt ^ __key));
                                __i++;
                            }
                            decoded = new String(__codes, 0, __i);
                        }
                        Log.e(tag, decoded);
                    }
                } else {
                    // No socket: nothing is read and the loop ends on this pass.
                    keepAlive = false;
                    Log.e(tag, CipherReflectionUtil.decode("", (short) (RandomSource.nextInt2() ^ 0x2998)));
                }
                keepAlive = false; // after handling, exit thread
            } catch (Exception e) {
                // errors while reading leave keepAlive set, so the loop reads again
                e.printStackTrace();
                // The exception message is appended as is. String concatenation prints a missing
                // message as the text null.
                Log.e(tag, Utils2.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x7852)) + e.getMessage());
            }
        }
        // Runs once the loop ends, whichever branch ended it.
        closeStreams();
    }

    /**
     * Closes the reader and then the writer, but only when a socket was given. An exception from
     * the reader's close skips the writer's close. Closing the reader closes the socket's input
     * stream, and java.net.Socket closes the whole socket when that stream is closed.
     */
    private void closeStreams() {
        try {
            if (socket != null) {
                if (reader != null) reader.close();
                if (writer != null) writer.close();
            }
        } catch (Exception e) {
            // Close failures are printed and otherwise ignored, so run() always returns normally
            // after the loop.
            e.printStackTrace();
        }
    }

    /**
     * Handles one line in a fixed order: log, parse, store the core version, then, if the response
     * carries a message, rewrite it when it equals one of two aliases, save settings, publish,
     * dispatch by method name and react to markers. Finally it clears the method name and stores
     * the company id.
     */
    private void handleIncomingLine(String line) {
        String received;
        {
            short __key = (short) (RandomSource.nextInt2() ^ 0x578c);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                // This variant subtracts the key plus the position, so the offset rises by exactly
                // one per character.
                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i));
                __i++;
            }
            received = new String(__codes, 0, __i);
        }
        // suffix is built once and closes both of the log lines below.
        String suffix = AppUtils.decode("", (short) (KeySource.key() ^ 0xffffe0b2));
        Log.e(tag, received + line + suffix);

        String methodLabel;
        {
            short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x60bd);
            short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3ae6);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                int __value = __cc.toValue(__cp);
                short[] __table = DecodeTable.table;
                // Table variant: the term at position i comes from DecodeTable.table[i % length],
                // so the table repeats when the literal is longer than it. Because + and * bind
                // tighter than ^, the offset is table[i] ^ (2*key + i*salt), and that offset is
                // added to the value.
                __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i * __salt) + __value);
                __i++;
            }
            methodLabel = new String(__codes, 0, __i);
        }
        // Logs the method name as it stands before any handler changes it.
        Log.e(tag, methodLabel + Helper.currentMethod + suffix);

        // A line Gson cannot parse yields an empty dtoResponse instead of an exception, so the
        // getters below then see unset fields.
        dtoResponse response = parseResponse(line);

        // CORE VERSION
        if (response.getCoreVersion() != null) {
            // A core version is stored only when the response contains one. A response without it
            // keeps the previous value in StoreHub.
            StoreHub.getDefault().put(Helper.coreVersion, response.getCoreVersion());
        }

        String message = response.getMessage();

        // A null message skips all message handling, dispatch included. The method name is still
        // cleared and the company id still stored below.
        if (message != null) {
            // Any exception in message handling is caught at the end of this block, so the
            // method-name reset and the company-id step after it still run.
            try {
                // ⭐ RESPONSE MESSAGE ⭐
                String firstAlias;
                {
                    short __key = (short) (KeyProviderB.value() ^ 0xffffb65a);
                    short __salt = (short) (KeyProviderB.value() ^ 0xffffc241);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        // Adds (i*salt ^ key) to each value. With salt s and key k, position 0
                        // adds k and position 1 adds s^k.
                        __codes[__i] = __cc.fromValue((__i * __salt ^ __key) + __cc.toValue(__cp));
                        __i++;
                    }
                    firstAlias = new String(__codes, 0, __i);
                }
                // A message equal to the first alias is replaced outright by another string. The
                // second alias is tested only when the first one does not match.
                if (message.equals(firstAlias)) {
                    message = ReflectionUtil.decodeString("", (short) (KeyProviderI.value() ^ 0xfffffccc));
                } else {
                    String secondAlias;
                    {
                        short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7970);
                        short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x796b);
                        int[] __codes = new int["".length()];
                        CodePointIterator __it = new CodePointIterator("");
                        int __i = 0;
                        while (__it.hasNext()) {
                            int __cp = __it.next();
                            CharCodec __cc = CharCodec.forCodePoint(__cp);
                            // Subtracts the key plus the position, then the salt, so every
                            // character loses the same salt on top of the rising offset.
                            __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) - __salt);
                            __i++;
                        }
                        secondAlias = new String(__codes, 0, __i);
                    }
                    // On a match with the second alias, the message is rebuilt from its own
                    // literal by subtracting three times the key plus the position.
                    if (message.equals(secondAlias)) {
                        short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x261c);
                        int[] __codes = new int["".length()];
                        CodePointIterator __it = new CodePointIterator("");
                        int __i = 0;
                        while (__it.hasNext()) {
                            int __cp = __it.next();
                            CharCodec __cc = CharCodec.forCodePoint(__cp);
                            __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __key + __i));
                            __i++;
                        }
                        message = new String(__codes, 0, __i);
                    }
                }

                // ⭐ SAVE RESPONSE SETTINGS FIRST ⭐
                saveResponseSettings(response);

                // Publishes the message after any alias rewrite and after saveResponseSettings.
                // apply has already updated the in-memory preferences at that point, so anything
                // reading them after this line sees the new values.
                Consumer3.getInstance().publish(new SelectableLabel(message));

                // Helper.currentMethod is non-null at this point because run() calls this method
                // only when it is. The switch below would throw on a null.
                String currentMethod = Helper.currentMethod;
                int methodIndex = -1;
                // Matches the method name by hash first and then by equals, because different
                // strings can share a hash. Each case maps one name to an index. Any other name
                // leaves -1 and dispatches nothing; for example, the empty name has hash 0 and
                // falls to default.
                switch (currentMethod.hashCode()) {
                    case -924224807: {
                        // The name is built only inside the case whose hash matched, so at most
                        // one name is built per line.
                        String name;
                        {
                            short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x280);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                // This variant adds three times the key plus the position.
                                __codes[__i] = __cc.fromValue(__key + __key + __key + __i + __cc.toValue(__cp));
                                __i++;
                            }
                            name = new String(__codes, 0, __i);
                        }
                        if (currentMethod.equals(name)) {
                            methodIndex = 0;
                        }
                        break;
                    }
                    case -331239923: {
                        // This case builds its name with a helper call instead of an inline loop,
                        // and the comparison works the same way.
                        String name = CryptoUtil2.decode("", (short) (RandomSource.nextInt2() ^ 0x31f5));
                        if (currentMethod.equals(name)) {
                            methodIndex = 3;
                        }
                        break;
                    }
                    case 3088947: {
                        String name;
                        {
                            short __key = (short) (KeyProviderB.value() ^ 0xffff8529);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                int __value = __cc.toValue(__cp);
                                short[] __table = DecodeTable.table;
                                // Table variant without salt: the offset is table[i % length] ^
                                // (2*key + i), added to the value.
                                __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i) + __value);
                                __i++;
                            }
                            name = new String(__codes, 0, __i);
                        }
                        if (currentMethod.equals(name)) {
                            methodIndex = 2;
                        }
                        break;
                    }
                    case 3327275: {
                        String name;
                        {
                            short __key = (short) (SeedState.getSeed() ^ 0xffff97e6);
                            short __salt = (short) (SeedState.getSeed() ^ 0xfffff298);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                // Adds key, position and salt, so the whole name is shifted by the
                                // constant key+salt plus the position.
                                __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) + __salt);
                                __i++;
                            }
                            name = new String(__codes, 0, __i);
                        }
                        if (currentMethod.equals(name)) {
                            methodIndex = 4;
                        }
                        break;
                    }
                    case 1126184342: {
                        String name;
                        {
                            short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3a8e);
                            short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7f4a);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                // Subtracts key plus position and then adds the salt back, so the
                                // fixed part of the offset is salt minus key.
                                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) + __salt);
                                __i++;
                            }
                            name = new String(__codes, 0, __i);
                        }
                        if (currentMethod.equals(name)) {
                            methodIndex = 5;
                        }
                        break;
                    }
                    case 1941305324: {
                        String name;
                        {
                            short __key = (short) (KeyProviderI.value() ^ 0xffffb175);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                int __value = __cc.toValue(__cp);
                                short[] __table = DecodeTable.table;
                                // Table variant that subtracts: the offset is table[i % length] ^
                                // (key + i), taken away from each value.
                                __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __key + __i));
                                __i++;
                            }
                            name = new String(__codes, 0, __i);
                        }
                        if (currentMethod.equals(name)) {
                            methodIndex = 1;
                        }
                        break;
                    }
                    default:
                        break;
                }

                // Indices 0 and 1 share dispatchResponse and indices 4 and 5 share handleCommand,
                // so six names lead to four handlers. An index of -1 skips them all.
                if (methodIndex == 0 || methodIndex == 1) {
                    dispatchResponse(response, message);
                } else if (methodIndex == 2) {
                    // handleDeviceStatus takes the serial and status separately and compares the
                    // serial itself.
                    handleDeviceStatus(message, response.getSerial(), response.getStatus());
                } else if (methodIndex == 3) {
                    // The whole response is passed so the handler can read the serial and status
                    // again.
                    handleSerialMismatch(message, response);
                } else if (methodIndex == 4 || methodIndex == 5) {
                    // handleCommand returns early when the response serial differs from this
                    // device's serial. The request count is only logged there.
                    handleCommand(message, response.getSerial(), response.getRequestCount(), response.getStatus());
                }

                String activationMarker;
                {
                    short __key = (short) (KeySource.key() ^ 0xfffff0f0);
                    short __salt = (short) (KeySource.key() ^ 0xffffa33f);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) - __salt);
                        __i++;
                    }
                    activationMarker = new String(__codes, 0, __i);
                }
                // Marker checks run after dispatch, whichever handler ran. They are chained, so at
                // most one of activation, login success or the plain log applies, and activation
                // takes precedence when a message contains both markers.
                if (message.contains(activationMarker)) {
                    handleActivation(message, response);
                } else {
                    String loginMarker;
                    {
                        short __key = (short) (KeyProviderB.value() ^ 0xffffc771);
                        int[] __codes = new int["".length()];
                        CodePointIterator __it = new CodePointIterator("");
                        int __i = 0;
                        while (__it.hasNext()) {
                            int __cp = __it.next();
                            CharCodec __cc = CharCodec.forCodePoint(__cp);
                            __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __i));
                            __i++;
                        }
                        loginMarker = new String(__codes, 0, __i);
                    }
                    if (message.contains(loginMarker)) {
                        // Login success is handled first and logged afterwards, so the log line
                        // follows the flag writes and service events.
                        handleLoginSuccess(message, response);
                        Log.e(tag, CryptoUtil.decode("", (short) (RandomSource.nextInt2() ^ 0x6e7d),
                                (short) (RandomSource.nextInt2() ^ 0x4067)) + message);
                    } else if (message.contains(CipherReflectionUtil.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x1cd1)))) {
                        // The third marker only produces a log line and changes no state.
                        Log.e(tag, ReflectionUtil.decryptString("", (short) (RandomSource.nextInt2() ^ 0x477f),
                                (short) (RandomSource.nextInt2() ^ 0x5b3)) + message);
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed only, so a failing handler does not stop the reset and
                // the company-id step below.
                e.printStackTrace();
            }
        }

        // ⭐ RESET CURRENT METHOD ⭐
        Helper.currentMethod = "";

        // Runs outside the message block, so a company id in the response is stored even when the
        // message is null or its handling threw. The null check matters because the value is
        // unboxed into an int below.
        if (response.getCompanyId() != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    Utils2.decode("", (short) (RandomSource.nextInt2() ^ 0x5e01)), Context.MODE_PRIVATE).edit();
            int companyId = response.getCompanyId();
            String companyKey;
            {
                short __key = (short) (SeedState.getSeed() ^ 0xffffed6e);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    // Adds (key ^ i) to each value. With key k, position 1 adds k^1, which differs
                    // from k+1 whenever k is odd.
                    __codes[__i] = __cc.fromValue((__key ^ __i) + __cc.toValue(__cp));
                    __i++;
                }
                companyKey = new String(__codes, 0, __i);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.putInt(companyKey, companyId).apply();
        }
    }

    /**
     * Acts only when the response serial equals this device's serial, loading that serial from
     * preferences first if it is unset. On a match it saves the status, clears the pending send
     * data, seeds the device id, sets two flags, runs the status-list check, marks Helper logged
     * in and sends a series of events to the service. On a mismatch it only logs.
     */
    private void handleLoginSuccess(String message, dtoResponse response) {

        // Must run before the comparison. ForegroundService.deviceSerial may still be null or
        // blank here, and loadDeviceSerial fills it from preferences when a context is set.
        loadDeviceSerial();

        // getSerial() is called on the response, so a response without a serial throws
        // NullPointerException here, which handleIncomingLine's catch absorbs.
        if (response.getSerial().equals(ForegroundService.deviceSerial)) {
            // Helper.currentMethod still holds the method name here, because handleIncomingLine
            // clears it only after this handler returns. saveStatusCode can therefore turn the
            // status into 3.
            saveStatusCode(response.getStatus());
            // Set to an empty string, the same value handleActivation and postSignal store after
            // their own success paths.
            ForegroundService.lastSendRequestData = "";
            String label;
            {
                short __key = (short) (KeyProviderI.value() ^ 0xffffed25);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key ^ __i));
                    __i++;
                }
                label = new String(__codes, 0, __i);
            }
            Log.e(tag, label + message
                    + ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7264),
                    (short) (SecureRandomSource2.getFallbackInt() ^ 0x3a1b))
                    + response.getStatus());
            Log.e(tag, Utils2.decode("", (short) (KeySource.key() ^ 0xfffff0f3)) + message);
            // Writes 0 as the device id only while Helper.deviceId is still -1.
            initDeviceId();

            String prefsName = AppUtils.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3f5f));
            String firstFlag;
            {
                short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1cca);
                short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5016);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i * __salt) + __value);
                    __i++;
                }
                firstFlag = new String(__codes, 0, __i);
            }
            // Each flag write opens its own editor and applies it at once, so the two flags are
            // stored by separate apply calls on the same file.
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(firstFlag, true).apply();

            String secondFlag;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x5d14);
                short __salt = (short) (RandomSource.nextInt2() ^ 0x3cec);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue((__i * __salt ^ __key) + __cc.toValue(__cp));
                    __i++;
                }
                secondFlag = new String(__codes, 0, __i);
            }
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(secondFlag, true).apply();

            // Runs after both flags are stored. It may remove the entry under expectedSerialsKey
            // when the status appears in it.
            handleStatusUpdate(message, response.getStatus());

            // Both static login flags are set together, as handleActivation also does.
            Helper.loggedIn = true;
            Helper.isDeviceLoggedIn = true;

            String event;
            {
                short __key = (short) (KeyProviderB.value() ^ 0xffff95b5);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __key + __i + __cc.toValue(__cp));
                    __i++;
                }
                event = new String(__codes, 0, __i);
            }
            // Events go out in this order: event, then notifyServiceEvent's event, then two events
            // from helper calls, then lastEvent. Each one passes tag as its source.
            Helper.sendEventToService(event, tag);

            notifyServiceEvent();
            Helper.sendEventToService(TextTools.unmask("", (short) (KeySource.key() ^ 0xffffadaf),
                    (short) (KeySource.key() ^ 0xffff9877)), tag);
            Helper.sendEventToService(Utils2.unmask("", (short) (KeySource.key() ^ 0xffff9c3a)), tag);
            String lastEvent;
            {
                short __key = (short) (KeySource.key() ^ 0xffffdab4);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __key + __i));
                    __i++;
                }
                lastEvent = new String(__codes, 0, __i);
            }
            Helper.sendEventToService(lastEvent, tag);

            // One StoreHub entry is removed and another is set to false. postSignal performs the
            // same two kinds of step after a user swap.
            StoreHub.getDefault().remove(CipherReflectionUtil.unscramble("", (short) (SecureRandomSource.getSeedInt() ^ 0x3b03),
                    (short) (SecureRandomSource.getSeedInt() ^ 0x737)));
            PrefStore store = StoreHub.getDefault();
            Boolean disabled = false;
            String storeKey;
            {
                short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2c77);
                short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4cfb);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) + __salt);
                    __i++;
                }
                storeKey = new String(__codes, 0, __i);
            }
            store.put(storeKey, disabled);

        } else {
            // Serial mismatch: nothing is stored and no event is sent.
            String label;
            {
                short __key = (short) (KeyProviderB.value() ^ 0xffff96c7);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i) + __value);
                    __i++;
                }
                label = new String(__codes, 0, __i);
            }
            Log.e(tag, label);
        }
    }

    /**
     * Creates a new Gson instance on each call and turns any parse exception into an empty
     * dtoResponse, so malformed JSON never reaches the caller as an exception. Gson returns null
     * rather than throwing for an empty string, and that null is passed through unchanged.
     */
    private dtoResponse parseResponse(String line) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(line, dtoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new dtoResponse();
        }
    }

    /**
     * Logs the method name, the message, both serials and the status. When the serials match, it
     * clears two preference flags, saves the status, runs the status-list check, seeds the device
     * id and posts an event through Consumer3.
     */
    private void handleDeviceStatus(String message, String serial, Integer status) {

        // Fills the static device serial first, so the comparison below does not run against an
        // unset value.
        loadDeviceSerial();

        String methodLabel;
        {
            short __key = (short) (RandomSource.nextInt2() ^ 0x6f71);
            short __salt = (short) (RandomSource.nextInt2() ^ 0x15ca);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) - __salt);
                __i++;
            }
            methodLabel = new String(__codes, 0, __i);
        }
        Log.e(tag, methodLabel + Helper.currentMethod);
        Log.e(tag, Utils2.unmask("", (short) (KeySource.key() ^ 0xffffb7ef)) + message);

        String serialLabel;
        {
            short __key = (short) (KeyProviderB.value() ^ 0xffffbfb6);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                int __value = __cc.toValue(__cp);
                short[] __table = DecodeTable.table;
                __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __key + __i));
                __i++;
            }
            serialLabel = new String(__codes, 0, __i);
        }
        String deviceLabel;
        {
            short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4106);
            short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5e98);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) + __salt);
                __i++;
            }
            deviceLabel = new String(__codes, 0, __i);
        }
        Log.e(tag, serialLabel + serial + deviceLabel + ForegroundService.deviceSerial);
        Log.e(tag, Utils2.unscramble("", (short) (RandomSource.nextInt2() ^ 0xc2f), (short) (RandomSource.nextInt2() ^ 0x626)) + status);

        // serial comes from the response, so a response without a serial throws here and the
        // exception is caught in handleIncomingLine.
        if (serial.equals(ForegroundService.deviceSerial)) {
            String prefsName;
            {
                short __key = (short) (KeyProviderI.value() ^ 0xffffc276);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i) + __value);
                    __i++;
                }
                prefsName = new String(__codes, 0, __i);
            }
            String flag;
            {
                short __key = (short) (KeySource.key() ^ 0xffffa809);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp));
                    __i++;
                }
                flag = new String(__codes, 0, __i);
            }
            // The same prefsName serves both flag writes, and each write is applied on its own
            // editor.
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(flag, false).apply();

            // status is an Integer and is unboxed for saveStatusCode, so a response without a
            // status throws here, after the first flag has already been written.
            saveStatusCode(status);

            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putBoolean(AppUtils.unmask("", (short) (KeySource.key() ^ 0xffffe282)), false).apply();

            // Unboxed again, because handleStatusUpdate takes an int.
            handleStatusUpdate(message, status);
            initDeviceId();

            String event;
            {
                short __key = (short) (SeedState.getSeed() ^ 0xffffa8b4);
                short __salt = (short) (SeedState.getSeed() ^ 0xffff99d6);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) - __salt);
                    __i++;
                }
                event = new String(__codes, 0, __i);
            }
            // Posted with Consumer3.post, while handleIncomingLine uses publish for the response
            // message.
            postMessageEventInternal(event);
        }
    }

    /**
     * Wraps the text in a SelectableLabel and posts it on the Consumer3 instance. postEvent and
     * postEventMessageInternal contain the same two steps.
     */
    private void postMessageEventInternal(String message) {
        SelectableLabel event = new SelectableLabel(message);
        Consumer3.getInstance().post(event);

    }

    /**
     * Changes state only when the response serial matches this device's serial. It then saves the
     * status, sets one preference flag to false and runs the status-list check. A different serial
     * produces only the log lines above the check.
     */
    private void handleSerialMismatch(String message, dtoResponse response) {
        loadDeviceSerial();

        Log.e(tag, CipherReflectionUtil.unscramble("", (short) (KeySource.key() ^ 0xffffd2b5),
                (short) (KeySource.key() ^ 0xffff860e)) + Helper.currentMethod);
        Log.e(tag, Utils2.unscramble("", (short) (RandomState.getSeed() ^ 0x6ce5),
                (short) (RandomState.getSeed() ^ 0x4b89)) + message);
        Log.e(tag, Utils2.reveal("", (short) (KeyProviderB.value() ^ 0xffff9870)) + response.getSerial()
                + CryptoUtil2.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x57d6)) + ForegroundService.deviceSerial);

        String statusLabel;
        {
            short __key = (short) (SeedState.getSeed() ^ 0xffffcc47);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__key + __key + __key + __i + __cc.toValue(__cp));
                __i++;
            }
            statusLabel = new String(__codes, 0, __i);
        }
        Log.e(tag, statusLabel + response.getStatus());

        // Read once and reused below. status stays an Integer until saveStatusCode and
        // handleStatusUpdate unbox it.
        String serial = response.getSerial();
        Integer status = response.getStatus();

        if (serial.equals(ForegroundService.deviceSerial)) {
            String matched;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x4ff9);
                short __salt = (short) (RandomSource.nextInt2() ^ 0x128);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) - __salt);
                    __i++;
                }
                matched = new String(__codes, 0, __i);
            }
            Log.e(tag, matched);

            saveStatusCode(status);

            // The preference file name and key are built inline instead of in variables. The flag
            // is set to false and applied at once.
            context.getSharedPreferences(TextTools.decode("", (short) (RandomState.getSeed() ^ 0x671d)), Context.MODE_PRIVATE).edit()
                    .putBoolean(CryptoUtil.decode("", (short) (KeyProviderB.value() ^ 0xffffab7c),
                            (short) (KeyProviderB.value() ^ 0xffff9d66)), false).apply();

            handleStatusUpdate(message, status);
        }
    }

    /**
     * Copies the response's settings into one preferences file through a single editor, applying
     * after most writes. It also resets ForegroundService.bleDistance to 0.0 when Bluetooth
     * proximity is off. Without a context nothing is written and only a log line appears.
     */
    private void saveResponseSettings(dtoResponse response) {

        int timeout = response.getTimeout();
        // Proximity is read before the context check, but bleDistance is only reset inside the
        // context branch.
        boolean btProximity = response.getBluetoothProximity();
        String logTag;
        {
            short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x39c3);
            short __salt = (short) (SecureRandomSource.getSeedInt() ^ 0x5867);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) - __salt);
                __i++;
            }
            logTag = new String(__codes, 0, __i);
        }

        if (context != null) {
            // Mode 0 is the value of Context.MODE_PRIVATE.
            SharedPreferences prefs = context.getSharedPreferences(Utils2.unmask("", (short) (KeyProviderB.value() ^ 0xffffbd32)), 0);
            // One editor carries all of the writes below. Each apply commits everything queued on
            // it so far, so a put without its own apply is committed by the next one.
            SharedPreferences.Editor editor = prefs.edit();

            // The device id is written only when present. A response without did leaves the stored
            // value in place.
            if (response.getDid() != null) {
                int did = response.getDid();
                String didKey;
                {
                    short __key = (short) (SeedState.getSeed() ^ 0xffffc426);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        int __value = __cc.toValue(__cp);
                        short[] __table = DecodeTable.table;
                        // Table variant that subtracts table[i % length] ^ (key + i) from each
                        // value.
                        __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __key + __i));
                        __i++;
                    }
                    didKey = new String(__codes, 0, __i);
                }
                editor.putInt(didKey, did).apply();
            }

            String timeoutKey;
            {
                short __key = (short) (KeyProviderB.value() ^ 0xffff8627);
                short __salt = (short) (KeyProviderB.value() ^ 0xffffbd82);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) + __salt);
                    __i++;
                }
                timeoutKey = new String(__codes, 0, __i);
            }
            // Not applied on its own. The apply on the next statement commits the timeout together
            // with the proximity flag.
            editor.putInt(timeoutKey, timeout);
            editor.putBoolean(Utils2.unscramble("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x69aa),
                    (short) (SecureRandomSource2.getFallbackInt() ^ 0x5586)), btProximity).apply();
            // With proximity off, the in-memory distance is zeroed at once, in addition to storing
            // the flag.
            if (!btProximity) {
                ForegroundService.bleDistance = 0.0;
            }

            String resolvedName = response.getFriendlyName();
            String key = Utils2.reveal("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x9ea));
            // A null name removes the stored entry, so a response without a friendly name clears
            // any earlier one instead of keeping it.
            if (resolvedName != null) {
                editor.putString(key, response.getFriendlyName()).apply();
            } else {
                editor.remove(key).apply();
            }

            boolean appLoginOnReboot = response.getAppLoginOnReboot();
            editor.putBoolean(CryptoUtil2.decode("", (short) (KeyProviderI.value() ^ 0xffffad36)), appLoginOnReboot).apply();

            int kioskPort = response.getKioskPort();
            String kioskKey;
            {
                short __key = (short) (KeyProviderB.value() ^ 0xffff8aaf);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    // Adds three times the key plus the position. With key k, position 2 adds
                    // 3k+2.
                    __codes[__i] = __cc.fromValue(__key + __key + __key + __i + __cc.toValue(__cp));
                    __i++;
                }
                kioskKey = new String(__codes, 0, __i);
            }
            editor.putInt(kioskKey, kioskPort).apply();

            // PIN LENGTH
            int pinLength = response.getPinLength();
            String pinKey;
            {
                short __key = (short) (KeyProviderB.value() ^ 0xffff87bc);
                short __salt = (short) (KeyProviderB.value() ^ 0xffffb7c8);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    // Adds key and position and subtracts the salt, so the fixed part of the
                    // offset is key minus salt.
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) - __salt);
                    __i++;
                }
                pinKey = new String(__codes, 0, __i);
            }
            editor.putInt(pinKey, pinLength).apply();

            // ALARM
            boolean isAlarmOn = response.getAlarmEnabled();
            editor.putBoolean(TextTools.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x3c9e)), isAlarmOn).apply();
            boolean code = response.getBtStatus();
            editor.putBoolean(CryptoUtil.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x26ee),
                    (short) (SecureRandomSource.getSeedInt() ^ 0x2e1e)), code).apply();

            boolean isShowActivity = response.getShowActivity();
            String showActivityKey;
            {
                short __key = (short) (RandomState.getSeed() ^ 0x6950);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    // Subtracts (key ^ i). With key k, position 0 subtracts k itself.
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key ^ __i));
                    __i++;
                }
                showActivityKey = new String(__codes, 0, __i);
            }
            editor.putBoolean(showActivityKey, isShowActivity).apply();

            // ⭐ SAVE CABINET FIELDS ⭐
            String cabinetBleName = response.getCabinetBleName();
            editor.putString(ReflectionUtil.decryptString("", (short) (KeyProviderI.value() ^ 0xffff84bb),
                    (short) (KeyProviderI.value() ^ 0xffffda63)), cabinetBleName).apply();

            // ⭐ MODEL SERIAL ⭐
            String modelSerial = response.getModelSerial();
            String modelSerialKey;
            {
                short __key = (short) (KeySource.key() ^ 0xffffeb67);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i));
                    __i++;
                }
                modelSerialKey = new String(__codes, 0, __i);
            }
            editor.putString(modelSerialKey, modelSerial).apply();

            // ⭐ APP SWITCH BACK INTERVAL ⭐
            String appSwitchBackInterval = response.getAppSwitchBackInterval().name();

            // Stored as the enum constant's name, so readers must map it back with valueOf. A
            // response without an interval throws at name() before this write.
            editor.putString(AppUtils.decode("", (short) (KeyProviderI.value() ^ 0xfffff7ca)), appSwitchBackInterval).apply();

            // The username is written only when present. Otherwise the stored one is kept.
            if (response.getUsername() != null) {
                String username = response.getUsername();
                editor.putString(CipherReflectionUtil.unmask("", (short) (SecureRandomSource.getSeedInt() ^ 0x4cbe),
                        (short) (SecureRandomSource.getSeedInt() ^ 0x4ea5)), username).apply();
            }

            // This last apply commits anything still queued. Every earlier write has already been
            // applied.
            editor.apply();

            String savedLabel;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x3ca9);
                short __salt = (short) (RandomSource.nextInt2() ^ 0x2997);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue((__i * __salt ^ __key) + __cc.toValue(__cp));
                    __i++;
                }
                savedLabel = new String(__codes, 0, __i);
            }
            // Logs the whole response through its toString under logTag instead of the class tag.
            Log.e(logTag, savedLabel + response);

        } else {
            // No context: no settings are stored, although handleIncomingLine still publishes and
            // dispatches the message afterwards.
            String noContext;
            {
                short __key = (short) (SeedState.getSeed() ^ 0xffffb2a8);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __key + __i + __cc.toValue(__cp));
                    __i++;
                }
                noContext = new String(__codes, 0, __i);
            }
            Log.e(logTag, noContext);
        }
    }

    /**
     * Marks the device logged in without comparing serials, unlike handleLoginSuccess. It sets
     * both Helper login flags, clears the pending send data, saves the status and stores one flag
     * as true. It then sends that same flag string to the service as an event, followed by one
     * more event.
     */
    private void handleActivation(String message, dtoResponse response) {

        String logMessage = CipherReflectionUtil.unmask("", (short) (KeyProviderI.value() ^ 0xffffb97c),
                (short) (KeyProviderI.value() ^ 0xfffff2ef)) + message;
        String logTag;
        {
            short __key = (short) (RandomState.getSeed() ^ 0x11c7);
            short __salt = (short) (RandomState.getSeed() ^ 0x27f7);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                // Adds (i*salt ^ key) to each value. The resulting string is used as this method's
                // own log tag.
                __codes[__i] = __cc.fromValue((__i * __salt ^ __key) + __cc.toValue(__cp));
                __i++;
            }
            logTag = new String(__codes, 0, __i);
        }
        Log.e(logTag, logMessage);

        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;
        ForegroundService.lastSendRequestData = "";
        // The method name is still set when this runs, so saveStatusCode may turn the saved status
        // into 3.
        saveStatusCode(response.getStatus());

        String prefsName;
        {
            short __key = (short) (SeedState.getSeed() ^ 0xffff920b);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__key + __key + __i + __cc.toValue(__cp));
                __i++;
            }
            prefsName = new String(__codes, 0, __i);
        }
        // The editor is kept in a variable but carries a single write.
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        String flag;
        {
            short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x232a);
            short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x136c);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) - __salt);
                __i++;
            }
            flag = new String(__codes, 0, __i);
        }
        // Applied before the event goes out, so the stored flag is already visible in memory when
        // the service is notified.
        editor.putBoolean(flag, true).apply();

        // The key just stored also serves as the event name, sent with a separate source string
        // instead of tag.
        Helper.sendEventToService(flag, Utils2.unmask("", (short) (KeyProviderI.value() ^ 0xffffde02)));

        String event;
        {
            short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x2892);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                int __value = __cc.toValue(__cp);
                short[] __table = DecodeTable.table;
                __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __key + __i));
                __i++;
            }
            event = new String(__codes, 0, __i);
        }
        // The second event uses tag as its source, like most events in this class.
        Helper.sendEventToService(event, tag);
        Log.e(logTag, CipherReflectionUtil.unscramble("", (short) (KeyProviderB.value() ^ 0xffffe4c0),
                (short) (KeyProviderB.value() ^ 0xffffa7f1)));

    }

    /**
     * Sends an event to the service first. If the message equals one fixed string, it broadcasts
     * the message unchanged. Otherwise it stores the response's internal users and device id,
     * renames a downloaded file and broadcasts a fixed string instead of the message. Exceptions
     * are only printed.
     */
    private void dispatchResponse(dtoResponse response, String message) {
        try {
            Helper.sendEventToService(TextTools.decode("", (short) (KeyProviderB.value() ^ 0xffff9ff9)), tag);
            // The message is compared in full with equals, not searched with contains as in
            // handleIncomingLine.
            if (message.equals(CryptoUtil.decode("", (short) (RandomSource.nextInt2() ^ 0x6545), (short) (RandomSource.nextInt2() ^ 0x688)))) {
                sendBroadcastAction(message);
            } else {
                // Steps run in order: users, then device id, then the file rename. An exception in
                // one skips the later steps and the broadcast.
                updateDeviceInternalUsers(response);
                updateDeviceId(response);
                moveDownloadedFile();
                sendBroadcastAction(CipherReflectionUtil.decode("", (short) (SeedState.getSeed() ^ 0xffffcab9)));
                Log.e(tag, ReflectionUtil.decryptString("", (short) (SeedState.getSeed() ^ 0xfffff988),
                        (short) (SeedState.getSeed() ^ 0xffffd6aa)) + message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts the given text as an intent extra, but only while Helper.isScanOpened is true.
     * The action depends on whether the scan preference and Helper.ZebraScan are both on. The
     * second action's branch also logs the message.
     */
    private void sendBroadcastAction(String message) {
        Intent broadcastIntent = new Intent();
        if (Helper.isScanOpened) {
            // isZebraScanEnabled is evaluated first, so preferences are read even when
            // Helper.ZebraScan is false. Only when both are true is the first action chosen.
            if (isZebraScanEnabled(context) && Helper.ZebraScan) {
                String action;
                {
                    short __key = (short) (KeyProviderB.value() ^ 0xffffdb44);
                    short __salt = (short) (KeyProviderB.value() ^ 0xffffbbca);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        int __value = __cc.toValue(__cp);
                        short[] __table = DecodeTable.table;
                        // Table variant with salt: the offset is table[i % length] ^ (i*salt +
                        // key), subtracted from each value.
                        __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __i * __salt + __key));
                        __i++;
                    }
                    action = new String(__codes, 0, __i);
                }
                broadcastIntent.setAction(action);
            } else {
                String action;
                {
                    short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4a1d);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i));
                        __i++;
                    }
                    action = new String(__codes, 0, __i);
                }
                broadcastIntent.setAction(action);
                String label;
                {
                    short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x3aa7);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        // Adds (key ^ i) to each value, the same shape used for the company-id
                        // key.
                        __codes[__i] = __cc.fromValue((__key ^ __i) + __cc.toValue(__cp));
                        __i++;
                    }
                    label = new String(__codes, 0, __i);
                }
                Log.e(tag, label + message);
            }
            // Both actions use the same extra key, so receivers read the text the same way
            // whichever action was chosen.
            broadcastIntent.putExtra(CipherReflectionUtil.unmask("", (short) (KeyProviderI.value() ^ 0xffffecf9),
                    (short) (KeyProviderI.value() ^ 0xffff89c4)), message);
            String sentLabel;
            {
                short __key = (short) (KeyProviderI.value() ^ 0xffff91d6);
                short __salt = (short) (KeyProviderI.value() ^ 0xffff8c3d);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue((__i * __salt ^ __key) + __cc.toValue(__cp));
                    __i++;
                }
                sentLabel = new String(__codes, 0, __i);
            }
            Log.e(tag, sentLabel + message);
            // No component or package is set on the intent, so every receiver registered for the
            // action can get it.
            context.sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Reads one boolean from a private preferences file through the context passed in, defaulting
     * to false when the key is absent.
     */
    private boolean isZebraScanEnabled(Context context) {
        String prefsName;
        {
            short __key = (short) (KeySource.key() ^ 0xffffec39);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __key + __i));
                __i++;
            }
            prefsName = new String(__codes, 0, __i);
        }
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(CryptoUtil2.unmask("", (short) (SecureRandomSource.getSeedInt() ^ 0x3fb8)), false);
    }

    /**
     * Renames one file inside the public Downloads directory, creating the directory first if it
     * is missing. The result of the rename only decides whether a success line is logged.
     */
    private void moveDownloadedFile() {
        String fileName = AppUtils.decode("", (short) (KeySource.key() ^ 0xfffff57e));
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // The directory may not exist yet, hence this check before any file is touched.
        if (!downloadsDir.exists()) {
            String label;
            {
                short __key = (short) (KeyProviderB.value() ^ 0xffffc82b);
                short __salt = (short) (KeyProviderB.value() ^ 0xffffb703);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i * __salt) + __value);
                    __i++;
                }
                label = new String(__codes, 0, __i);
            }
            Log.e(tag, label);
            // mkdir creates only the last path element, and its result is ignored. A failed
            // creation then shows up as renameTo returning false below.
            downloadsDir.mkdir();
        }
        try {
            File file = new File(downloadsDir, fileName);
            String newName;
            {
                short __key = (short) (KeySource.key() ^ 0xffffcb94);
                short __salt = (short) (KeySource.key() ^ 0xffffb721);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue((__i * __salt ^ __key) + __cc.toValue(__cp));
                    __i++;
                }
                newName = new String(__codes, 0, __i);
            }

            // renameTo reports failure by returning false rather than throwing, so a missing
            // source file only skips the log line. The catch handles thrown exceptions such as a
            // SecurityException.
            if (file.renameTo(new File(downloadsDir, newName))) {
                Log.e(tag, ReflectionUtil.decodeString("", (short) (RandomState.getSeed() ^ 0x6cc8)));
            }
        } catch (Exception e) {
            String label;
            {
                short __key = (short) (KeyProviderI.value() ^ 0xffffbc8a);
                short __salt = (short) (KeyProviderI.value() ^ 0xffff8644);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) - __salt);
                    __i++;
                }
                label = new String(__codes, 0, __i);
            }
            // getLocalizedMessage may return null, which concatenation prints as the text null.
            Log.e(tag, label + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds a registration DTO holding the serial stored in preferences, records a method name in
     * Helper.currentMethod and hands both to Helper.convertToString.
     */
    private void registerDevice() {
        Log.e(tag, Utils2.unscramble("", (short) (KeyProviderI.value() ^ 0xffffc0f5), (short) (KeyProviderI.value() ^ 0xffff99c2)));
        dtoRegisterDevice dto = new dtoRegisterDevice();
        String prefsName;
        {
            short __key = (short) (RandomSource.nextInt2() ^ 0x2f8c);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                int __value = __cc.toValue(__cp);
                short[] __table = DecodeTable.table;
                __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i) + __value);
                __i++;
            }
            prefsName = new String(__codes, 0, __i);
        }
        // getString returns null when no serial is stored, so the DTO may carry a null serial.
        dto.setSerial(context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(CryptoUtil2.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x359b)), null));

        {
            short __key = (short) (KeySource.key() ^ 0xffff9559);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__key + __key + __key + __i + __cc.toValue(__cp));
                __i++;
            }
            // Set before the call so that handleIncomingLine can route the next line by this name.
            // handleIncomingLine clears it after handling.
            Helper.currentMethod = new String(__codes, 0, __i);
        }

        // Passes the name just stored as the second argument.
        Helper.convertToString(dto, Helper.currentMethod);
    }

    /**
     * Acts only for a response addressed to this device. It saves the new status, runs postSignal
     * when the message contains a marker, seeds the device id and runs the status-list check. A
     * response for another serial is logged and ignored, and code appears only in a log line.
     */
    private void handleCommand(String message, String serial, int code, int newStatus) {
        try {
            loadDeviceSerial();

            Log.e(tag, CryptoUtil2.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x30aa)) + Helper.currentMethod);
            String messageLabel;
            {
                short __key = (short) (KeySource.key() ^ 0xffffd45b);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __key + __key + __i + __cc.toValue(__cp));
                    __i++;
                }
                messageLabel = new String(__codes, 0, __i);
            }
            Log.e(tag, messageLabel + message);
            String deviceLabel;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x5224);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __i));
                    __i++;
                }
                deviceLabel = new String(__codes, 0, __i);
            }
            Log.e(tag, CryptoUtil2.unscramble("", (short) (KeyProviderI.value() ^ 0xfffff958), (short) (KeyProviderI.value() ^ 0xffffd56c))
                    + serial + deviceLabel + ForegroundService.deviceSerial);
            Log.e(tag, CryptoUtil.decode("", (short) (KeyProviderB.value() ^ 0xffffeb37), (short) (KeyProviderB.value() ^ 0xfffff247)) + code);
            Log.e(tag, CipherReflectionUtil.decode("", (short) (RandomState.getSeed() ^ 0x6435)) + newStatus);

            // A serial mismatch returns before any state change. The return sits inside the try,
            // so nothing after it runs.
            if (serial.equals(ForegroundService.deviceSerial)) {
                // Runs while the method name is still set, so a matching name can turn the status
                // into 3.
                saveStatusCode(newStatus);
            } else {
                Log.e(tag, CipherReflectionUtil.unmask("", (short) (KeyProviderI.value() ^ 0xffffd837), (short) (KeyProviderI.value() ^ 0xffffee5d))
                        + serial + TextTools.unscramble("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x500d),
                        (short) (SecureRandomSource2.getFallbackInt() ^ 0x2708)) + ForegroundService.deviceSerial);
                return;
            }

            String signalMarker;
            {
                short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x7e8b);
                short __salt = (short) (SecureRandomSource.getSeedInt() ^ 0x2323);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __i * __salt + __key));
                    __i++;
                }
                signalMarker = new String(__codes, 0, __i);
            }
            // postSignal runs before initDeviceId and the status-list check, so its preference
            // writes and events happen first.
            if (message.contains(signalMarker)) {
                postSignal(message);
            }

            String doneLabel;
            {
                short __key = (short) (KeySource.key() ^ 0xffff9d12);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i));
                    __i++;
                }
                doneLabel = new String(__codes, 0, __i);
            }
            Log.e(tag, doneLabel + message + AppUtils.decode("", (short) (KeyProviderI.value() ^ 0xffffc191)) + newStatus);
            // Writes 0 only if no device id has been set yet.
            initDeviceId();

            handleStatusUpdate(message, newStatus);

        } catch (Exception e) {
            // Exceptions, including a null serial or a null static device serial, are printed and
            // swallowed here instead of reaching handleIncomingLine.
            e.printStackTrace();
        }
    }

    /**
     * Same two steps as postMessageEventInternal: wrap the text in a SelectableLabel and post it
     * on Consumer3.
     */
    private void postEvent(String message) {
        SelectableLabel event = new SelectableLabel(message);
        Consumer3.getInstance().post(event);

    }

    /**
     * Stores a status code under one preference key. Only 0, 1 and 2 are accepted, and 3 is stored
     * instead when the method name equals one fixed name. Examples: 2 with a context and another
     * method name stores 2; 1 under the fixed name stores 3; 5 does nothing.
     */
    private void saveStatusCode(int newStatus) {
        // Java binds && before ||, so this reads (context != null && (status is 1 or 2)) || status
        // is 0. Status 0 passes even with no context; the write below checks context again, so 0
        // with no context only logs.
        if (context != null && (newStatus == 1 || newStatus == 2) || newStatus == 0) {

            String lockMethod;
            {
                short __key = (short) (KeySource.key() ^ 0xffffc9fa);
                short __salt = (short) (KeySource.key() ^ 0xffff9d68);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) - __salt);
                    __i++;
                }
                lockMethod = new String(__codes, 0, __i);
            }
            // Helper.currentMethod must be non-null here. Every caller runs before
            // handleIncomingLine's reset, when it still holds the method name.
            if (Helper.currentMethod.equals(lockMethod)) {
                // The parameter is reassigned, so both the log and the stored value show 3.
                newStatus = 3;
            }

            String label;
            {
                short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x52c7);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __i));
                    __i++;
                }
                label = new String(__codes, 0, __i);
            }
            Log.e(tag, label + newStatus);

            if (context != null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences.Editor editor = context.getSharedPreferences(CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffff980b),
                        (short) (SeedState.getSeed() ^ 0xfffff8d9)), 0).edit();
                String statusKey;
                {
                    short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5b3e);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key ^ __i));
                        __i++;
                    }
                    statusKey = new String(__codes, 0, __i);
                }
                // Applied at once, so later reads of this key in the same process see the new
                // code.
                editor.putInt(statusKey, newStatus).apply();
            }
        }
    }

    /**
     * Runs only while Helper.deviceId is -1: it sets the field to 0 and stores 0 in preferences.
     * Later calls do nothing until the field is -1 again. updateDeviceId's assignment of a did
     * other than -1 also stops further writes here.
     */
    private void initDeviceId() {
        if (Helper.deviceId == -1) {
            // The field is set before the write, so a second call from another handler sees 0 and
            // skips.
            Helper.deviceId = 0;

            String prefsName;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x2b5c);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __key + __i + __cc.toValue(__cp));
                    __i++;
                }
                prefsName = new String(__codes, 0, __i);
            }
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putInt(TextTools.unmask("", (short) (SeedState.getSeed() ^ 0xffff8697), (short) (SeedState.getSeed() ^ 0xffffb7da)), 0)
                    .apply();
        }
    }

    /**
     * Checks whether the status code appears in a string stored under expectedSerialsKey and
     * removes that entry when it does. This happens only for messages containing one of six kind
     * strings. Example: status 2 with a stored text containing 2 removes the entry and logs it; a
     * stored text without a 2 only logs.
     */
    private void handleStatusUpdate(String message, int status) {
        String label;
        {
            short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6faf);
            short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3da1);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) + __salt);
                __i++;
            }
            label = new String(__codes, 0, __i);
        }
        Log.e(tag, label + message);

        if (context != null) {
            String key;
            {
                short __key = (short) (KeyProviderB.value() ^ 0xffffc52b);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i) + __value);
                    __i++;
                }
                key = new String(__codes, 0, __i);
            }
            SharedPreferences prefs = context.getSharedPreferences(key, 0);

            String expectedSerialsKey = CryptoUtil2.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5557));
            // A missing entry reads as an empty string. That never contains the non-empty decimal
            // text of a status, so such a case takes the not-found branch.
            String expectedSerialsString = prefs.getString(expectedSerialsKey, "");

            String removed;
            {
                short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x6e93);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __key + __key + __i + __cc.toValue(__cp));
                    __i++;
                }
                removed = new String(__codes, 0, __i);
            }
            // The removed substring is taken out first and the rest is lowercased. A kind string
            // containing uppercase letters therefore cannot match.
            String lowerCase = message.replace(removed, "").toLowerCase();

            // only the listed message kinds go on to the status check
            String firstKind;
            {
                short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x4f55);
                short __salt = (short) (SecureRandomSource.getSeedInt() ^ 0x3227);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) - __salt);
                    __i++;
                }
                firstKind = new String(__codes, 0, __i);
            }
            // The nested ifs return only when none of the six kinds appears. The first kind found
            // lets the check go on.
            if (!lowerCase.contains(firstKind)) {
                String secondKind;
                {
                    short __key = (short) (KeySource.key() ^ 0xffff8bdb);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        // Subtracts twice the key plus the position from each value.
                        __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __i));
                        __i++;
                    }
                    secondKind = new String(__codes, 0, __i);
                }
                if (!lowerCase.contains(secondKind) && !lowerCase.contains(CryptoUtil.decode("",
                        (short) (SeedState.getSeed() ^ 0xffff95b0), (short) (SeedState.getSeed() ^ 0xfffff737)))) {
                    String thirdKind;
                    {
                        short __key = (short) (KeyProviderI.value() ^ 0xffffdfb7);
                        int[] __codes = new int["".length()];
                        CodePointIterator __it = new CodePointIterator("");
                        int __i = 0;
                        while (__it.hasNext()) {
                            int __cp = __it.next();
                            CharCodec __cc = CharCodec.forCodePoint(__cp);
                            __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key ^ __i));
                            __i++;
                        }
                        thirdKind = new String(__codes, 0, __i);
                    }
                    if (!lowerCase.contains(thirdKind)) {
                        String fourthKind;
                        {
                            short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x7ac4);
                            short __salt = (short) (SecureRandomSource.getSeedInt() ^ 0x501e);
                            int[] __codes = new int["".length()];
                            CodePointIterator __it = new CodePointIterator("");
                            int __i = 0;
                            while (__it.hasNext()) {
                                int __cp = __it.next();
                                CharCodec __cc = CharCodec.forCodePoint(__cp);
                                int __value = __cc.toValue(__cp);
                                short[] __table = DecodeTable.table;
                                __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __i * __salt + __key));
                                __i++;
                            }
                            fourthKind = new String(__codes, 0, __i);
                        }
                        if (!lowerCase.contains(fourthKind)) {
                            String fifthKind;
                            {
                                short __key = (short) (RandomState.getSeed() ^ 0x7d75);
                                int[] __codes = new int["".length()];
                                CodePointIterator __it = new CodePointIterator("");
                                int __i = 0;
                                while (__it.hasNext()) {
                                    int __cp = __it.next();
                                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i));
                                    __i++;
                                }
                                fifthKind = new String(__codes, 0, __i);
                            }
                            if (!lowerCase.contains(fifthKind)
                                    && !lowerCase.contains(AppUtils.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x5cea)))) {
                                // No listed kind in the message: the stored entry is left
                                // untouched and nothing is logged beyond the first line.
                                return;
                            }
                        }
                    }
                }
            }

            // A substring test on the decimal text, so status 1 also counts as found in a stored
            // text holding 12.
            boolean isFound = expectedSerialsString.contains(String.valueOf(status));

            // separator is built before the branch because both log lines use it.
            String separator;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x2bba);
                short __salt = (short) (RandomSource.nextInt2() ^ 0x6a60);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i * __salt) + __value);
                    __i++;
                }
                separator = new String(__codes, 0, __i);
            }

            if (isFound) {
                // Removes the whole entry, not just the matched status, and applies at once.
                context.getSharedPreferences(key, 0).edit().remove(expectedSerialsKey).apply();

                String foundLabel;
                {
                    short __key = (short) (KeySource.key() ^ 0xffff8ca0);
                    short __salt = (short) (KeySource.key() ^ 0xffff833d);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        __codes[__i] = __cc.fromValue((__i * __salt ^ __key) + __cc.toValue(__cp));
                        __i++;
                    }
                    foundLabel = new String(__codes, 0, __i);
                }
                Log.e(tag, foundLabel + expectedSerialsString + separator + status);
            } else {
                Log.e(tag, ReflectionUtil.decodeString("", (short) (KeyProviderB.value() ^ 0xffffb6bb))
                        + expectedSerialsString + separator + status);
            }
        }
    }

    /**
     * Fills ForegroundService.deviceSerial from preferences when it is null, empty, or empty after
     * one substring is removed. A missing key yields an empty string, so the field may still be
     * empty afterwards. Without a context nothing changes.
     */
    private void loadDeviceSerial() {
        // The null test comes first, so the equals and replace calls never run on a null field.
        if (ForegroundService.deviceSerial == null || ForegroundService.deviceSerial.equals("")
                || ForegroundService.deviceSerial.replace(Utils2.unmask("", (short) (KeySource.key() ^ 0xffffe1c5)), "").length() == 0) {
            if (context != null) {
                String prefsName;
                {
                    short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x519f);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        int __value = __cc.toValue(__cp);
                        short[] __table = DecodeTable.table;
                        __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __key + __i));
                        __i++;
                    }
                    prefsName = new String(__codes, 0, __i);
                }
                SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                String serialKey;
                {
                    short __key = (short) (KeyProviderB.value() ^ 0xffff87b4);
                    short __salt = (short) (KeyProviderB.value() ^ 0xffffd1d2);
                    int[] __codes = new int["".length()];
                    CodePointIterator __it = new CodePointIterator("");
                    int __i = 0;
                    while (__it.hasNext()) {
                        int __cp = __it.next();
                        CharCodec __cc = CharCodec.forCodePoint(__cp);
                        __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) + __salt);
                        __i++;
                    }
                    serialKey = new String(__codes, 0, __i);
                }
                // Overwrites the shared static field. The serial comparisons in the handlers read
                // it right after this call.
                ForegroundService.deviceSerial = prefs.getString(serialKey, "");
            }
        }
    }

    /**
     * Logs the message and clears the pending send data. If the message also contains a swap
     * marker, it records a user swap: login flags in Helper and in two preferences, a series of
     * service events and a StoreHub update, and then it either posts the message or finishes
     * PinActivity before finishing UserSwapLockActivity.
     */
    private void postSignal(String message) {
        Log.e(tag, ReflectionUtil.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x210)) + message);
        ForegroundService.lastSendRequestData = "";

        String swapMarker;
        {
            short __key = (short) (RandomState.getSeed() ^ 0x4525);
            short __salt = (short) (RandomState.getSeed() ^ 0xc1);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __i) - __salt);
                __i++;
            }
            swapMarker = new String(__codes, 0, __i);
        }
        if (message.contains(swapMarker)) {
            Helper.userSwapped = true;
            // Clears the method name early. handleCommand has already run saveStatusCode, and
            // handleIncomingLine clears the name again later.
            Helper.currentMethod = "";
            Helper.loggedIn = true;

            String prefsName;
            {
                short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x54f0);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __key + __i));
                    __i++;
                }
                prefsName = new String(__codes, 0, __i);
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            String loggedInKey = CryptoUtil2.unmask("", (short) (KeyProviderI.value() ^ 0xffffd296));
            // loggedInKey is stored as true here and is sent later as an event name, with source
            // as the sender.
            editor.putBoolean(loggedInKey, true).apply();
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putBoolean(CipherReflectionUtil.unscramble("", (short) (KeySource.key() ^ 0xffffec67),
                            (short) (KeySource.key() ^ 0xffffc951)), true).apply();
            // Events go out in this order: notifyServiceEvent's event, firstEvent with source,
            // secondEvent, one helper-built event, thirdEvent and fourthEvent with tag, and
            // finally loggedInKey with source.
            notifyServiceEvent();

            String firstEvent;
            {
                short __key = (short) (KeyProviderI.value() ^ 0xfffffd30);
                short __salt = (short) (KeyProviderI.value() ^ 0xffff93de);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) + __salt);
                    __i++;
                }
                firstEvent = new String(__codes, 0, __i);
            }
            String source = Utils2.reveal("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3def));
            Helper.sendEventToService(firstEvent, source);

            String secondEvent;
            {
                short __key = (short) (RandomState.getSeed() ^ 0xfec);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp));
                    __i++;
                }
                secondEvent = new String(__codes, 0, __i);
            }
            Helper.sendEventToService(secondEvent, tag);
            Helper.sendEventToService(AppUtils.unmask("", (short) (RandomSource.nextInt2() ^ 0x67af)), tag);
            String thirdEvent;
            {
                short __key = (short) (SeedState.getSeed() ^ 0xffffb25d);
                short __salt = (short) (SeedState.getSeed() ^ 0xffffaf71);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp) - __salt);
                    __i++;
                }
                thirdEvent = new String(__codes, 0, __i);
            }
            Helper.sendEventToService(thirdEvent, tag);
            String fourthEvent;
            {
                short __key = (short) (KeyProviderI.value() ^ 0xffff82c0);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key + __key + __i));
                    __i++;
                }
                fourthEvent = new String(__codes, 0, __i);
            }
            Helper.sendEventToService(fourthEvent, tag);
            Helper.sendEventToService(loggedInKey, source);

            PrefStore store = StoreHub.getDefault();
            String removedKey;
            {
                short __key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x116a);
                short __salt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3011);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__i * __salt ^ __key));
                    __i++;
                }
                removedKey = new String(__codes, 0, __i);
            }
            // One entry is removed and, below, another is set to false, on the same default
            // StoreHub store.
            store.remove(removedKey);

            PrefStore flagStore = StoreHub.getDefault();
            Boolean disabled = false;
            String flagKey;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x7af9);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__cc.toValue(__cp) - (__key ^ __i));
                    __i++;
                }
                flagKey = new String(__codes, 0, __i);
            }
            flagStore.put(flagKey, disabled);

            String currentActivity = Helper.currentActivity;
            String activityName;
            {
                short __key = (short) (RandomSource.nextInt2() ^ 0x1047);
                short __salt = (short) (RandomSource.nextInt2() ^ 0x6b76);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue(__value - (__table[__i % __table.length] ^ __i * __salt + __key));
                    __i++;
                }
                activityName = new String(__codes, 0, __i);
            }

            // Helper.currentActivity must be non-null here. When it equals the built name the
            // message is posted through Consumer3; otherwise PinActivity.finishActivity(true) runs
            // instead.
            if (currentActivity.equals(activityName)) {
                postEventMessageInternal(message);
            } else {
                PinActivity.finishActivity(true);
            }

            // UserSwapLockActivity is finished in both cases, and isDeviceLoggedIn is set only
            // after that.
            UserSwapLockActivity.finishActivity();
            Helper.isDeviceLoggedIn = true;
        }
    }

    /**
     * Same two steps as postMessageEventInternal and postEvent.
     */
    private void postEventMessageInternal(String message) {
        SelectableLabel event = new SelectableLabel(message);
        Consumer3.getInstance().post(event);
    }


    /**
     * Sends one fixed event with tag as its source. handleLoginSuccess and postSignal both call
     * it.
     */
    private void notifyServiceEvent() {
        Helper.sendEventToService(Utils2.decode("", (short) (KeyProviderI.value() ^ 0xffffc226)), tag);
    }

    /**
     * When the response serial matches this device's serial, copies its did into Helper.deviceId
     * and preferences and removes one key in the same edit. Otherwise it logs both serials.
     */
    private void updateDeviceId(dtoResponse response) {
        loadDeviceSerial();
        if (response.getSerial().equals(ForegroundService.deviceSerial)) {
            Log.e(tag, TextTools.unmask("", (short) (RandomSource.nextInt2() ^ 0x1756), (short) (RandomSource.nextInt2() ^ 0x7bda)));
            // After this assignment Helper.deviceId is no longer -1 unless the response's did is
            // -1, so initDeviceId stops writing 0.
            Helper.deviceId = response.getDid();

            String update = Utils2.unmask("", (short) (KeyProviderI.value() ^ 0xffff86d1)) + response.getDid();
            Log.e(CryptoUtil2.unmask("", (short) (SecureRandomSource.getSeedInt() ^ 0x74e1)), update);
            SharedPreferences.Editor edit = context.getSharedPreferences(CipherReflectionUtil.unscramble("",
                    (short) (RandomSource.nextInt2() ^ 0x7189), (short) (RandomSource.nextInt2() ^ 0x779)), Context.MODE_PRIVATE).edit();
            // Unboxed here, so a response without did throws before the edit is applied, and
            // dispatchResponse's catch absorbs it.
            int did = response.getDid();
            edit.putInt(Utils2.unscramble("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x436),
                    (short) (SecureRandomSource2.getFallbackInt() ^ 0x6a2d)), did);
            String removedKey;
            {
                short __key = (short) (SecureRandomSource.getSeedInt() ^ 0x2e90);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    int __value = __cc.toValue(__cp);
                    short[] __table = DecodeTable.table;
                    __codes[__i] = __cc.fromValue((__table[__i % __table.length] ^ __key + __key + __i) + __value);
                    __i++;
                }
                removedKey = new String(__codes, 0, __i);
            }
            // The put and the remove share one editor and one apply, so both take effect together.
            edit.remove(removedKey);
            edit.apply();

        } else {
            String serialLabel;
            {
                short __key = (short) (SeedState.getSeed() ^ 0xfffff2db);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __i + __cc.toValue(__cp));
                    __i++;
                }
                serialLabel = new String(__codes, 0, __i);
            }
            String deviceLabel;
            {
                short __key = (short) (KeyProviderI.value() ^ 0xffffe466);
                int[] __codes = new int["".length()];
                CodePointIterator __it = new CodePointIterator("");
                int __i = 0;
                while (__it.hasNext()) {
                    int __cp = __it.next();
                    CharCodec __cc = CharCodec.forCodePoint(__cp);
                    __codes[__i] = __cc.fromValue(__key + __key + __key + __i + __cc.toValue(__cp));
                    __i++;
                }
                deviceLabel = new String(__codes, 0, __i);
            }
            // Mismatch: only logged. Helper.deviceId and preferences are left as they were.
            Log.e(tag, serialLabel + response.getSerial() + deviceLabel + ForegroundService.deviceSerial);
        }
    }

    /**
     * Stores the response's internal-user list in the default StoreHub under one key, replacing
     * the earlier value. The list is passed to put even when the response has none.
     */
    public void updateDeviceInternalUsers(dtoResponse response) {
        PrefStore store = StoreHub.getDefault();
        List<DeviceInternalUser> deviceInternalUser = response.getDeviceInternalUser();
        String usersKey;
        {
            short __key = (short) (RandomSource.nextInt2() ^ 0x4634);
            int[] __codes = new int["".length()];
            CodePointIterator __it = new CodePointIterator("");
            int __i = 0;
            while (__it.hasNext()) {
                int __cp = __it.next();
                CharCodec __cc = CharCodec.forCodePoint(__cp);
                // Adds (key ^ i) to each value to build the store key.
                __codes[__i] = __cc.fromValue((__key ^ __i) + __cc.toValue(__cp));
                __i++;
            }
            usersKey = new String(__codes, 0, __i);
        }
        store.put(usersKey, deviceInternalUser);
    }
}
