/*
 * Pairs a required Android Context with an optional supplier and exposes both through the
 * ContextProvider getters. The constructor builds its null-check message with a keyed
 * per-character loop and passes it to Objects.requireNonNull, so a null context fails at
 * construction. equals accepts any ContextProvider and compares through its getters, so a
 * ContextConfig can equal another provider type that holds equal values.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Immutable pairing of a {@link Context} with an optional value supplier.
 */
public final class ContextConfig extends ContextProvider {

    /**
     * Never null once construction finishes, so equals and hashCode call its methods without a
     * check.
     */
    public final Context context;
    /**
     * May be null; equals treats two null suppliers as equal and hashCode mixes in 0 for it.
     */
    @Nullable
    public final ValueSupplier<OptionalValue2<UriParamsMap>> listener;

    public ContextConfig(Context context, @Nullable ValueSupplier<OptionalValue2<UriParamsMap>> listener) {
        // Decodes the message used when context is null.
        short key = (short) (SeedSource.seed() ^ 0xffffe8b5);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasMore()) {
            int ch = reader.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Each character is decoded by its codec, shifted by three times the key plus its
            // index, and re-encoded; i ends as the number of characters written.
            codes[i] = codec.encode(key + key + key + i + codec.decode(ch));
            i++;
        }
        this.context = Objects.requireNonNull(context, new String(codes, 0, i));
        this.listener = listener;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    @Nullable
    public final ValueSupplier<OptionalValue2<UriParamsMap>> getFirstAsync() {
        return listener;
    }

    @Override
    public final String toString() {
        String contextText = String.valueOf(context);
        String listenerText = String.valueOf(listener);
        // A size hint of both field texts plus 46; the builder still grows if the appended pieces
        // need more room.
        int capacity = String.valueOf(contextText).length() + 46 + String.valueOf(listenerText).length();
        StringBuilder builder = new StringBuilder(capacity)
                .append(PairKeyDecoder.decode("",
                        (short) (SecureRandomSource2.getFallbackInt() ^ 0x4e42),
                        (short) (SecureRandomSource2.getFallbackInt() ^ 0x5d1b)))
                .append(contextText)
                .append(SingleKeyDecoder.decode("", (short) (KeySource.key() ^ 0xffffb6d7)))
                .append(listenerText);
        short base = (short) (KeySource.key() ^ 0xffffb896);
        short step = (short) (KeySource.key() ^ 0xffff91c3);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasMore()) {
            int ch = reader.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Unlike the constructor loop, each character here is shifted down by its index times
            // step, XORed with base.
            codes[i] = codec.encode(codec.decode(ch) - (i * step ^ base));
            i++;
        }
        return builder.append(new String(codes, 0, i)).toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ContextProvider) {
            ContextProvider that = (ContextProvider) o;
            return (this.context.equals(that.getContext()))
                    && ((this.listener == null)
                    ? (that.getFirstAsync() == null)
                    : this.listener.equals(that.getFirstAsync()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiply-then-XOR with 1000003, wrapping on int overflow; for a context hash of 5 and a
        // null supplier, h goes 1000003, then 1000006, then 1000006 * 1000003 truncated to int.
        int h = 1;
        h *= 1000003;
        h ^= context.hashCode();
        h *= 1000003;
        h ^= (listener == null) ? 0 : listener.hashCode();
        return h;
    }
}
