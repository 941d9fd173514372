/*
 * Routes every merge entry point of a self-typed message builder to one of two abstract
 * mergeFrom(CodedInput, ...) methods, with either a caller's ExtensionRegistry5 or the shared one
 * from getInstance(). ByteString and byte-array inputs are wrapped in a CodedInput, merged, and
 * must then end on tag 0. Any IOException on that path other than a ServiceException becomes a
 * RuntimeException, with its message assembled by buildErrorMessage. InputStream inputs take the
 * same route but let IOException escape, and the delimited form first reads a length prefix and
 * caps the stream to it. Static helpers add elements to collections while rejecting nulls.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Objects;

/**
 * The self-referencing bounds let each mergeFrom return (BuilderType) this; that unchecked cast
 * matches the real type only when a subclass names itself as BuilderType.
 */
public abstract class AbstractMessageBuilder<MessageType extends BuildableMessage<MessageType, BuilderType>,
        BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
        implements ProtoMessage {
    /**
     * Subclasses do the actual field decoding here; every mergeFrom overload in this class except
     * mergeFrom(EncodableMessage) ends in this method.
     */
    @Override
    public abstract BuilderType mergeFrom(CodedInput cis, ExtensionRegistry5 extensionRegistry) throws IOException;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a new builder from newInstance() rather than the result of Object.clone().
        return newInstance();
    }

    @Override
    public BuilderType mergeFrom(CodedInput input) throws IOException {
        // Uses the shared registry from ExtensionRegistry5.getInstance(), the same default the
        // one-argument delimited form uses.
        return mergeFrom(input, ExtensionRegistry5.getInstance());
    }

    @Override
    public BuilderType mergeFrom(ByteString data) throws ServiceException {
        try {
            CodedInput input = data.newCodedInput();
            mergeFrom(input);
            input.checkLastTagWas(0);
            return (BuilderType) this;
        } catch (ServiceException e) {
            throw e;
        } catch (IOException e) {
            // The reason text is assembled code point by code point with a key derived from
            // KeySource.value(), and the IOException is kept as the cause of the thrown
            // RuntimeException.
            short key = (short) (KeySource.value() ^ 0xffffa900);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                int code = codec.toCode(c);
                short[] keys = ShiftTable.KEYS;
                codes[n] = codec.fromCode(code - (keys[n % keys.length] ^ key + n));
                n++;
            }
            throw new RuntimeException(buildErrorMessage(new String(codes, 0, n)), e);
        }
    }

    @Override
    public BuilderType mergeFrom(ByteString data, ExtensionRegistry5 extensionRegistry)
            throws ServiceException {
        try {
            CodedInput input = data.newCodedInput();
            mergeFrom(input, extensionRegistry);
            input.checkLastTagWas(0);
            return (BuilderType) this;
        } catch (ServiceException e) {
            throw e;
        } catch (IOException e) {
            // Same wrapping as the ByteString overload above, but the reason text is keyed from
            // SeedSource.value().
            short key = (short) (SeedSource.value() ^ 0x17d1);
            short offset = (short) (SeedSource.value() ^ 0x6668);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (key + n) + offset);
                n++;
            }
            throw new RuntimeException(buildErrorMessage(new String(codes, 0, n)), e);
        }
    }

    @Override
    public BuilderType mergeFrom(byte[] data) throws ServiceException {
        // Merges the whole array, so a null data fails with a NullPointerException at data.length.
        return mergeFrom(data, 0, data.length);
    }

    @Override
    public BuilderType mergeFrom(final byte[] data, final int off, final int len)
            throws ServiceException {
        try {
            // Only the len bytes starting at off are read; bytes outside that range are ignored.
            final CodedInput input = CodedInput.wrap(data, off, len);
            mergeFrom(input);
            input.checkLastTagWas(0);
            return (BuilderType) this;
        } catch (ServiceException e) {
            throw e;
        } catch (IOException e) {
            short key = (short) (TweakSource.value() ^ 0xffff875b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                int code = codec.toCode(c);
                short[] keys = ShiftTable.KEYS;
                codes[n] = codec.fromCode((keys[n % keys.length] ^ key + key + n) + code);
                n++;
            }
            throw new RuntimeException(buildErrorMessage(new String(codes, 0, n)), e);
        }
    }

    @Override
    public BuilderType mergeFrom(byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return mergeFrom(data, 0, data.length, extensionRegistry);
    }

    @Override
    public BuilderType mergeFrom(final byte[] data, final int off, final int len,
                                 final ExtensionRegistry5 extensionRegistry) throws ServiceException {
        try {
            final CodedInput input = CodedInput.wrap(data, off, len);
            mergeFrom(input, extensionRegistry);
            input.checkLastTagWas(0);
            return (BuilderType) this;
        } catch (ServiceException e) {
            throw e;
        } catch (IOException e) {
            short key = (short) (SaltSource.value() ^ 0x2a6b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(key + n + codec.toCode(c));
                n++;
            }
            throw new RuntimeException(buildErrorMessage(new String(codes, 0, n)), e);
        }
    }

    @Override
    public BuilderType mergeFrom(final InputStream input) throws IOException {
        // Unlike the byte and ByteString overloads, an IOException here reaches the caller
        // unwrapped.
        final CodedInput decoder = CodedInput.fromStream(input);
        mergeFrom(decoder);
        decoder.checkLastTagWas(0);
        return (BuilderType) this;
    }

    @Override
    public BuilderType mergeFrom(final InputStream input, final ExtensionRegistry5 extensionRegistry)
            throws IOException {
        final CodedInput decoder = CodedInput.fromStream(input);
        mergeFrom(decoder, extensionRegistry);
        decoder.checkLastTagWas(0);
        return (BuilderType) this;
    }

    @Override
    public boolean mergeDelimitedFrom(final InputStream input,
                                      final ExtensionRegistry5 extensionRegistry)
            throws IOException {
        // Only one byte is read before deciding, so a stream already at its end returns false
        // without touching the builder.
        final int firstByte = input.read();
        if (firstByte == -1) {
            return false;
        }
        // The first byte is passed on because it has already been taken from the stream and begins
        // the size prefix.
        final int size = CodedInput.readSize(firstByte, input);
        // Capping the stream at size bytes stops the merge from reading into whatever follows this
        // message.
        final InputStream limitedInput = new LimitedInputStream(input, size);
        // This goes through mergeFrom(InputStream, ...), so the limited stream must also end on
        // tag 0.
        mergeFrom(limitedInput, extensionRegistry);
        return true;
    }

    @Override
    public boolean mergeDelimitedFrom(final InputStream input) throws IOException {
        return mergeDelimitedFrom(input, ExtensionRegistry5.getInstance());
    }

    @Override
    public BuilderType mergeFrom(EncodableMessage other) {
        // Only instances of the default instance's own class are merged field-wise, and this check
        // is what makes the cast to MessageType hold.
        if (getDefaultInstanceForType().getClass().isInstance(other)) {
            return mergeFromMessage((MessageType) other);
        }
        // Any other type leads to an IllegalArgumentException whose message is assembled here from
        // PadSource.value().
        short key = (short) (PadSource.value() ^ 0x5548);
        short offset = (short) (PadSource.value() ^ 0x49c5);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            codes[n] = codec.fromCode(key + n + codec.toCode(c) + offset);
            n++;
        }
        throw new IllegalArgumentException(new String(codes, 0, n));
    }

    /**
     * mergeFrom(EncodableMessage) calls this only after checking the type of m.
     */
    public abstract BuilderType mergeFromMessage(MessageType m);

    @Override
    public abstract BuilderType newInstance();

    /**
     * Builds the message for a failed read, naming this class and the given source.
     */
    private String buildErrorMessage(String reason) {
        short key = (short) (TweakSource.value() ^ 0xffffeff1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            codes[n] = codec.fromCode(key + key + n + codec.toCode(c));
            n++;
        }
        // The message joins the prefix built above, this builder's runtime class name, a
        // separator, the reason and a closing part, in that order.
        return new StringBuilder()
                .append(new String(codes, 0, n))
                .append(getClass().getName())
                .append(TextTools.decodeWithKeyPair("", (short) (OffsetSource.value() ^ 0xfffff132), (short) (OffsetSource.value() ^ 0xffffc467)))
                .append(reason)
                .append(Utils2.decodeTriple("", (short) (ShiftSource.value() ^ 0xffff84af)))
                .toString();
    }

    /**
     * Creates a {@link MessageWrapper} for the given message.
     */
    public static MessageWrapper wrap(EncodableMessage message) {
        return new MessageWrapper(message);
    }

    /**
     * Adds the {@code values} to the {@code list}.
     *
     * @throws NullPointerException if any of the elements of {@code values} is null.
     */
    public static <T> void addAllChecked(Iterable<T> values, Collection<? super T> list) {
        // A null values fails at once, before anything is added.
        Objects.requireNonNull(values);
        // A ChunkList is null-checked through toList() and then added in a single addAll call.
        if (values instanceof ChunkList) {
            checkNonNull(((ChunkList) values).toList());
            list.addAll((Collection<T>) values);
        } else if (values instanceof Collection) {
            // A Collection is checked in full before addAll, so a null element leaves list
            // unchanged.
            checkNonNull(values);
            list.addAll((Collection<T>) values);
        } else {
            // A plain Iterable is added one element at a time, so the elements before a null are
            // already in list; for a, null, b, list gains a and then the call throws.
            for (T value : values) {
                Objects.requireNonNull(value);
                list.add(value);
            }
        }
    }

    /**
     * Checks that the {@link Iterable} does not contain a null.
     */
    public static void checkNonNull(Iterable<?> values) {
        // An empty Iterable passes; the first null ends the loop with a NullPointerException.
        for (Object value : values) {
            Objects.requireNonNull(value);
        }
    }
}
