package app.core;

import java.util.List;

/** Builder of {@link FieldValue}. */
public final class FieldBuilder2 extends MessageBuilder5<FieldValue, FieldBuilder2> {
    public FieldBuilder2() {
        super(FieldValue.getDefaultInstance());
    }

    public FieldBuilder2(Object unused) {
        this();
    }

    public int getIvSize() {
        return instance.getIvSize();
    }

    public FieldBuilder2 setIvSize(int value) {
        ensureMutable();
        FieldValue.setIvSize(instance, value);
        return this;
    }

    public FieldBuilder2 clearIvSize() {
        ensureMutable();
        FieldValue.clearIvSize(instance);
        return this;
    }


}
