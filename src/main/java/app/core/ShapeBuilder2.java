/*
 * Copy-on-write builder for a RectMessage that starts from the default instance. If a message has
 * already been built, each setter first calls makeCopy and clears built, so the earlier result is
 * not changed. Setter names do not match the fields they write: top/end sets bottom, bottom/start
 * sets left, bottom/end sets right, start size sets width, and end size sets height. Every setter
 * returns this for chaining.
 */
package app.core;

public final class ShapeBuilder2
        extends MessageBuilder7<RectMessage, ShapeBuilder2>
        implements Checkable2 {

    public ShapeBuilder2() {
        super(RectMessage.getDefaultInstance());
    }

    public final ShapeBuilder2 setTopStart(float top) {
        // The copy must happen before the write; otherwise the message already handed out by a
        // build would change.
        if (built) {
            makeCopy();
            built = false;
        }
        RectMessage.setTop(message,top);
        return this;
    }

    public final ShapeBuilder2 setTopEnd(float value) {
        if (built) {
            makeCopy();
            built = false;
        }
        // Writes the bottom field, not a top one.
        RectMessage.setBottom(message,value);
        return this;
    }

    public final ShapeBuilder2 setBottomStart(float left) {
        if (built) {
            makeCopy();
            built = false;
        }
        RectMessage.setLeft(message,left);
        return this;
    }

    public final ShapeBuilder2 setBottomEnd(float right) {
        if (built) {
            makeCopy();
            built = false;
        }
        RectMessage.setRight(message,right);
        return this;
    }

    public final ShapeBuilder2 setStartSize(float sw) {
        if (built) {
            makeCopy();
            built = false;
        }
        RectMessage.setWidth(message,sw);
        return this;
    }

    public final ShapeBuilder2 setEndSize(float value) {
        if (built) {
            makeCopy();
            built = false;
        }
        RectMessage.setHeight(message,value);
        return this;
    }

    /**
     * Ignores its argument and does the same as the no-argument constructor.
     */
    public ShapeBuilder2(SyntheticAccess access) {
        this();
    }
}
