/*
 * Describes a pending or finished result, queried through isComplete, isSuccessful, isCanceled,
 * getResult and getException, with Consumer2 success and Bindable cancel listeners left abstract.
 * Every concrete method here, covering the ResultListener10 and Viewable listener overloads,
 * continueWith, continueWithTask and addOnCompleteListener, throws UnsupportedOperationException
 * with a message built at runtime. A subclass must override each of these it wants callers to use.
 * Listener methods return a Task so calls can be chained.
 */
package app.core;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class Task<TResult>
{
     public abstract boolean isComplete();

     public abstract boolean isSuccessful();

     public abstract boolean isCanceled();

     public abstract TResult getResult();

    /**
     * This generic overload lets getResult throw the checked exception type X that the caller
     * names.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

     public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(Activity activity, Consumer2<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Consumer2<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, Consumer2<? super TResult> listener);

    /**
     * This overload only throws; its message maps each code point through its CharCodec and adds
     * (i*step) XOR key, with * binding before ^.
     */
    public Task<TResult> addOnSuccessListener(ResultListener10<TResult> listener)
    {
        // decode the exception message
        short key = (short) (MixSeed.value() ^ 0xffff90d2);
        short step = (short) (MixSeed.value() ^ 0xffff9593);
        // The buffer is sized by UTF-16 length, which code points never exceed, so only the first
        // i entries become the message.
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int i = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[i] = codec.fromValue((i * step ^ key) + codec.toValue(codePoint));
            i++;
        }
        String message = new String(chars, 0, i);
        throw new UnsupportedOperationException(message);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, ResultListener10<TResult> listener)
    {
        // decode the exception message
        short key = (short) (KeySeed.value() ^ 0x4e5d);
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int i = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The offset here is 2*key plus the index, added to each value.
            chars[i] = codec.fromValue(key + key + i + codec.toValue(codePoint));
            i++;
        }
        String message = new String(chars, 0, i);
        throw new UnsupportedOperationException(message);
    }

    public Task<TResult> addOnSuccessListener(Activity activity, ResultListener10<TResult> listener)
    {
        // decode the exception message
        short key = (short) (MaskSeed.value() ^ 0xffff9475);
        short step = (short) (MaskSeed.value() ^ 0xffffdb6b);
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int i = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.entries;
            // Since + binds before ^, the table entry cycled by i is XORed with 2*key + i*step and
            // then added to the value.
            chars[i] = codec.fromValue((table[i % table.length] ^ key + key + i * step) + value);
            i++;
        }
        String message = new String(chars, 0, i);
        throw new UnsupportedOperationException(message);
    }

    /**
     * Unlike the failure overloads, the cancel overloads are abstract, so every subclass must
     * implement all three.
     */
    public abstract Task<TResult> addOnCanceledListener(Bindable listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, Bindable listener);

    public abstract Task<TResult> addOnCanceledListener(Activity activity, Bindable listener);

    public Task<TResult> addOnFailureListener(Viewable listener)
    {
        // decode the exception message
        short key = (short) (KeySeed.value() ^ 0x14b5);
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int i = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the offset key + i is subtracted instead of added.
            chars[i] = codec.fromValue(codec.toValue(codePoint) - (key + i));
            i++;
        }
        String message = new String(chars, 0, i);
        throw new UnsupportedOperationException(message);
    }

    public Task<TResult> addOnFailureListener(Executor executor, Viewable listener)
    {
        // The message comes from TextDecoder with one derived key instead of an inline loop; the
        // call still always throws.
        throw new UnsupportedOperationException(TextDecoder.decode("",
                (short) (SaltSeed.value() ^ 0xffffc384)));
    }

    public Task<TResult> addOnFailureListener(Activity activity, Viewable listener)
    {
        throw new UnsupportedOperationException(TextUnpacker.decode("",
                (short) (ShiftSeed.value() ^ 0x570b), (short) (ShiftSeed.value() ^ 0x12bc)));
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation)
    {
        // Neither continueWith overload delegates to the other, so a subclass that supports
        // continuations must override both.
        throw new UnsupportedOperationException(TextRestorer.decode("",
                (short) (MaskSeed.value() ^ 0xffffecf4), (short) (MaskSeed.value() ^ 0xffff8182)));
    }

    public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation)
    {
        // decode the exception message
        short key = (short) (KeySeed.value() ^ 0x6910);
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int i = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts three times the key plus the index from each value.
            chars[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + i));
            i++;
        }
        String message = new String(chars, 0, i);
        throw new UnsupportedOperationException(message);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation)
    {
        // The two continueWithTask overloads are independent, so overriding one leaves the other
        // throwing.
        throw new UnsupportedOperationException(TextReader.decode("",
                (short) (OffsetSeed.value() ^ 0x5e76)));
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation)
    {
        // decode the exception message
        short key = (short) (PadSeed.value() ^ 0x6256);
        short shift = (short) (PadSeed.value() ^ 0x2c90);
        int[] chars = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int i = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts key + i, then adds a second derived shift.
            chars[i] = codec.fromValue(codec.toValue(codePoint) - (key + i) + shift);
            i++;
        }
        String message = new String(chars, 0, i);
        throw new UnsupportedOperationException(message);
    }

    public <TContinuationResult> Task<TContinuationResult> addOnCompleteListener(SuccessContinuation<TResult, TContinuationResult> continuation)
    {
        // Takes a SuccessContinuation and returns a Task of its result type; like its Executor
        // overload, it throws unless overridden.
        throw new UnsupportedOperationException(TextCodec.decodeWithPair("",
                (short) (MaskSeed.value() ^ 0xffffa97f), (short) (MaskSeed.value() ^ 0xffffa550)));
    }

    public <TContinuationResult> Task<TContinuationResult> addOnCompleteListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation)
    {
        throw new UnsupportedOperationException(TextCodec.decodeWithKey("",
                (short) (MaskSeed.value() ^ 0xffffb0dd)));
    }
}
