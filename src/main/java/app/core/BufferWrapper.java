package app.core;

import android.os.IBinder;

/** Wraps an object in a binder so that it can be passed through binder calls to code in the same process. */
public final class BufferWrapper<T> extends ServiceStub3 {
    public final T value;

    private BufferWrapper(T value) {
        this.value = value;
    }

    public static <T> RemoteInterface wrap(T value) {
        return new BufferWrapper<>(value);
    }

    /** Returns the object that {@link #wrap} wrapped, or throws if the binder holds none. */
    public static Object unwrap(RemoteInterface wrapper) {
        IBinder binder = wrapper.asBinder();
        if (binder instanceof BufferWrapper) {
            return ((BufferWrapper<?>) binder).value;
        }
        throw new IllegalArgumentException(binder.getClass().getName());
    }
}
