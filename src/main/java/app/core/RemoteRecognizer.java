/*
 * Wraps a remote recognition service behind DetectorBase, which is given an action and descriptor.
 * The constructor stores the options and calls getRemote at once. obtainRemote instantiates a
 * binder by name, reaches an IScanService locally or through BinderProxy, and starts a scan with
 * the wrapped context and the options. recognize wraps the bitmap and calls detect on the remote
 * ScanResponse, and close releases it.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class RemoteRecognizer extends DetectorBase {
  public final StringParcelable options;

  public RemoteRecognizer(Context context, StringParcelable options) {
    super(context, decodeAction(), decodeDescriptor());
    this.options = options;
    // options is assigned before getRemote, since obtainRemote passes it through checkNotNull when
    // starting the scan.
    getRemote();
  }

  private static String decodeAction() {
    return Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ -18889));
  }

  private static String decodeDescriptor() {
    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 25000);
    int[] buffer = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");

    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int shift = index;
      int value = codec.toValue(codePoint);
      shift += key;
      value += shift;
      buffer[index] = codec.fromValue(value);
      index++;
    }

    return new String(buffer, 0, index);
  }

  public final ParcelableConfig[] recognize(Bitmap bitmap, PlaybackInfo playbackInfo, ItemFilter recognizeOptions) {
    // When DetectorBase reports not ready, an empty array is returned and the remote is never
    // touched.
    if (!isReady()) {
      return new ParcelableConfig[0];
    }

    try {
      RemoteInterface remoteInterface = BufferWrapper.wrap(bitmap);
      return Preconditions3.checkNotNull((ScanResponse) getRemote()).detect(remoteInterface, playbackInfo, recognizeOptions);
    } catch (RemoteException exception) {
      String tag = TextTools.decode("", (short) (KeyProviderI.getSeed() ^ -30498));
      short key = (short) (KeyProviderB.getSeed() ^ -2038);
      short factor = (short) (KeyProviderB.getSeed() ^ -26639);
      int[] buffer = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");

      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        buffer[index] = codec.fromValue(codec.toValue(codePoint) - (index * factor ^ key));
        index++;
      }

      Log.e(tag, new String(buffer, 0, index), exception);
      return new ParcelableConfig[0];
    }
  }

  @Override
  public final void close() throws RemoteException {
    // release goes to the same ScanResponse that recognize sends detect calls to.
    Preconditions3.checkNotNull((ScanResponse) getRemote()).release();
  }

  @Override
  public final Object obtainRemote(ProviderClient providerClient, Context context) throws RemoteException, ConfigException {
    short key = (short) (KeyProviderB.getSeed() ^ -19671);
    int[] buffer = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");

    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int shift = index;
      shift += key;
      shift += key;
      shift += key;
      int value = codec.toValue(codePoint);
      value += shift;
      buffer[index] = codec.fromValue(value);
      index++;
    }

    // The binder name comes from the seed-keyed loop above. A null binder makes this method return
    // null instead of starting a scan.
    IBinder binder = providerClient.instantiateBinder(new String(buffer, 0, index));
    IScanService scanService;
    if (binder == null) {
      scanService = null;
    } else {
      IInterface queryLocal = binder.queryLocalInterface(CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource.getSeedInt() ^ 21983), (short) (SecureRandomSource.getSeedInt() ^ 24945)));
      // queryLocalInterface returns the object itself when the service is in this process;
      // otherwise calls cross the binder through BinderProxy.
      if (queryLocal instanceof IScanService) {
        scanService = (IScanService) queryLocal;
      } else {
        scanService = new BinderProxy(binder);
      }
    }

    if (scanService == null) {
      return null;
    } else {
      return scanService.startScan(BufferWrapper.wrap(context), Preconditions3.checkNotNull(options));
    }
  }
}
