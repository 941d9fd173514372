/*
 * Connects to a remote service through the ServiceClient base class, passing the fixed id 44, and
 * drives it through an IServiceCallback interface. Construction stores the ClientSettings, the
 * argument Bundle and the session id. createServiceArgs later returns that same Bundle, and
 * createServiceInterface turns the bound IBinder into the callback interface. onHeaders, onOpen
 * and onPacket each unwrap the session id with Preconditions3.checkNotNull and make one remote
 * call on getConnectedService(), logging a RemoteException instead of rethrowing it. onPacket also
 * answers its binder argument with a ParcelableResult2 of code 8 when the send fails, and onClose
 * reconnects through a ForwardingListener2 built around this client.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

public class AccountServiceClient extends ServiceClient implements StreamListener {
    /**
     * Value reported by requiresAccountAuth; the second constructor always sets it to true.
     */
    public final boolean restricted;
    public final ClientSettings request;
    /**
     * The Bundle that createServiceArgs returns and may add to, so anything it adds stays in place
     * for later calls.
     */
    public final Bundle extras;
    /**
     * Session id read once from the settings at construction; it may be null, and each of
     * onHeaders, onOpen and onPacket passes it through Preconditions3.checkNotNull before use.
     */
    public final Integer appId;

    /**
     * The settings go both to the base class and to the request field. appId is copied from them
     * here, so a session id set on the settings later is not seen.
     */
    public AccountServiceClient(Context context, Looper looper, boolean z, ClientSettings request, Bundle extras, ClientCallbacks2 callbacks3, Callback4 settings) {
        super(context, looper, 44, request, callbacks3, settings);
        this.restricted = z;
        this.request = request;
        this.extras = extras;
        this.appId = request.getSessionId();
    }

    /**
     * Delegating constructor: restricted is forced to true and the Bundle is built from zr by
     * buildArgs, so the z and extras arguments are not read.
     */
    public AccountServiceClient(Context context, Looper looper, boolean z, ClientSettings zr, SettingsValue extras, ClientCallbacks2 callbacks3, Callback4 settings) {
        this(context, looper, true, zr, buildArgs(zr), callbacks3, settings);
    }

    @Override
    public boolean requiresAccountAuth() {
        return this.restricted;
    }

    @Override
    public final void onHeaders(ServiceCallbacks params, boolean freshAuth) {
        // The boolean is forwarded unchanged. A RemoteException only produces a warning log, so
        // callers get no signal that the status was not delivered.
        try {
            ((IServiceCallback) getConnectedService()).notifyStatus(params, Preconditions3.checkNotNull(this.appId).intValue(), freshAuth);
        } catch (RemoteException e) {
            Log.w(CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.getKey() ^ 0xffff8356), (short) (KeyProviderI.getKey() ^ 0xffff985b)), TextTools.decodeSingle("", (short) (RandomSource.nextInt2() ^ 0x7590)));
        }
    }

    @Override
    public final void onOpen() {
        try {
            ((IServiceCallback) getConnectedService()).notifyCode(Preconditions3.checkNotNull(this.appId).intValue());
        } catch (RemoteException e) {
            // The log tag and message are produced at runtime by decoder helpers rather than
            // written as literals.
            String tag = CryptoUtil2.decode("", (short) (RandomSource.nextInt2() ^ 0x650b));
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x5777);
            int[] iArr = new int["".length()];
            CodePointIterator codePointBuffer = new CodePointIterator("");
            int i = 0;
            while (codePointBuffer.hasNext()) {
                int next = codePointBuffer.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(next);
                // Each code point is rebuilt from its codec offset plus three times the key plus
                // its position, so the same input character maps to a different output at each
                // index.
                iArr[i] = forCodePoint.toChar(key + key + key + i + forCodePoint.offsetOf(next));
                i++;
            }
            Log.w(tag, new String(iArr, 0, i));
        }
    }

    @Override
    public final void onPacket(ServiceInterface binder) {
        // The binder is required up front, before the account lookup or any remote call.
        Preconditions3.checkNotNullWithMessage(binder, TextDecoder.decode("", (short) (KeyProviderI.getKey() ^ 0xffff80b1), (short) (KeyProviderI.getKey() ^ 0xffff88d1)));
        RemoteException remoteException;
        try {
            Account fallbackAccount;
            AccountOptions accountOptions = null;
            // Uses the settings' account, or whatever fallback getAccountOrFallback supplies in
            // its place.
            fallbackAccount = this.request.getAccountOrFallback();
            String str = StringDecoder.decode("", (short) (KeyProviderI.getKey() ^ 0xffffdc6a));
            // AccountOptions are loaded for this context only when the account name equals a
            // decoded constant; otherwise the request carries null options.
            if (str.equals(fallbackAccount.name)) {
                accountOptions = AccountLookup.forContext(getContext()).getOptions();
            }
            ((IServiceCallback) getConnectedService()).sendMessage(new RequestEnvelope(new AccountRequest(fallbackAccount, Preconditions3.checkNotNull(this.appId).intValue(), accountOptions)), binder);
        } catch (RemoteException e) {
            // Kept so the final Log.wtf can attach this first failure rather than the later one.
            remoteException = e;
            String tag = ReflectionUtil.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0x75e2), (short) (SecureRandomSource.getSeedInt() ^ 0x871));
            short key = (short) (KeyProviderI.getKey() ^ 0xffffc897);
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointBuffer2 = new CodePointIterator("");
            int i2 = 0;
            while (codePointBuffer2.hasNext()) {
                int next2 = codePointBuffer2.nextCodePoint();
                CharCodec forCodePoint2 = CharCodec.forCodePoint(next2);
                iArr2[i2] = forCodePoint2.toChar(forCodePoint2.offsetOf(next2) - (key + i2));
                i2++;
            }
            Log.w(tag, new String(iArr2, 0, i2));
            try {
                // The service could not be reached, so the caller's binder is answered directly
                // with a ParcelableResult2 of code 8 and still receives a result.
                binder.onConnect(new ParcelableResult2(8));
            } catch (RemoteException e2) {
                short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0xe81);
                int[] iArr3 = new int["".length()];
                CodePointIterator codePointBuffer3 = new CodePointIterator("");
                int i3 = 0;
                while (codePointBuffer3.hasNext()) {
                    int next3 = codePointBuffer3.nextCodePoint();
                    CharCodec forCodePoint3 = CharCodec.forCodePoint(next3);
                    iArr3[i3] = forCodePoint3.toChar((fallbackInt ^ i3) + forCodePoint3.offsetOf(next3));
                    i3++;
                }
                // Reached only when both the send and the failure report threw; the report's own
                // exception e2 is dropped.
                Log.wtf(tag, new String(iArr3, 0, i3), remoteException);
            }
        }
    }

    @Override
    public Bundle createServiceArgs() {
        // The real client package is compared with this app's package name, and the extra key is
        // added only when they differ.
        String realClientPackage = this.request.getRealClientPackage();
        if (!getContext().getPackageName().equals(realClientPackage)) {
            // The shared extras Bundle is changed in place, so a repeat call rewrites the same key
            // with the package again.
            Bundle bundle = this.extras;
            String realClientPackage2 = this.request.getRealClientPackage();
            short seedInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x16fe);
            short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0xd36);
            int[] iArr = new int["".length()];
            CodePointIterator codePointBuffer = new CodePointIterator("");
            int i = 0;
            while (codePointBuffer.hasNext()) {
                int next = codePointBuffer.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(next);
                iArr[i] = forCodePoint.toChar((forCodePoint.offsetOf(next) - (i + seedInt)) + fallbackInt);
                i++;
            }
            bundle.putString(new String(iArr, 0, i), realClientPackage2);
        }
        // The same Bundle object is returned whether or not the key was added.
        return this.extras;
    }

    @Override
    public final void onClose() {
        // Reconnects through connectWithCallback, handing it a ForwardingListener2 built around
        // this client.
        connectWithCallback(new ForwardingListener2(this));
    }

    /**
     * Builds the initial argument Bundle. The account is always stored, the session id only when
     * present, and a fixed group of entries only when the settings carry extras. That group holds
     * only constants (five booleans: false, false, true, false, false, plus three null strings).
     * The content of extras is never read; only its being non-null matters.
     */
    public static Bundle buildArgs(ClientSettings request) {
        SettingsValue extras = request.getExtras();
        Integer appId = request.getSessionId();
        Bundle bundle = new Bundle();
        Account account = request.getAccount();
        short seedInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6d34);
        short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x30a7);
        int[] iArr = new int["".length()];
        CodePointIterator codePointBuffer = new CodePointIterator("");
        int i = 0;
        while (codePointBuffer.hasNext()) {
            int next = codePointBuffer.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(next);
            iArr[i] = forCodePoint.toChar(forCodePoint.offsetOf(next) - ((i * fallbackInt) ^ seedInt));
            i++;
        }
        bundle.putParcelable(new String(iArr, 0, i), account);
        // A missing session id leaves its key out entirely rather than storing a placeholder
        // value.
        if (appId != null) {
            int intValue = appId.intValue();
            short key = (short) (KeySource.key() ^ 0xffff8f98);
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointBuffer2 = new CodePointIterator("");
            int i2 = 0;
            while (codePointBuffer2.hasNext()) {
                int next2 = codePointBuffer2.nextCodePoint();
                CharCodec forCodePoint2 = CharCodec.forCodePoint(next2);
                iArr2[i2] = forCodePoint2.toChar(forCodePoint2.offsetOf(next2) - (key ^ i2));
                i2++;
            }
            bundle.putInt(new String(iArr2, 0, i2), intValue);
        }
        if (extras != null) {
            short key2 = (short) (KeyProviderB.getKey() ^ 0xfffffef6);
            short key3 = (short) (KeyProviderB.getKey() ^ 0xffffbafc);
            int[] iArr3 = new int["".length()];
            CodePointIterator codePointBuffer3 = new CodePointIterator("");
            int i3 = 0;
            while (codePointBuffer3.hasNext()) {
                int next3 = codePointBuffer3.nextCodePoint();
                CharCodec forCodePoint3 = CharCodec.forCodePoint(next3);
                int offsetOf = forCodePoint3.offsetOf(next3);
                // The table index wraps with a modulo, so keys of any length reuse the table from
                // its start.
                short[] sArr = DecodeTable.table;
                iArr3[i3] = forCodePoint3.toChar(offsetOf - (sArr[i3 % sArr.length] ^ ((i3 * key3) + key2)));
                i3++;
            }
            bundle.putBoolean(new String(iArr3, 0, i3), false);
            short key4 = (short) (RandomSource.nextInt2() ^ 0x1d55);
            int[] iArr4 = new int["".length()];
            CodePointIterator codePointBuffer4 = new CodePointIterator("");
            int i4 = 0;
            while (codePointBuffer4.hasNext()) {
                int next4 = codePointBuffer4.nextCodePoint();
                CharCodec forCodePoint4 = CharCodec.forCodePoint(next4);
                iArr4[i4] = forCodePoint4.toChar(forCodePoint4.offsetOf(next4) - (key4 + i4));
                i4++;
            }
            bundle.putBoolean(new String(iArr4, 0, i4), false);
            bundle.putString(AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x1770)), null);
            short nextInt2 = (short) (RandomSource.nextInt2() ^ 0x752c);
            short nextInt22 = (short) (RandomSource.nextInt2() ^ 0x4416);
            int[] iArr5 = new int["".length()];
            CodePointIterator codePointBuffer5 = new CodePointIterator("");
            int i5 = 0;
            while (codePointBuffer5.hasNext()) {
                int next5 = codePointBuffer5.nextCodePoint();
                CharCodec forCodePoint5 = CharCodec.forCodePoint(next5);
                int offsetOf2 = forCodePoint5.offsetOf(next5);
                short[] sArr2 = DecodeTable.table;
                iArr5[i5] = forCodePoint5.toChar((sArr2[i5 % sArr2.length] ^ ((nextInt2 + nextInt2) + (i5 * nextInt22))) + offsetOf2);
                i5++;
            }
            bundle.putBoolean(new String(iArr5, 0, i5), true);
            bundle.putBoolean(TextTools.decodeDouble("", (short) (RandomSource.nextInt2() ^ 0x3f62), (short) (RandomSource.nextInt2() ^ 0x13de)), false);
            short key5 = (short) (KeyProviderI.getKey() ^ 0xffff9f75);
            int[] iArr6 = new int["".length()];
            CodePointIterator codePointBuffer6 = new CodePointIterator("");
            int i6 = 0;
            while (codePointBuffer6.hasNext()) {
                int next6 = codePointBuffer6.nextCodePoint();
                CharCodec forCodePoint6 = CharCodec.forCodePoint(next6);
                iArr6[i6] = forCodePoint6.toChar(forCodePoint6.offsetOf(next6) + (key5 + key5 + i6));
                i6++;
            }
            bundle.putString(new String(iArr6, 0, i6), null);
            bundle.putString(TextTools.decodeKeyed("", (short) (KeyProviderB.getKey() ^ 0xffffb1e0), (short) (KeyProviderB.getKey() ^ 0xffffbf12)), null);
            bundle.putBoolean(Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 0xcd6)), false);
        }
        return bundle;
    }

    @Override
    public IInterface createServiceInterface(IBinder service) {
        // A null binder gives a null interface instead of a proxy.
        if (service == null) {
            return null;
        }
        short seed = (short) (RandomState.getSeed() ^ 0x2f2f);
        int[] iArr = new int["".length()];
        CodePointIterator codePointBuffer = new CodePointIterator("");
        int i = 0;
        while (codePointBuffer.hasNext()) {
            int next = codePointBuffer.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(next);
            int offsetOf = forCodePoint.offsetOf(next);
            short[] sArr = DecodeTable.table;
            iArr[i] = forCodePoint.toChar(offsetOf - (sArr[i % sArr.length] ^ (seed + i)));
            i++;
        }
        // queryLocalInterface returns the in-process object when the binder lives in this process.
        // If that object is an IServiceCallback it is used directly. In every other case,
        // including the cross-process one where it returns null, the binder is wrapped in a
        // ServiceProxy4.
        IInterface queryLocalInterface = service.queryLocalInterface(new String(iArr, 0, i));
        return queryLocalInterface instanceof IServiceCallback ? (IServiceCallback) queryLocalInterface : new ServiceProxy4(service);
    }

    @Override
    public String getSessionPackage() {
        // The session package name is decoded from a constant on each call.
        return Utils2.decodeOffset("", (short) (KeySource.key() ^ 0xffffe926));
    }

    @Override
    public String getServiceAction() {
        // The action string is rebuilt on every call, with each code point shifted by its position
        // and two keys.
        short key = (short) (KeyProviderI.getKey() ^ 0xffffd0d0);
        short key2 = (short) (KeyProviderI.getKey() ^ 0xffffcc7b);
        int[] iArr = new int["".length()];
        CodePointIterator codePointBuffer = new CodePointIterator("");
        int i = 0;
        while (codePointBuffer.hasNext()) {
            int next = codePointBuffer.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(next);
            iArr[i] = forCodePoint.toChar((forCodePoint.offsetOf(next) + (i + key)) + key2);
            i++;
        }
        return new String(iArr, 0, i);
    }

    @Override
    public int getMinApkVersion() {
        return 12451000;
    }
}
