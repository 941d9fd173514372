/*
 * Abstract binder stub that turns an IBinder into a RemoteHandler. asInterface returns the
 * binder's local object when it already implements RemoteHandler, and otherwise wraps the binder
 * in a RemoteStubProxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderStub5
    extends BinderStub3
    implements RemoteHandler {

  
  protected BinderStub5() {
    super(null);
  }

  
  public static RemoteHandler asInterface(IBinder binder) {
    // A null binder yields null, not a proxy.
    if ((binder == null)) {
      return null;
    }
    short key = (short) (KeyProviderB.nextKey() ^ 0xffffd770);
    short step = (short) (KeyProviderB.nextKey() ^ 0xffffc327);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasMore()) {
      int codePoint = reader.nextCodePoint();
      CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      int value = codec.decode(codePoint);
      short[] table = KeyTable.values;
      codePoints[length] = codec.encode((table[length % table.length] ^ key + key + length * step) + value);
      length++;
    }
    // The descriptor passed to queryLocalInterface is built at run time from KeyProviderB keys and
    // KeyTable entries. A local object of any other type falls through to the proxy.
    IInterface iin = binder.queryLocalInterface(new String(codePoints, 0, length));
    if (iin instanceof RemoteHandler) {
      return ((RemoteHandler) iin);
    }
    return new RemoteStubProxy(binder);
  }
}
