/*
 * Runs caller-supplied lambdas that make binder/AIDL calls and catches a fixed set of platform
 * runtime exceptions, RemoteException and MdaSdkInternalException, logging each one it catches.
 * The overloads differ only in what a failure or null result turns into: a default value, null, a
 * thrown MdaSdkException, or nothing. The nested interfaces are the lambda shapes, and the one
 * passed in selects the overload. Exceptions not in the catch lists propagate unchanged.
 */
package com.zenvovo.imda.sdk.utils;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;

import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.exceptions.MdaSdkException;
import com.zenvovo.imda.sdk.exceptions.MdaSdkInternalException;
import com.zenvovo.imda.sdk.utils.logger.MdaSdkLogger;

/**
 * Catches exceptions related to binder/AIDL.
 */
public class AidlSafeRoutine {

    /**
     * Returns defaultValue both when the routine returns null and when a listed exception is
     * caught. For example, a RemoteException is logged and defaultValue is returned.
     */
    public static <R> R run(final IAidlNonNullRoutine<R> routine, final R defaultValue) {
        try {
            final R result = routine.run();
            return (result != null) ? result : defaultValue;
        } catch (SecurityException |
                 BadParcelableException |
                 IllegalArgumentException |
                 NullPointerException |
                 IllegalStateException |
                 NetworkOnMainThreadException |
                 UnsupportedOperationException |
                 RemoteException |
                 MdaSdkInternalException e) {
            MdaSdkLogger.x(e);
        }

        return defaultValue;
    }

    /**
     * A caught exception and a genuine null result both yield null, so the caller cannot tell them
     * apart.
     */
    public static <R> R run(final IAidlNullableRoutine<R> routine) {
        try {
            return routine.run();
        } catch (SecurityException |
                 BadParcelableException |
                 IllegalArgumentException |
                 NullPointerException |
                 IllegalStateException |
                 NetworkOnMainThreadException |
                 UnsupportedOperationException |
                 RemoteException |
                 MdaSdkInternalException e) {
            MdaSdkLogger.x(e);
        }

        return null;
    }

    /**
     * On a null result, defaultRoutine runs, so it can throw an MdaSdkException, and null is still
     * returned afterwards. Failures are classified by source: platform and binder exceptions map
     * to exceptionOnMdaSide, and MdaSdkInternalException maps to exceptionOnSdkClientSide.
     */
    public static <R> R run(final IAidlNonNullRoutine<R> routine, final IMdaSdkRoutine defaultRoutine)
            throws MdaSdkException {
        try {
            final R result = routine.run();
            if (result == null) {
                defaultRoutine.run();
            }
            return result;
        } catch (SecurityException |
                 BadParcelableException |
                 IllegalArgumentException |
                 NullPointerException |
                 IllegalStateException |
                 NetworkOnMainThreadException |
                 UnsupportedOperationException |
                 RemoteException e) {
            MdaSdkLogger.x(e);
            throw new MdaSdkException(MdaSdkResult.exceptionOnMdaSide, e);
        } catch (MdaSdkInternalException e) {
            MdaSdkLogger.x(e);
            throw new MdaSdkException(MdaSdkResult.exceptionOnSdkClientSide, e);
        }
    }

    /**
     * Every listed exception is logged and swallowed, so the caller gets no signal of failure.
     */
    public static void run(final IAidlVoidRoutine routine) {
        try {
            routine.run();
        } catch (SecurityException |
                 BadParcelableException |
                 IllegalArgumentException |
                 NullPointerException |
                 IllegalStateException |
                 NetworkOnMainThreadException |
                 UnsupportedOperationException |
                 RemoteException |
                 MdaSdkInternalException e) {
            MdaSdkLogger.x(e);
        }
    }

    /**
     * defaultRoutine runs only for platform or binder exceptions, is skipped when null, and runs
     * before the log call. MdaSdkInternalException skips both and becomes a client-side
     * MdaSdkException.
     */
    public static void run(final IAidlVoidRoutine routine, final IMdaSdkRoutine defaultRoutine) throws MdaSdkException {
        try {
            routine.run();
        } catch (SecurityException |
                 BadParcelableException |
                 IllegalArgumentException |
                 NullPointerException |
                 IllegalStateException |
                 NetworkOnMainThreadException |
                 UnsupportedOperationException |
                 RemoteException e) {
            if (defaultRoutine != null) {
                defaultRoutine.run();
            }
            MdaSdkLogger.x(e);
        } catch (MdaSdkInternalException e) {
            throw new MdaSdkException(MdaSdkResult.exceptionOnSdkClientSide, e);
        }
    }

    public interface IAidlNonNullRoutine<R> {
        R run() throws RemoteException, MdaSdkInternalException;
    }

    /**
     * Has the same signature as IAidlNonNullRoutine; the separate type exists only so a lambda can
     * pick the null-returning overload.
     */
    public interface IAidlNullableRoutine<R> {
        R run() throws RemoteException, MdaSdkInternalException;
    }

    public interface IAidlVoidRoutine {
        void run() throws RemoteException, MdaSdkInternalException;
    }

    /**
     * An MdaSdkException thrown here is outside every catch list, so it propagates straight to the
     * caller.
     */
    public interface IMdaSdkRoutine {
        void run() throws MdaSdkException;
    }
}
