package app.core;

/** A group of the device's settings held by {@link ComponentHolder} beside its other groups; its queries build their calls on the holder's factory. */
public class ScrollController {
    public final ComponentHolder owner;

    public ScrollController(ComponentHolder owner) {
        this.owner = owner;
    }
}
