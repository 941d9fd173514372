/*
 * Base class for a local binder object that implements CancelService, built with a descriptor
 * string computed at construction. asInterface turns an IBinder into a CancelService: null stays
 * null, an in-process object found by queryLocalInterface is returned directly, and any other
 * binder is wrapped in a BinderCanceller.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder stub for the CancelService interface.
 */
public abstract class RemoteInterfaceStub extends BinderStub3 implements CancelService {
  
  // Decodes the descriptor handed to the binder stub.
  private static String descriptor() {
    short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2996);
    short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4665);
    int[] codes = new int["".length()];
    CodePointIterator chars = new CodePointIterator("");
    int n = 0;
    while (chars.hasNext()) {
      int ch = chars.next();
      GlyphTable table = GlyphTable.of(ch);
      codes[n] = table.fromIndex(table.toIndex(ch) - (mask + n) - offset);
      n++;
    }
    return new String(codes, 0, n);
  }
  
  public RemoteInterfaceStub() {
    // descriptor() is evaluated as the argument to super, because no statement may come before the
    // super call.
    super(descriptor());
  }
  
  public static CancelService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x29d4);
    int[] codes = new int["".length()];
    CodePointIterator chars = new CodePointIterator("");
    int n = 0;
    while (chars.hasNext()) {
      int ch = chars.next();
      GlyphTable table = GlyphTable.of(ch);
      codes[n] = table.fromIndex(table.toIndex(ch) - (mask + mask + mask + n));
      n++;
    }
    // queryLocalInterface returns the local object only when the binder lives in this process
    // under that descriptor; otherwise the instanceof check fails and the binder is wrapped
    // instead.
    IInterface iin = binder.queryLocalInterface(new String(codes, 0, n));
    if (iin instanceof CancelService) {
      return (CancelService)iin;
    }
    return new BinderCanceller(binder);
  }
}
