/*
 * Builder that starts from Message3.create() and adds attributes, single children and batches of
 * children to it. Before each change, every adder checks the inherited built flag; if the message
 * was already built, makeCopy runs and the flag is cleared, so the change is applied only after
 * that step.
 */
package app.core;

/**
 * Builder for {@link Message3}.
 */
public final class MessageBuilder10
        extends MessageBuilder7<Message3, MessageBuilder10>
        implements Checkable2 {
    public MessageBuilder10() {
        super(Message3.create());
    }

    public MessageBuilder10 addAttribute(LogData attribute) {
        if (built) {
            makeCopy();
            built = false;
        }
        Message3.addAttribute(message, attribute);
        return this;
    }

    public MessageBuilder10 addChild(RecordBuilder2 child) {
        if (built) {
            makeCopy();
            built = false;
        }
        // The child builder is built at this point, so what gets added is its state when addChild
        // is called.
        Message3.addChild(message, child.build());
        return this;
    }

    public MessageBuilder10 addAllChildren(Iterable<? extends ConfigMessage9> values) {
        if (built) {
            makeCopy();
            built = false;
        }
        Message3.addAllChildren(message, values);
        return this;
    }

    /**
     * Marker overload; the marker is ignored and construction matches the no-argument form.
     */
    public MessageBuilder10(BuilderMarker marker) {
        this();
    }
}
