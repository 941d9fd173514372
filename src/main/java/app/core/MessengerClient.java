/*
 * Sends numbered request messages to a remote Messenger wrapped around the given binder. Each
 * public method fills a Bundle under keys computed at runtime and passes it to sendMessage with
 * its own what code from 1 to 9 and the caller's reply Messenger. Messages 1 and 6 carry this
 * package name plus the stored extras, and 2 and 7 carry no data. The rest carry a name string
 * with some mix of binder, bundle and parcelable. Delivery failures surface as RemoteException
 * from Messenger.send.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.core.app.BundleCompat;

public class MessengerClient {
    /**
     * Target of every send, created once from the constructor's binder.
     */
    public Messenger messenger;
    /**
     * Attached, under a computed key, to messages 1 and 6.
     */
    public Bundle extras;

    public MessengerClient(IBinder binder, Bundle extras) {
        this.messenger = new Messenger(binder);
        this.extras = extras;
    }

    /**
     * Sends what=1 with the package name and the extras. messenger2 becomes replyTo, so the remote
     * side can answer.
     */
    public void registerClient(Context context, Messenger messenger2) throws RemoteException {
        Bundle bundle = new Bundle();
        String packageName = context.getPackageName();
        // The key string is built by walking a literal's code points and shifting each one through
        // CharCodec by key plus its position index.
        short key = (short) (KeyProviderB.getValue() ^ 0xffffabd3);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int ch = it.next();
            CharCodec codec = CharCodec.of(ch);
            iArr[index] = codec.encode(key + index + codec.keyOf(ch));
            index++;
        }
        bundle.putString(new String(iArr, 0, index), packageName);
        Bundle extras2 = this.extras;
        bundle.putBundle(TextDecoder.decode("", (short) (KeySource.key() ^ 0xffffae7c)), extras2);
        sendMessage(1, bundle, messenger2);
    }

    /**
     * Sends what=2 with no bundle, so the message carries no data.
     */
    public void unregisterClient(Messenger messenger2) throws RemoteException {
        sendMessage(2, null, messenger2);
    }

    /**
     * Sends what=3 with the callback name, the binder stored through BundleCompat so it works on
     * older API levels, and the caller's bundle nested under a third key.
     */
    public void sendCallback(String callbackName, IBinder callback, Bundle bundle, Messenger messenger2) throws RemoteException {
        Bundle bundle2 = new Bundle();
        bundle2.putString(KeyDecoder.decode("", (short) (KeySource.key() ^ 0xffffed5c), (short) (KeySource.key() ^ 0xfffff401)),
                callbackName);
        short key3 = (short) (KeyProviderB.getValue() ^ 0xffff8cb6);
        short key4 = (short) (KeyProviderB.getValue() ^ 0xffffdb72);
        int[] iArr2 = new int["".length()];
        CodePointIterator it2 = new CodePointIterator("");
        int index2 = 0;
        while (it2.hasNext()) {
            int ch2 = it2.next();
            CharCodec codec2 = CharCodec.of(ch2);
            iArr2[index2] = codec2.encode(key3 + index2 + codec2.keyOf(ch2) + key4);
            index2++;
        }
        BundleCompat.putBinder(bundle2, new String(iArr2, 0, index2), callback);
        short seed = (short) (SeedState.getSeed() ^ 0xffffc150);
        int[] iArr3 = new int["".length()];
        CodePointIterator it3 = new CodePointIterator("");
        int index3 = 0;
        while (it3.hasNext()) {
            int ch3 = it3.next();
            CharCodec codec3 = CharCodec.of(ch3);
            int keyOf = codec3.keyOf(ch3);
            short[] sArr = DecodeTable.table;
            // The offset XORs a table entry, picked by index modulo table length, with twice the
            // seed plus the index.
            iArr3[index3] = codec3.encode((sArr[index3 % sArr.length] ^ (seed + seed + index3)) + keyOf);
            index3++;
        }
        bundle2.putBundle(new String(iArr3, 0, index3), bundle);
        sendMessage(3, bundle2, messenger2);
    }

    /**
     * Sends what=4 with a name string and a binder, each under a key computed in the loops below.
     */
    public void sendBinderWithName(String str, IBinder iBinder, Messenger messenger2) throws RemoteException {
        Bundle bundle = new Bundle();
        short key = (short) (KeySource.key() ^ 0xffffc8b8);
        short key2 = (short) (KeySource.key() ^ 0xffff9b5c);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int ch = it.next();
            CharCodec codec = CharCodec.of(ch);
            int keyOf = codec.keyOf(ch);
            short[] sArr = DecodeTable.table;
            iArr[index] = codec.encode(keyOf - (sArr[index % sArr.length] ^ ((index * key2) + key)));
            index++;
        }
        bundle.putString(new String(iArr, 0, index), str);
        short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5361);
        int[] iArr2 = new int["".length()];
        CodePointIterator it2 = new CodePointIterator("");
        int index2 = 0;
        while (it2.hasNext()) {
            int ch2 = it2.next();
            CharCodec codec2 = CharCodec.of(ch2);
            iArr2[index2] = codec2.encode(codec2.keyOf(ch2) - (fallbackInt + index2));
            index2++;
        }
        BundleCompat.putBinder(bundle, new String(iArr2, 0, index2), iBinder);
        sendMessage(4, bundle, messenger2);
    }

    /**
     * Sends what=5 with a name and a RemoteMessenger parcelable. The keys come from NameDecoder
     * and LabelDecoder rather than from inline loops.
     */
    public void sendParcelable(String str, RemoteMessenger parcelable, Messenger messenger2) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putString(NameDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e43),
                (short) (SecureRandomSource2.getFallbackInt() ^ 0xfed)), str);
        bundle.putParcelable(LabelDecoder.decode("", (short) (KeyProviderB.getValue() ^ 0xffffc24b)), parcelable);
        sendMessage(5, bundle, messenger2);
    }

    /**
     * Sends what=6 with the same two values as registerClient, but under keys computed by
     * different formulas.
     */
    public void sendPackageState(Context context, Messenger messenger2) throws RemoteException {
        Bundle bundle = new Bundle();
        String packageName = context.getPackageName();
        short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 0x1349);
        short seedInt2 = (short) (SecureRandomSource.getSeedInt() ^ 0x5c9f);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int ord = it.next();
            CharCodec codec = CharCodec.of(ord);
            iArr[index] = codec.encode(codec.keyOf(ord) - ((index * seedInt2) ^ seedInt));
            index++;
        }
        bundle.putString(new String(iArr, 0, index), packageName);
        Bundle bundle2 = this.extras;
        short value = (short) (KeyProviderI.getValue() ^ 0xfffffa30);
        int[] iArr2 = new int["".length()];
        CodePointIterator it2 = new CodePointIterator("");
        int index2 = 0;
        while (it2.hasNext()) {
            int ord2 = it2.next();
            CharCodec codec2 = CharCodec.of(ord2);
            iArr2[index2] = codec2.encode(codec2.keyOf(ord2) - (value ^ index2));
            index2++;
        }
        bundle.putBundle(new String(iArr2, 0, index2), bundle2);
        sendMessage(6, bundle, messenger2);
    }

    /**
     * Sends what=7 with no data.
     */
    public void sendDisconnect(Messenger messenger2) throws RemoteException {
        sendMessage(7, null, messenger2);
    }

    /**
     * Sends what=8 with a name, a bundle and a parcelable, with all three keys produced by the
     * unmask helpers.
     */
    public void sendCompound(String str, Bundle bundle, RemoteMessenger parcelable, Messenger messenger2) throws RemoteException {
        Bundle bundle2 = new Bundle();
        bundle2.putString(TextDecoder.unmask("", (short) (RandomState.getSeed() ^ 0xbd0)), str);
        bundle2.putBundle(KeyDecoder.unmask("", (short) (RandomSource.nextInt2() ^ 0x358a),
                (short) (RandomSource.nextInt2() ^ 0x6173)), bundle);
        bundle2.putParcelable(LabelDecoder.unmask("", (short) (SecureRandomSource.getSeedInt() ^ 0x7d77),
                (short) (SecureRandomSource.getSeedInt() ^ 0x46e0)), parcelable);
        sendMessage(8, bundle2, messenger2);
    }

    /**
     * Sends what=9 with the same three kinds of argument as sendCompound, but under keys built
     * inline.
     */
    public void sendSessionRequest(String str, Bundle bundle, RemoteMessenger parcelable, Messenger messenger2) throws RemoteException {
        Bundle bundle2 = new Bundle();
        short fallbackInt = (short) (SecureRandomSource2.getFallbackInt() ^ 0x600f);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int ch = it.next();
            CharCodec codec = CharCodec.of(ch);
            iArr[index] = codec.encode(fallbackInt + fallbackInt + index + codec.keyOf(ch));
            index++;
        }
        bundle2.putString(new String(iArr, 0, index), str);
        short seed = (short) (SeedState.getSeed() ^ 0xffffe49a);
        short seed2 = (short) (SeedState.getSeed() ^ 0xffffc7b0);
        int[] iArr2 = new int["".length()];
        CodePointIterator it2 = new CodePointIterator("");
        int index2 = 0;
        while (it2.hasNext()) {
            int ch2 = it2.next();
            CharCodec codec2 = CharCodec.of(ch2);
            iArr2[index2] = codec2.encode((codec2.keyOf(ch2) - (seed + index2)) - seed2);
            index2++;
        }
        bundle2.putBundle(new String(iArr2, 0, index2), bundle);
        short value = (short) (KeyProviderI.getValue() ^ 0xffff89ea);
        int[] iArr3 = new int["".length()];
        CodePointIterator it3 = new CodePointIterator("");
        int index3 = 0;
        while (it3.hasNext()) {
            int ch3 = it3.next();
            CharCodec codec3 = CharCodec.of(ch3);
            iArr3[index3] = codec3.encode(codec3.keyOf(ch3) - ((value + value + value) + index3));
            index3++;
        }
        bundle2.putParcelable(new String(iArr3, 0, index3), parcelable);
        sendMessage(9, bundle2, messenger2);
    }

    /**
     * Builds and delivers one message. arg1 is always 1, and replyTo is the caller's Messenger, so
     * replies from the remote side arrive there.
     */
    private void sendMessage(int i, Bundle bundle, Messenger messenger2) throws RemoteException {
        // Message.obtain takes a pooled instance instead of allocating a new one.
        Message obtain = Message.obtain();
        obtain.what = i;
        obtain.arg1 = 1;
        obtain.setData(bundle);
        obtain.replyTo = messenger2;
        this.messenger.send(obtain);
    }
}
