/*
 * Singleton loader that gets a remote service through LazyBinderLoader and asks it to build a View
 * from a context and two integers. createView routes through INSTANCE. The context is wrapped with
 * BufferWrapper, both integers travel in a ParcelableResult3, and the reply is unwrapped and cast
 * to View. asInterface turns a binder into a RemoteService, using the local implementation when
 * the binder offers one and a proxy otherwise. Any exception during the call is rethrown as
 * ScanException whose message carries both integers.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

public final class RemoteViewStub extends LazyBinderLoader {
    public static final RemoteViewStub INSTANCE = new RemoteViewStub();

    public RemoteViewStub() {
        // The superclass receives the name from decodeName while INSTANCE is being built.
        super(decodeName());
    }

    public static View createView(Context context, int i, int i2) throws ScanException {
        return INSTANCE.createViewInternal(context, i, i2);
    }

    private final View createViewInternal(final Context context, final int i, int i2) throws ScanException {
        try {
            // The casts to RemoteService and View sit inside the try, so a ClassCastException is
            // wrapped as ScanException like any other failure.
            return (View) BufferWrapper.unwrap(((RemoteService) getInstance(context)).sendRequest(BufferWrapper.wrap(context), new ParcelableResult3(i, i2, null)));
        } catch (Exception e) {
            // The message is a computed segment followed by the first integer, then a second
            // computed segment followed by the second integer. The original exception is kept as
            // the cause.
            StringBuilder sb = new StringBuilder(64);
            short key = (short) (KeyProviderX.key() ^ (-1703));
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i3 = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i3] = codec.fromValue((key ^ i3) + codec.toValue(codePoint));
                i3++;
            }
            sb.append(new String(iArr, 0, i3)).append(i);
            short tableKey = (short) (KeyProviderB.key() ^ (-26165));
            short step = (short) (KeyProviderB.key() ^ (-11002));
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i4 = 0;
            while (codePointIterator2.hasNext()) {
                int codePoint = codePointIterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                iArr2[i4] = codec.fromValue((table[i4 % table.length] ^ tableKey + tableKey + i4 * step) + value);
                i4++;
            }
            sb.append(new String(iArr2, 0, i4)).append(i2);
            throw new ScanException(sb.toString(), e);
        }
    }

    @Override // app.core.LazyBinderLoader
    public final Object asInterface(IBinder iBinder) {
        if (iBinder == null) {
            // A null binder yields null rather than a proxy.
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(StringDecoderB.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 21710), (short) (SecureRandomSource2.getFallbackInt() ^ 18445)));
        // The local object is returned directly only when it implements RemoteService. Any other
        // binder is wrapped in RemoteServiceProxy6.
        return (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof RemoteService)) ? new RemoteServiceProxy6(iBinder) : (RemoteService) iInterfaceQueryLocalInterface;
    }

    // Decodes the name handed to the binder loader.
    private static String decodeName() {
        short key = (short) (KeyProviderX.key() ^ (-2108));
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr[i] = codec.fromValue(codec.toValue(codePoint) - (key + i));
            i++;
        }
        return new String(iArr, 0, i);
    }
}
