/*
 * Wraps an ErrorResult3 that has already failed as a ResultFuture2 whose result can only be read
 * back through getDelegate. The constructor rejects a null delegate, and through checkState it
 * rejects one whose isSuccess is true. Every future operation throws
 * UnsupportedOperationException, including the done check, waiting, polling, callbacks, cancel and
 * mapping, each with a message built when it is called.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class DelegatingFuture<R extends SessionProvider2> extends ResultFuture2<R> {
    /**
     * Always a non-successful result, fixed at construction.
     */
    public final ErrorResult3 delegate;

    public DelegatingFuture(ErrorResult3 delegate) {
        // decode the message for the null check
        short seed = (short) (KeyProviderI.getKey() ^ 0xfffff1c0);
        short step = (short) (KeyProviderI.getKey() ^ 0xffffc0e2);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] keys = XorTable.KEYS;
            codes[i] = codec.fromCode(code - (keys[i % keys.length] ^ i * step + seed));
            i++;
        }
        // The message is built before this check, so the loop above runs on every construction,
        // even when delegate is non-null.
        Preconditions3.checkNotNullWithMessage(delegate, new String(codes, 0, i));
        // checkState passes only when failed is true, so a successful result is rejected here.
        boolean failed = !delegate.isSuccess();
        // decode the message for the state check
        short stateSeed = (short) (KeyProviderI.getKey() ^ 0xffffe4e8);
        int[] stateCodes = new int["".length()];
        CodePointReader stateReader = new CodePointReader("");
        int j = 0;
        while (stateReader.hasNext()) {
            int ch = stateReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            stateCodes[j] = codec.fromCode(codec.toCode(ch) - (stateSeed + j));
            j++;
        }
        Preconditions3.checkState(failed, new String(stateCodes, 0, j));
        // Assigned only after both checks pass, so a constructed instance always holds a non-null
        // failed result.
        this.delegate = delegate;
    }

    @Override
    public final boolean isDone() {
        // isDone throws instead of returning a flag. Callers must inspect the result through
        // getDelegate.
        throw new UnsupportedOperationException(StringCipher.unscramble("", (short) (SeedState.getSeed() ^ 0xffffe401), (short) (SeedState.getSeed() ^ 0xffffd9f5)));
    }

    @Override
    public final R awaitResult(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException(StringCipher.decipher("", (short) (SecureRandomSource.getSeedInt() ^ 0x38e7), (short) (SecureRandomSource.getSeedInt() ^ 0x49db)));
    }

    @Override
    public final R poll() {
        throw new UnsupportedOperationException(CipherReflectionUtil.decode("", (short) (RandomSource.nextInt2() ^ 0x6ca0), (short) (RandomSource.nextInt2() ^ 0x1c66)));
    }

    @Override
    public final void scheduleWait(ResultCallback14<? super R> callback, long time, TimeUnit timeUnit) {
        throw new UnsupportedOperationException(XorStrings.decodeXorString("", (short) (SeedState.getSeed() ^ 0xffffcd3f)));
    }

    /**
     * Cancellation is not supported. The message is rebuilt on each call and the method always
     * throws.
     */
    @Override
    public final void cancel() {
        // decode the exception message
        short seed = (short) (KeySource.key() ^ 0xffffc9d6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[i] = codec.fromCode(seed + seed + i + codec.toCode(ch));
            i++;
        }
        String message = new String(codes, 0, i);
        throw new UnsupportedOperationException(message);
    }

    /**
     * The callback is never stored or invoked, so consumers cannot observe the result
     * asynchronously.
     */
    @Override
    public final void subscribe(ResultCallback14<? super R> callback) {
        // decode the exception message
        short seed = (short) (RandomSource.nextInt2() ^ 0x29b3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[i] = codec.fromCode(codec.toCode(ch) - (seed + seed + seed + i));
            i++;
        }
        String message = new String(codes, 0, i);
        throw new UnsupportedOperationException(message);
    }

    /**
     * Like scheduleWait, addListener throws without keeping the callback.
     */
    @Override
    public final void addListener(ResultCallback7 callback) {
        throw new UnsupportedOperationException(CryptoUtil2.decodeStringWithKey("", (short) (KeySource.key() ^ 0xffff9f03)));
    }

    /**
     * No TransformedFuture is ever produced. map throws after building its message and never calls
     * mapper.
     */
    @Override
    public final <S extends SessionProvider2> TransformedFuture<S> map(ValueMapper<? super R, ? extends S> mapper) {
        // decode the exception message
        short seed = (short) (RandomSource.nextInt2() ^ 0x2c8c);
        short offset = (short) (RandomSource.nextInt2() ^ 0x63f7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[i] = codec.fromCode(codec.toCode(ch) - (seed + i) + offset);
            i++;
        }
        String message = new String(codes, 0, i);
        throw new UnsupportedOperationException(message);
    }

    /**
     * The only working accessor. It returns the failed result passed to the constructor.
     */
    public final ErrorResult3 getDelegate() {
        return this.delegate;
    }
}
