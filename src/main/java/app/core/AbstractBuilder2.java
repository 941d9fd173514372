/*
 * Base for builders that fill a message by merging from raw bytes, from a CodedReader, or from
 * another message of the same type. mergeFromBytes wraps a byte range in a reader and hands it to
 * the subclass's mergeFromStream. withOptions checks the argument's class against getStatus()
 * before delegating to mergeFromMessage. Subclasses supply the three abstract methods, and clone
 * returns a fresh builder from newBuilderForType rather than a copy of this builder's contents.
 */
package app.core;

import java.io.IOException;

public abstract class AbstractBuilder2
        <MessageType extends AbstractMessage<MessageType, BuilderType>,
                BuilderType extends AbstractBuilder2<MessageType, BuilderType>>
        implements RequestBuilder9 {

    /**
     * Reads len bytes starting at off. CodecException2 passes through unchanged, while any other
     * IOException is wrapped in a RuntimeException whose message combines the class name with text
     * from the decoder helpers.
     */
    public BuilderType mergeFromBytes(final byte[] data, final int off,
                                      final int len,
                                      final Clock descriptor)
            throws CodecException2 {
        try {
            final CodedReader input = CodedReader.newInstance(data, off, len, false);
            mergeFromStream(input, descriptor);
            input.popLimit(0);
        } catch (final CodecException2 e) {
            throw e;
        } catch (final IOException e) {
            String suffix = StringDecoderC.decodeSum("", (short) (KeyProviderX.key() ^ 0x0000D8C9),
                    (short) (KeyProviderX.key() ^ 0x0000C6BD));
            String name = getClass().getName();
            StringBuilder builder = new StringBuilder(String.valueOf(name).length() + 60 + suffix.length())
                    .append(StringDecoderC.decodeOffset("", (short) (KeyProviderP.getSeed() ^ 0x00008E79)))
                    .append(name)
                    .append(StringDecoderA.decodeWithKey("", (short) (KeyProviderP.getSeed() ^ 0x000085DB)))
                    .append(suffix);
            short key = (short) (KeyProviderP.getSeed() ^ 0x0000A966);
            int[] chars = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int idx = 0;
            while (it.hasNext()) {
                int codePoint = it.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[idx] = codec.toChar(key + key + key + idx + codec.offsetOf(codePoint));
                idx++;
            }
            throw new RuntimeException(builder.append(new String(chars, 0, idx)).toString(), e);
        }
        // The unchecked cast relies on BuilderType being the concrete subclass, which the
        // self-referential type bound expects.
        return (BuilderType) this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return newBuilderForType();
    }

    public abstract BuilderType newBuilderForType();

    public abstract BuilderType mergeFromMessage(MessageType message);

    public abstract BuilderType mergeFromStream(CodedReader input, Clock clock) throws IOException;

    @Override
    public final RequestBuilder9 withOptions(Descriptor provider) {
        // Only an instance of the same runtime class as getStatus() is accepted, so the cast below
        // holds for any input that gets past this check; anything else raises
        // IllegalArgumentException.
        if (!getStatus().getClass().isInstance(provider)) {
            throw new IllegalArgumentException(StringDecoderA.decodeOffsetString("", (short) (KeyProviderZ.getSeedInt() ^ 0x000072FD),
                    (short) (KeyProviderZ.getSeedInt() ^ 0x000005B1)));
        }
        return mergeFromMessage((MessageType) provider);
    }
}
