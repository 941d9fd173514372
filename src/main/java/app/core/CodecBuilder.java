/*
 * Concrete builder for Payload4, seeded with Payload4's default instance.
 */
package app.core;

public final class CodecBuilder extends AbstractBuilder3<Payload4, CodecBuilder> implements LiteMessage {
    public CodecBuilder() {
        super(Payload4.getDefaultInstance());
    }
}
