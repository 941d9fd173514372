package app.core;

import android.os.IInterface;

/** The binder interface of an account token service, handed to a request by its binder. */
public interface ITokenService extends IInterface {
}
