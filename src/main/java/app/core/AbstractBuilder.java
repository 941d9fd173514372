/*
 * Abstract builder that merges another message into itself only when that message has the same
 * class as its default message, passing it to the subclass's typed merge. Any other input ends in
 * an IllegalArgumentException. Cloning returns a new builder from newBuilder instead of a copy
 * from Object.clone.
 */
package app.core;

public abstract class AbstractBuilder<
                                                                    MessageType extends MemoizedMessage<MessageType, BuilderType>,
                                                                    BuilderType extends AbstractBuilder<MessageType, BuilderType>>
        implements MutableMessage {
    public abstract BuilderType mergeTyped(MessageType originalMsg);
    public abstract BuilderType newBuilder();

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone is never reached, so the declared CloneNotSupportedException is not thrown
        // here.
        return newBuilder();
    }

    @Override
    public final MutableMessage mergeFrom(ExchangeChannel originalMsg) {
        // The runtime class check guards the unchecked cast below. A null argument fails
        // isInstance and falls through to the exception.
        if (getDefaultMessage().getClass().isInstance(originalMsg)) {
            return mergeTyped((MessageType)originalMsg);
        }
        // Exception message, decoded at runtime from an encoded literal.
        short key = (short) (KeyProviderB.getKey() ^ 0xffffe822);
        int[] codePoints = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
            count++;
        }
        String errorMessage = new String(codePoints, 0, count);
        throw new IllegalArgumentException(errorMessage);
    }
}
