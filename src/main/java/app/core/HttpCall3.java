/*
 * Wraps a lower-level Call as a typed call. The raw call is built lazily from callFactory and
 * args, then run with execute or enqueue, and parseResponse turns the raw response into a
 * Response2 using the converter. rawCall, creationFailure and executed are guarded by the instance
 * lock, so a creation failure is stored and thrown again on later calls, and a second execute or
 * enqueue throws. canceled is volatile and is read outside the lock.
 */
package app.core;

import java.io.IOException;
import java.util.Objects;

import javax.annotation.Nullable;

public final class HttpCall3<T> implements HttpCall<T> {
    public final CallFactory callFactory;
    public final Object[] args;
    public final RequestFactory requestFactory;
    public final ValueConverter<ResponseBody3, T> responseConverter;

    /**
     * Created at most once and shared by request, execute and enqueue.
     */
    @Nullable
    public Call rawCall;
    /**
     * Once this is set, no further creation is attempted and the stored failure is reported
     * instead.
     */
    @Nullable
    public Throwable creationFailure; // A RuntimeException, IOException or Error.
    public boolean executed;
    /**
     * Volatile so that cancel can set it without the lock and execute or enqueue can read it after
     * leaving their synchronized block.
     */
    public volatile boolean canceled;

    public HttpCall3(CallFactory callFactory, Object[] args, RequestFactory requestFactory, ValueConverter<ResponseBody3, T> responseConverter) {
        this.callFactory = callFactory;
        this.args = args;
        this.requestFactory = requestFactory;
        this.responseConverter = responseConverter;
    }

    @Override
    public HttpCall3<T> clone() {
        // The clone shares the factory, args and converter but starts with fresh state, so it can
        // run even after this call was executed.
        return new HttpCall3<>(callFactory, args, requestFactory, responseConverter);
    }

