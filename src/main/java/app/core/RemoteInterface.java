package app.core;

import android.os.IInterface;

/** A binder interface that carries one object to code in the same process (see {@link BufferWrapper}). */
public interface RemoteInterface extends IInterface {
}
