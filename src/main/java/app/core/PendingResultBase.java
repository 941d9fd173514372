/*
 * Holds one asynchronous result of type R and hands it out exactly once, to a blocking caller
 * (poll, awaitResult), to a callback (subscribe, scheduleWait), or to a chained future (map). All
 * state is guarded by lock. doneLatch counts down once a result or failure is stored, and released
 * becomes true once the result has been consumed. setResultInternal is the single place that
 * completes the result: it delivers to a stored callback, then tells every listener queued by
 * addListener. Only one consumer path may be used, because each one checks that released is false
 * and that resultFuture is null.
 */
package app.core;

import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PendingResultBase<R extends SessionProvider2> extends ResultFuture2<R> {
    public final Object lock = new Object();
    /**
     * Count 1 means no result yet; setResultInternal counts it down, and both isDone2 and the
     * blocking waits depend on it.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    /**
     * Listeners added before completion; setResultInternal calls each with the status and then
     * clears the list.
     */
    public final ArrayList<ResultCallback7> pendingCallbacks = new ArrayList();
    public final AtomicReference<EventHandler2> callbackHolder = new AtomicReference();
    public final ResultHandler2<R> handler;
    public final WeakReference<ApiClient> contextRef;
    public R result;
    public ResultCallback14<? super R> resultCallback;
    public CancelService cancelToken;
    public boolean cancelled;
    public boolean failed;
    public static final ThreadLocal<Boolean> IS_MAIN_THREAD = new MainThreadFlag();
    /**
     * Set only by map; once non-null, poll, awaitResult, subscribe, scheduleWait and a second map
     * are rejected by their precondition checks.
     */
    public volatile ResultFuture<R> resultFuture;
    /**
     * Becomes true in consumeResult, so the result can be taken only once.
     */
    public volatile boolean released;
    /**
     * Set by map and by updateMainThreadFlag, and never reset here; tryCancelIfAbandoned cancels
     * only while this is false or the context is gone.
     */
    public boolean hasCallbacks = false;
    public CloseHandler closeHandler;
    public ErrorResult3 status;

    /**
     * Subclasses build the R that stands for a failure with the given status; used by cancel and
     * setFailure.
     */
    public abstract R createFailedResult(ErrorResult3 status);

    @Deprecated
    public PendingResultBase() {
        // Deliveries are posted on the main looper.
        this.handler = new ResultHandler2(Looper.getMainLooper());
        this.contextRef = new WeakReference(null);
    }

    @Deprecated
    public PendingResultBase(Looper looper) {
        this.handler = new ResultHandler2(looper);
        this.contextRef = new WeakReference(null);
    }

    public PendingResultBase(ApiClient context) {
        Looper looper;
        if (context != null) {
            // Callbacks run on the client's looper; with no client they fall back to the main
            // looper.
            looper = context.getLooper();
        } else {
            looper = Looper.getMainLooper();
        }
        this.handler = new ResultHandler2(looper);
        this.contextRef = new WeakReference(context);
    }

    public PendingResultBase(ResultHandler2<R> handler) {
        short keyValueI = (short) (KeyProviderI.getKeyValue() ^ 0xffffbf7d);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            iArr[i] = forCodePoint.encode(keyValueI + keyValueI + i + forCodePoint.getOffset(nextCodePoint));
            i++;
        }
        // The handler must be non-null; no client is held here, so contextRef refers to nothing.
        this.handler = Preconditions3.checkNotNullWithMessage(handler, new String(iArr, 0, i));
        this.contextRef = new WeakReference(null);
    }

    public final boolean isDone2() {
        // True once a result, failure or cancellation result has been stored, whether or not it
        // has been consumed yet.
        return this.doneLatch.getCount() == 0;
    }

    public final boolean hasResult() {
        return isDone2();
    }

    public final boolean isCancelled() {
        // Reports the cancelled flag, through isDone.
        return isDone();
    }

    public final void setCallback(ResultCallback7 resultCallback) {
        addListener(resultCallback);
    }

    @Override
    public final R poll() {
        short keyValueB = (short) (KeyProviderB.getKeyValue() ^ 0xffff9add);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            int offset = forCodePoint.getOffset(nextCodePoint);
            short[] keys = XorTable.KEYS;
            iArr[i] = forCodePoint.encode((keys[i % keys.length] ^ keyValueB + keyValueB + i) + offset);
            i++;
        }
        // Blocking without a timeout is checked to be off the main thread. The result must not be
        // consumed or chained already.
        Preconditions3.checkNotMainThreadState(new String(iArr, 0, i));
        Preconditions3.checkStateWithMessage(this.released ^ true, StringDecoder.decodeTripleShort("", (short) (SecureRandomSource.getSeedInt() ^ 0x2d9f)));
        boolean z = this.resultFuture == null;
        short keyValueI = (short) (KeyProviderI.getKeyValue() ^ 0xffffcf07);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int nextCodePoint2 = codePointIterator2.nextCodePoint();
            CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
            iArr2[i2] = forCodePoint2.encode(keyValueI + keyValueI + keyValueI + i2 + forCodePoint2.getOffset(nextCodePoint2));
            i2++;
        }
        Preconditions3.checkStateWithMessage(z, new String(iArr2, 0, i2));
        try {
            // An interrupt stores an INTERRUPTED failure, so the done check below passes and that
            // failure is returned.
            this.doneLatch.await();
        } catch (InterruptedException unused) {
            setFailure(ErrorResult3.INTERRUPTED);
        }
        boolean isDone2 = isDone2();
        Preconditions3.checkStateWithMessage(isDone2, StringDecoder.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7378), (short) (SecureRandomSource2.getFallbackInt() ^ 0x5c22)));
        return consumeResult();
    }

    @Override
    public final R awaitResult(long timeout, TimeUnit units) {
        // The main-thread check applies only to a positive timeout; a zero or negative timeout
        // just checks the latch once.
        if (timeout > 0) {
            short key = (short) (KeySource.key() ^ 0xffffbfc4);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                int offset = forCodePoint.getOffset(nextCodePoint);
                iArr[i] = forCodePoint.encode(offset - (key + key + i));
                i++;
            }
            Preconditions3.checkNotMainThreadState(new String(iArr, 0, i));
        }
        boolean z = true;
        boolean z2 = this.released ^ true;
        short seed = (short) (SeedState.getSeed() ^ 0xffffd781);
        short seed2 = (short) (SeedState.getSeed() ^ 0xffffc470);
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i4 = 0;
        while (codePointIterator2.hasNext()) {
            int nextCodePoint2 = codePointIterator2.nextCodePoint();
            CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
            iArr2[i4] = forCodePoint2.encode(forCodePoint2.getOffset(nextCodePoint2) - (i4 * seed2 ^ seed));
            i4++;
        }
        Preconditions3.checkStateWithMessage(z2, new String(iArr2, 0, i4));
        if (this.resultFuture != null) {
            z = false;
        }
        Preconditions3.checkStateWithMessage(z, TextDecoder.decodeSingle("", (short) (KeySource.key() ^ 0xffffd6ef)));
        try {
            // If the wait runs out, a TIMEOUT failure is stored. If a result arrived just before,
            // setFailure does nothing because the latch is already at zero.
            if (!this.doneLatch.await(timeout, units)) {
                setFailure(ErrorResult3.TIMEOUT);
            }
        } catch (InterruptedException unused) {
            setFailure(ErrorResult3.INTERRUPTED);
        }
        boolean isDone2 = isDone2();
        short keyValueB = (short) (KeyProviderB.getKeyValue() ^ 0xffffe70f);
        short keyValueB2 = (short) (KeyProviderB.getKeyValue() ^ 0xffffbce6);
        int[] iArr3 = new int["".length()];
        CodePointIterator codePointIterator3 = new CodePointIterator("");
        int i6 = 0;
        while (codePointIterator3.hasNext()) {
            int nextCodePoint3 = codePointIterator3.nextCodePoint();
            CharCodec forCodePoint3 = CharCodec.forCodePoint(nextCodePoint3);
            int offset3 = forCodePoint3.getOffset(nextCodePoint3);
            short[] keys = XorTable.KEYS;
            iArr3[i6] = forCodePoint3.encode(offset3 - (keys[i6 % keys.length] ^ i6 * keyValueB2 + keyValueB));
            i6++;
        }
        Preconditions3.checkStateWithMessage(isDone2, new String(iArr3, 0, i6));
        // Consumes whatever is stored, which may be a real result or a failure made by
        // createFailedResult.
        return consumeResult();
    }

    @Override
    public final void subscribe(ResultCallback14<? super R> callback) {
        synchronized (this.lock) {
            // A null callback only clears any stored callback; no other state changes.
            if (callback == null) {
                this.resultCallback = null;
                return;
            }
            boolean z;
            Preconditions3.checkStateWithMessage(this.released ^ true, TextDecoder.decodePair("", (short) (SeedState.getSeed() ^ 0xffffddf9), (short) (SeedState.getSeed() ^ 0xffffa94d)));
            if (this.resultFuture == null) {
                z = true;
            } else {
                z = false;
            }
            short seed = (short) (SecureRandomSource.getSeedInt() ^ 0x56ae);
            short seed2 = (short) (SecureRandomSource.getSeedInt() ^ 0x5b0f);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int nextCodePoint = codePointIterator.nextCodePoint();
                CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
                iArr[i] = forCodePoint.encode((i * seed2 ^ seed) + forCodePoint.getOffset(nextCodePoint));
                i++;
            }
            Preconditions3.checkStateWithMessage(z, new String(iArr, 0, i));
            // When cancelled, nothing is stored or posted. When done, the result is consumed now
            // and delivered on the handler's thread. Otherwise the callback waits for
            // setResultInternal.
            if (isDone()) {
            } else if (isDone2()) {
                this.handler.post(callback, consumeResult());
            } else {
                this.resultCallback = callback;
            }
        }
    }

    @Override
    public final void scheduleWait(ResultCallback14<? super R> callback, long responseTimeout, TimeUnit timeUnit) {
        synchronized (this.lock) {
            if (callback == null) {
                this.resultCallback = null;
                return;
            }
            Preconditions3.checkStateWithMessage(!this.released, ReflectionUtil.decodeString("", (short) (KeyProviderI.getKeyValue() ^ 0xfffff253)));
            Preconditions3.checkStateWithMessage(this.resultFuture == null, TextTools.decodeStringWithKeys("", (short) (KeyProviderS.getKeyValueS() ^ 0x77b6), (short) (KeyProviderS.getKeyValueS() ^ 0x1a3)));
            if (isDone()) {
            } else if (isDone2()) {
                this.handler.post(callback, consumeResult());
            } else {
                this.resultCallback = callback;
                ResultHandler2<R> resultHandler2 = this.handler;
                // Message code 2 with this object as payload is sent after the timeout.
                // setResultInternal removes code-2 messages before posting the result, so the
                // timeout message is removed if the result arrives first.
                resultHandler2.sendMessageDelayed(resultHandler2.obtainMessage(2, this), timeUnit.toMillis(responseTimeout));
            }
        }
    }

    @Override
    public final void addListener(ResultCallback7 resultCallback) {
        boolean z = resultCallback != null;
        short seed = (short) (SecureRandomSource.getSeedInt() ^ 0x7f69);
        short seed2 = (short) (SecureRandomSource.getSeedInt() ^ 0x7c4);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            iArr[i] = forCodePoint.encode(seed + i + forCodePoint.getOffset(nextCodePoint) + seed2);
            i++;
        }
        // A null listener is rejected as an argument error.
        Preconditions3.checkArgumentWithMessage(z, new String(iArr, 0, i));
        synchronized (this.lock) {
            if (isDone2()) {
                // Already complete: the listener runs at once on the calling thread, still holding
                // lock, with the stored status.
                resultCallback.onResult(this.status);
            } else {
                this.pendingCallbacks.add(resultCallback);
            }
        }
    }

    @Override
    public void cancel() {
        synchronized (this.lock) {
            // Cancelling is done at most once, and not after the result has been consumed.
            if (!this.cancelled) {
                if (!this.released) {
                    if (this.cancelToken != null) {
                        try {
                            // A RemoteException from the remote cancel is ignored, so local
                            // cancellation still goes ahead.
                            this.cancelToken.cancel();
                        } catch (RemoteException e) {
                        }
                    }
                    // Closes an existing result if it is a CursorBase. That result is then
                    // replaced by the CANCELED failure, so callers never receive the closed one.
                    releaseResult(this.result);
                    this.cancelled = true;
                    // cancelled is set first so that setResultInternal drops any stored callback
                    // instead of posting to it. Queued listeners are still told the CANCELED
                    // status.
                    setResultInternal(createFailedResult(ErrorResult3.CANCELED));
                }
            }
        }
    }

    public final boolean tryCancelIfAbandoned() {
        synchronized (this.lock) {
            // Cancels when the client has been garbage collected or nobody has shown interest
            // through map or updateMainThreadFlag. It returns whether cancellation is now in
            // effect.
            if (((ApiClient) this.contextRef.get()) == null || !this.hasCallbacks) {
                cancel();
            }
            boolean isDone = isDone();
            return isDone;
        }
    }

    @Override
    public boolean isDone() {
        boolean z;
        synchronized (this.lock) {
            z = this.cancelled;
        }
        return z;
    }

    @Override
    public <S extends SessionProvider2> TransformedFuture<S> map(ValueMapper<? super R, ? extends S> transform) {
        Preconditions3.checkStateWithMessage(this.released ^ true, Utils2.decodeTriple("", (short) (KeySource.key() ^ 0xffff8c89)));
        TransformedFuture resultChain;
        synchronized (this.lock) {
            boolean z3 = this.resultFuture == null;
            Preconditions3.checkStateWithMessage(z3, StringDecoder.decodeXorString("", (short) (KeySource.key() ^ 0xffffbee0)));
            z3 = this.resultCallback == null;
            short randomKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x65d);
            short randomKey2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x42fb);
            int[] iArr2 = new int["".length()];
            CodePointIterator codePointIterator2 = new CodePointIterator("");
            int i3 = 0;
            while (codePointIterator2.hasNext()) {
                int nextCodePoint2 = codePointIterator2.nextCodePoint();
                CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
                int offset2 = (forCodePoint2.getOffset(nextCodePoint2) - (randomKey + i3)) + randomKey2;
                iArr2[i3] = forCodePoint2.encode(offset2);
                i3++;
            }
            Preconditions3.checkStateWithMessage(z3, new String(iArr2, 0, i3));
            Preconditions3.checkStateWithMessage(!this.cancelled, Utils2.decodeSumShorts("", (short) (KeyProviderB.getKeyValue() ^ 0xffff8be8), (short) (KeyProviderB.getKeyValue() ^ 0xffffd7c7)));
            // Marks interest so tryCancelIfAbandoned leaves this result alone.
            this.hasCallbacks = true;
            this.resultFuture = new ResultFuture(this.contextRef);
            // The returned chain is built from the new future; this object then delivers into that
            // future just like any callback.
            resultChain = this.resultFuture.map(transform);
            if (isDone2()) {
                // Already complete: consume now and post into the future. Otherwise the future
                // becomes the stored callback and gets the result from setResultInternal.
                this.handler.post(this.resultFuture, consumeResult());
            } else {
                this.resultCallback = this.resultFuture;
            }
        }
        return resultChain;
    }

    public final void setResult(R result) {
        synchronized (this.lock) {
            // A result arriving after failure or cancellation is closed, if it is a CursorBase,
            // and discarded, so the stored failure stands.
            if (this.failed || this.cancelled) {
                releaseResult(result);
                return;
            }
            boolean isDone2 = isDone2();
            // A second real result, or one after consumption, fails the state check instead of
            // overwriting.
            Preconditions3.checkStateWithMessage(isDone2 ^ true, Utils2.decodeShort("", (short) (SecureRandomSource.getSeedInt() ^ 0x6404)));
            boolean z = this.released;
            Preconditions3.checkStateWithMessage(z ^ true, CharDecoder.decode("", (short) (KeyProviderS.getKeyValueS() ^ 0x5904)));
            setResultInternal(result);
        }
    }

    @Deprecated
    public final void setFailure(ErrorResult3 status) {
        synchronized (this.lock) {
            if (!isDone2()) {
                // failed is set only after setResult returns, so the failed/cancelled check inside
                // setResult does not discard this failure result. Afterwards it blocks later
                // results.
                setResult(createFailedResult(status));
                this.failed = true;
            }
        }
    }

    public final void forceFailure(ErrorResult3 status) {
        setFailure(status);
    }

    public final void setResultHolder(EventHandler2 resultHolder) {
        this.callbackHolder.set(resultHolder);
    }

    public final void setCancelToken(CancelService token) {
        synchronized (this.lock) {
            this.cancelToken = token;
        }
    }

    public final void updateMainThreadFlag() {
        // Once true, this stays true: it ORs in the value of IS_MAIN_THREAD for the calling
        // thread.
        this.hasCallbacks = this.hasCallbacks || IS_MAIN_THREAD.get().booleanValue();
    }

    private final R consumeResult() {
        R result;
        synchronized (this.lock) {
            // Must be complete and not yet consumed. The field is nulled and released set, so a
            // second call fails these checks.
            Preconditions3.checkStateWithMessage(!this.released, StringDecoder.decodeXorString("", (short) (KeySource.key() ^ 0xffffe330)));
            Preconditions3.checkStateWithMessage(isDone2(), TextDecoder.decodeKeyed("", (short) (RandomSource.nextInt2() ^ 0x664c), (short) (RandomSource.nextInt2() ^ 0x2585)));
            result = this.result;
            this.result = null;
            this.resultCallback = null;
            this.released = true;
        }
        // getAndSet(null) makes the holder fire at most once. It runs outside lock, after the
        // state is updated.
        EventHandler2 eventHandler2 = this.callbackHolder.getAndSet(null);
        if (eventHandler2 != null) {
            eventHandler2.onEvent(this);
        }
        // A null stored result fails this non-null check rather than being returned.
        return (R) Preconditions3.checkNotNull(result);
    }

    /**
     * Callers hold lock. result must be non-null, since getSession is called on it to derive
     * status.
     */
    private final void setResultInternal(R result) {
        this.result = result;
        this.status = result.getSession();
        this.cancelToken = null;
        this.doneLatch.countDown();
        // If nobody is waiting and the result is a CursorBase, a CloseHandler is created for this
        // object. If a callback is waiting, the pending timeout message is removed and the result
        // is consumed and posted to it.
        if (this.cancelled) {
            this.resultCallback = null;
        } else if (this.resultCallback == null) {
            if (this.result instanceof CursorBase) {
                this.closeHandler = new CloseHandler(this, null);
            }
        } else {
            this.handler.removeMessages(2);
            this.handler.post(this.resultCallback, consumeResult());
        }
        ArrayList<ResultCallback7> callbacks = this.pendingCallbacks;
        int size = callbacks.size();
        int i = 0;
        // Listeners run synchronously under lock in the order they were added; the list is emptied
        // afterwards so none runs twice.
        while (i < size) {
            ResultCallback7 callback = callbacks.get(i);
            i++;
            callback.onResult(this.status);
        }
        this.pendingCallbacks.clear();
    }

    /**
     * Closes the result only when it is a CursorBase; any other result is left untouched.
     */
    public static void releaseResult(SessionProvider2 result) {
        if (result instanceof CursorBase) {
            try {
                ((CursorBase) result).close();
            } catch (RuntimeException e) {
                String valueOf = String.valueOf(result);
                // Capacity is the string's length plus 18, leaving room for the prefix that is
                // appended before it.
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(valueOf).length() + 18);
                stringBuilder.append(TextTools.decodeStringWithKeys("", (short) (KeyProviderB.getKeyValue() ^ 0xffff89c5), (short) (KeyProviderB.getKeyValue() ^ 0xffffb3d2)));
                stringBuilder.append(valueOf);
                String stringBuilder2 = stringBuilder.toString();
                short randomKey = (short) (RandomSource.nextInt2() ^ 0x553e);
                int[] iArr2 = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i = 0;
                while (codePointIterator.hasNext()) {
                    int nextCodePoint2 = codePointIterator.nextCodePoint();
                    CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
                    iArr2[i] = forCodePoint2.encode(forCodePoint2.getOffset(nextCodePoint2) - (randomKey + randomKey + randomKey + i));
                    i++;
                }
                // A RuntimeException from close is logged as a warning with the exception, not
                // rethrown, so cancel and setResult carry on.
                Log.w(new String(iArr2, 0, i), stringBuilder2, e);
            }
        }
    }

    public static ResultCallback14 wrapCallback(ResultCallback14 resultCallback) {
        return castCallback(resultCallback);
    }

    public static SessionProvider2 getResultOf(PendingResultBase basePendingResult) {
        // Reads the field directly, without lock and without consuming it; it is null once the
        // result has been consumed.
        return basePendingResult.result;
    }

    public static <R extends SessionProvider2> ResultCallback14<R> castCallback(ResultCallback14<R> resultCallback) {
        // Returns the same callback, typed with R.
        return resultCallback;
    }
}
