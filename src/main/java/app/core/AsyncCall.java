/*
 * Runs one ActiveCall on an executor and reports the outcome to a CallbackApi. executeOn hands
 * this task to the executor and, if it is rejected, reports an InterruptedIOException to the event
 * listener and the callback. execute, run by the executor, obtains the response chain under the
 * call's timeout and delivers either the response or a cancellation failure. On each path the
 * client's dispatcher is told the call finished.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * An asynchronous call that is run on an executor and reports to its callback.
 */
public final class AsyncCall extends NamedRunnable {

    public final CallbackApi callback;

    public final ActiveCall call;

    public AsyncCall(ActiveCall call, CallbackApi callback) {
        // Passes the format from decodeFormat and the call's log name as its only argument to
        // NamedRunnable.
        super(AsyncCall.decodeFormat(), new Object[] {call.getLogName()});
        this.call = call;
        this.callback = callback;
    }

    /**
     * Builds the string code point by code point, shifting each through its CharMapper by three
     * times the seed-derived key plus its position, so the result depends on the seed when it is
     * called.
     */
    private static String decodeFormat() {
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x1EC3);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromValue(key + key + key + index + mapper.toValue(codePoint));
            index++;
        }
        return new String(codes, 0, index);
    }

    public String getHost() {
        return call.request.url().host();
    }

    public Endpoint getRequest() {
        return call.request;
    }

    public ActiveCall getCall() {
        return call;
    }

    /**
     * Attempt to enqueue this async call on {@code executorService}. This will attempt to clean up
     * if the executor has been shut down by reporting the call as failed.
     */
    public void executeOn(ExecutorService executorService) {
        // Stays false when the executor rejects the task, so finally releases the call here; on
        // success execute's own finally does it instead.
        boolean success = false;
        try {
            executorService.execute(this);
            success = true;
        } catch (RejectedExecutionException e) {
            // The rejection becomes the cause of an InterruptedIOException, reported first to the
            // event listener and then to the callback.
            IOException ioException = new InterruptedIOException(CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xFfffAC63), (short) (SeedState.getSeed() ^ 0xFfffA2B1)));
            ioException.initCause(e);
            ActiveCall.eventListener(call).callFailed(call, ioException);
            callback.onFailure(call, ioException);
        } finally {
            if (!success) {
                call.client.dispatcher().finished(this);
            }
        }
    }

    @Override public void execute() {
        // Set before each callback so that an IOException thrown from inside the callback is only
        // logged, rather than signalling the callback a second time.
        boolean signalledCallback = false;
        // Enters the call's timeout before the chain runs, so the whole request is covered by it.
        call.timeout.enter();
        try {
            Response4 response = call.getResponseChain();
            // Cancellation is checked after the chain returns, so a canceled call reports failure
            // even when a response arrived.
            if (call.retryAndFollowUp.isCanceled()) {
                signalledCallback = true;
                callback.onFailure(call, new IOException(CryptoUtil2.decodeOffsetString("", (short) (RandomState.getSeed() ^ 0x5331), (short) (RandomState.getSeed() ^ 0x61A5))));
            } else {
                signalledCallback = true;
                callback.onResponse(call, response);
            }
        } catch (IOException e) {
            // The exception is transformed before either branch uses it.
            e = call.transformException(e);
            if (signalledCallback) {
                TlsPlatform platform = TlsPlatform.getPlatform();
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x52E7);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + index));
                    index++;
                }
                // Logs at level 4 with the decoded prefix followed by the call's loggable string.
                platform.log(4, new String(codes, 0, index) + call.toLoggableString(), e);
            } else {
                ActiveCall.eventListener(call).callFailed(call, e);
                callback.onFailure(call, e);
            }
        } finally {
            // Runs on every outcome, so the dispatcher always learns this call ended.
            call.client.dispatcher().finished(this);
        }
    }
}