    @Override
    public synchronized Endpoint request() {
        // Building the raw call here lets request() be called before execute, and the same call is
        // then reused.
        Call call = rawCall;
        if (call != null) return call.request();
        if (creationFailure != null) {
            // An IOException cannot escape request(), so it is wrapped in a RuntimeException.
            // Other failures are thrown again as they are.
            if (creationFailure instanceof IOException) {
                throw new RuntimeException(AppUtils.decodeString("", (short) (RandomState.getSeed() ^ 0x679C)), creationFailure);
            } else if (creationFailure instanceof RuntimeException) {
                throw (RuntimeException) creationFailure;
            } else {
                throw (Error) creationFailure;
            }
        }
        try {
            return (rawCall = createRawCall()).request();
        } catch (RuntimeException | Error e) {
            // Runs before the failure is stored, so anything rethrowIfFatal throws is never
            // cached.
            TypeUtils.rethrowIfFatal(e);
            creationFailure = e;
            throw e;
        } catch (IOException e) {
            creationFailure = e;
            short s = (short) (SeedValue.getSeed() ^ 0x7490);
            short s1 = (short) (SeedValue.getSeed() ^ 0x2631);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toInt(codePoint);
                short[] key = KeyTable.VALUES;
                is[i] = codec.fromInt((key[i % key.length] ^ s + s + i * s1) + value);
                i++;
            }
            throw new RuntimeException(new String(is, 0, i), e);
        }
    }

    @Override
    public void enqueue(final ResponseCallback2<T> callback) {
        TypeUtils.requireNonNull(callback, CipherReflectionUtil.decodeStringWithXor("", (short) (SeedState.getSeed() ^ 0xFFFFE8AF)));

        Call call;
        Throwable failure;

        synchronized (this) {
            // A second execute or enqueue on the same instance throws here. Use clone to run the
            // call again.
            if (executed) {
                short s = (short) (RandomSource.nextInt2() ^ 0x6578);
                short s1 = (short) (RandomSource.nextInt2() ^ 0x223);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toInt(codePoint);
                    short[] key = KeyTable.VALUES;
                    is[i] = codec.fromInt(value - (key[i % key.length] ^ i * s1 + s));
                    i++;
                }
                throw new IllegalStateException(new String(is, 0, i));
            }
            executed = true;

            call = rawCall;
            failure = creationFailure;
            // Creation is attempted only when neither a call nor a failure is cached.
            if (call == null && failure == null) {
                try {
                    call = rawCall = createRawCall();
                } catch (Throwable t) {
                    TypeUtils.rethrowIfFatal(t);
                    failure = creationFailure = t;
                }
            }
        }

        if (failure != null) {
            // The callback is invoked outside the lock.
            callback.onFailure(this, failure);
            return;
        }

        // A cancel that arrived before the raw call existed is applied now, before the call is
        // queued. call is non-null here because failure is null.
        if (canceled) {
            call.cancel();
        }

        call.enqueue(new ResponseDispatcher(this, callback));
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public Response2<T> execute() throws IOException {
        Call call;

        synchronized (this) {
            if (executed) {
                short s = (short) (KeySource.key() ^ 0xFFFFDF0A);
                int[] is = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    is[i] = codec.fromInt(codec.toInt(codePoint) - (s + i));
                    i++;
                }
                throw new IllegalStateException(new String(is, 0, i));
            }
            executed = true;

            // Unlike request(), execute declares IOException, so a cached IOException is thrown as
            // it is.
            if (creationFailure != null) {
                if (creationFailure instanceof IOException) {
                    throw (IOException) creationFailure;
                } else if (creationFailure instanceof RuntimeException) {
                    throw (RuntimeException) creationFailure;
                } else {
                    throw (Error) creationFailure;
                }
            }

            call = rawCall;
            if (call == null) {
                try {
                    call = rawCall = createRawCall();
                } catch (IOException | RuntimeException | Error e) {
                    TypeUtils.rethrowIfFatal(e);
                    creationFailure = e;
                    throw e;
                }
            }
        }

        // Applies a cancel that arrived before or during creation, before the call is run.
        if (canceled) {
            call.cancel();
        }

        return parseResponse(call.execute());
    }

    private Call createRawCall() throws IOException {
        // Objects.requireNonNull turns a null call into a NullPointerException, which request and
        // execute store as a RuntimeException.
        Call call = callFactory.createCall(callFactory.toRequest(args));
        return Objects.requireNonNull(call, CryptoUtil.decode("", (short) (RandomState.getSeed() ^ 0x445D), (short) (RandomState.getSeed() ^ 0x65CF)));
    }

    public Response2<T> parseResponse(Response4 rawResponse) throws IOException {
        ResponseBody3 rawBody = rawResponse.body();

        // The response handed back carries a NullableResult built from the body's content type and
        // length in place of rawBody. rawBody itself is read only inside this method.
        rawResponse = rawResponse.newBuilder().setEncoder(new NullableResult(rawBody.contentType(), rawBody.contentLength())).build();

        int code = rawResponse.code();
        // Any code outside 200 to 299, such as 304 or 404, gives an error result holding a
        // buffered copy of the body. rawBody is closed in finally whether or not the copy
        // succeeds.
        if (code < 200 || code >= 300) {
            try {
                ResponseBody3 bufferedBody = TypeUtils.bufferedCopy(rawBody);
                return Response2.error(bufferedBody, rawResponse);
            } finally {
                rawBody.close();
            }
        }

        // 204 and 205 give a success result with a null body and never reach the converter.
        if (code == 204 || code == 205) {
            rawBody.close();
            return Response2.success(null, rawResponse);
        }

        BufferedBody catchingBody = new BufferedBody(rawBody);
        try {
            T body = responseConverter.convert(catchingBody);
            return Response2.success(body, rawResponse);
        } catch (RuntimeException e) {
            // Gives the wrapper a chance to throw a failure it recorded before the converter's
            // exception is thrown again.
            catchingBody.throwPendingFailure();
            throw e;
        }
    }

    @Override
    public void cancel() {
        // The flag is set before the lock is taken, so a raw call created later still sees it in
        // execute or enqueue.
        canceled = true;

        Call call;
        synchronized (this) {
            call = rawCall;
        }

        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        // Returns without the lock when the flag is set. Otherwise it asks the raw call, so a
        // cancel made directly on that call is also reported.
        if (canceled) {
            return true;
        }

        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }
}
