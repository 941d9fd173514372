/*
 * A builder over the FirstPayload instance held by MessageBuilder5. Each setter calls
 * ensureMutable before changing the instance and returns this so calls can chain, while getters
 * read the instance directly. setParams and setKeySize are aliases for setFirst and setCount.
 */
package app.core;

public final class SettingsBuilder2 extends MessageBuilder5<FirstPayload, SettingsBuilder2> implements ReadableState {

    public SettingsBuilder2() {
        super(FirstPayload.newInstance());
    }

    @Override
    public final boolean isEnabled() {
        return ((FirstPayload) this.instance).isEnabled();
    }

    @Override
    public final FieldValue getOwner() {
        return ((FirstPayload) this.instance).getOwner();
    }

    public final SettingsBuilder2 setFirst(FieldValue value) {
        // Every mutator here calls ensureMutable before writing; a new setter should keep that
        // order.
        this.ensureMutable();
        FirstPayload.setFirst((FirstPayload) this.instance, value);
        return this;
    }

    public final SettingsBuilder2 setFirstBuilder(FieldBuilder2 b) {
        this.ensureMutable();
        FirstPayload.setFirstBuilder((FirstPayload) this.instance, b);
        return this;
    }

    public final SettingsBuilder2 mergeFirst(FieldValue value) {
        this.ensureMutable();
        FirstPayload.mergeFirst((FirstPayload) this.instance, value);
        return this;
    }

    public final SettingsBuilder2 clearFirst() {
        this.ensureMutable();
        FirstPayload.clearFirst((FirstPayload) this.instance);
        return this;
    }

    @Override
    public final int getCount() {
        return ((FirstPayload) this.instance).getCount();
    }

    public final SettingsBuilder2 setCount(int n) {
        this.ensureMutable();
        FirstPayload.setCount((FirstPayload) this.instance, n);
        return this;
    }

    public final SettingsBuilder2 clearCount() {
        this.ensureMutable();
        FirstPayload.clearCount((FirstPayload) this.instance);
        return this;
    }

    /**
     * Alias kept in step with setFirst, including its ensureMutable call.
     */
    public final SettingsBuilder2 setParams(FieldValue value) {
        return setFirst(value);
    }

    public final SettingsBuilder2 setKeySize(int keySize) {
        return setCount(keySize);
    }
}
