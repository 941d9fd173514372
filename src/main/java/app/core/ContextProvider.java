/*
 * Supplies an Android Context plus an asynchronous source whose accessor may return null.
 */
package app.core;

import android.content.Context;

import javax.annotation.Nullable;

public abstract class ContextProvider {
    @Nullable
    public abstract ValueSupplier<OptionalValue2<UriParamsMap>> getFirstAsync();

    public abstract Context getContext();
}
