/*
 * Builder that wraps a ResultHolder instance. Its getters read straight from the wrapped instance.
 * Every mutator calls ensureMutable first, updates the instance through a static ResultHolder
 * helper, and returns this for chaining. The state it covers is flags, a Config message, an
 * ItemRecord payload and an int count.
 */
package app.core;

public final class ValueBuilder8 extends MessageBuilder5<ResultHolder, ValueBuilder8> implements Provider2 {
    public ValueBuilder8(final MessageSwitchMap messageSwitchMap) {
        this();
    }

    public ValueBuilder8() {
        // Starts from a new holder made by ResultHolder.create().
        super(ResultHolder.create());
    }

    @Override
    public boolean isClosed() {
        return this.instance.isClosed();
    }

    @Override
    public ItemInfo getCurrentItem() {
        return this.instance.getCurrentItem();
    }

    public ValueBuilder8 setFlags(final ItemInfo flags) {
        // ensureMutable comes before every change in this class, so it must also precede any
        // mutator that is added.
        this.ensureMutable();
        ResultHolder.setFlags(this.instance, flags);
        return this;
    }

    public ValueBuilder8 clearFlags() {
        this.ensureMutable();
        ResultHolder.clearFlags(this.instance);
        return this;
    }

    @Override
    public Config getFirstItem() {
        return this.instance.getFirstItem();
    }

    public ValueBuilder8 setMessage(final Config config) {
        this.ensureMutable();
        ResultHolder.setMessage(this.instance, config);
        return this;
    }

    /**
     * Takes a ConfigBuilder2 instead of a finished Config and hands it to the holder's helper.
     */
    public ValueBuilder8 setMessageBuilder(final ConfigBuilder2 configBuilder2) {
        this.ensureMutable();
        ResultHolder.setMessageBuilder(this.instance, configBuilder2);
        return this;
    }

    /**
     * Merges the given Config into the message through the holder's helper, where setMessage
     * replaces it.
     */
    public ValueBuilder8 mergeMessage(final Config config) {
        this.ensureMutable();
        ResultHolder.mergeMessage(this.instance, config);
        return this;
    }

    public ValueBuilder8 clearMessage() {
        this.ensureMutable();
        ResultHolder.clearMessage(this.instance);
        return this;
    }

    @Override
    public boolean isReady() {
        return this.instance.isReady();
    }

    @Override
    public ItemRecord getLastItem() {
        return this.instance.getLastItem();
    }

    public ValueBuilder8 setPayload(final ItemRecord payload) {
        this.ensureMutable();
        ResultHolder.setPayload(this.instance, payload);
        return this;
    }

    /**
     * Builder variant of setPayload, taking an ItemRecordBuilder.
     */
    public ValueBuilder8 setPayloadBuilder(final ItemRecordBuilder payloadBuilder) {
        this.ensureMutable();
        ResultHolder.setPayloadBuilder(this.instance, payloadBuilder);
        return this;
    }

    /**
     * Merges the given payload, where setPayload replaces it.
     */
    public ValueBuilder8 mergePayload(final ItemRecord payload) {
        this.ensureMutable();
        ResultHolder.mergePayload(this.instance, payload);
        return this;
    }

    public ValueBuilder8 clearPayload() {
        this.ensureMutable();
        ResultHolder.clearPayload(this.instance);
        return this;
    }

    @Override
    public int getCount() {
        return this.instance.getCount();
    }

    /**
     * Stores the count through the holder's helper, like the other setters.
     */
    public ValueBuilder8 setCount(final int count) {
        this.ensureMutable();
        ResultHolder.setCount(this.instance, count);
        return this;
    }
}
