package app.core;

/** A group of the device's settings held by {@link ComponentHolder} beside its other groups; its queries build their calls on the holder's factory. */
public class IntegerQueryFactory {
    public final ComponentHolder owner;

    public IntegerQueryFactory(ComponentHolder owner) {
        this.owner = owner;
    }
}
