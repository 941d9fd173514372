/*
 * Builder for a PairMessage that holds a FirstPayload and a SecondPayload. Each set, merge and
 * clear method first calls ensureMutable, then applies the matching static PairMessage operation
 * to the builder's instance and returns this for chaining. The read methods delegate straight to
 * instance. A new builder starts from PairMessage's default instance.
 */
package app.core;

public final class ValueBuilder2 extends MessageBuilder5<PairMessage, ValueBuilder2> implements StatusSource {

    @Override
    public boolean isRunning() {
        return instance.isRunning();
    }

    @Override
    public FirstPayload getSettings() {
        return instance.getSettings();
    }

    /**
     * Like every mutator here, it calls ensureMutable before handing instance to PairMessage.
     */
    public ValueBuilder2 setValue(final FirstPayload value) {
        ensureMutable();
        PairMessage.setFirst(this.instance, value);
        return this;
    }

    public ValueBuilder2 setValueBuilder(final SettingsBuilder2 value) {
        ensureMutable();
        PairMessage.setFirstFromBuilder(this.instance, value);
        return this;
    }

    public ValueBuilder2 mergeValue(final FirstPayload value) {
        ensureMutable();
        PairMessage.mergeFirst(this.instance, value);
        return this;
    }

    public ValueBuilder2 clearValue() {
        ensureMutable();
        PairMessage.clearFirst(this.instance);
        return this;
    }

    @Override
    public boolean isActive() {
        return instance.isActive();
    }

    @Override
    public SecondPayload getMetrics() {
        return instance.getMetrics();
    }

    public ValueBuilder2 setOther(final SecondPayload value) {
        ensureMutable();
        PairMessage.setSecond(this.instance, value);
        return this;
    }

    public ValueBuilder2 setOtherBuilder(final ValueBuilder4 value) {
        ensureMutable();
        PairMessage.setSecondFromBuilder(this.instance, value);
        return this;
    }

    public ValueBuilder2 mergeOther(final SecondPayload value) {
        ensureMutable();
        PairMessage.mergeSecond(this.instance, value);
        return this;
    }

    public ValueBuilder2 clearOther() {
        ensureMutable();
        PairMessage.clearSecond(this.instance);
        return this;
    }

    /**
     * The OpcodeMap argument is ignored; this constructor behaves exactly like the no-arg one.
     */
    public ValueBuilder2(OpcodeMap makeTableSwitch4) {
        this();
    }

    public ValueBuilder2()  {
        super(PairMessage.getDefaultInstance());
    }



    // The names under which the AEAD key templates build the format.
    public ValueBuilder2 setAesCtrKeyFormat(final FirstPayload value) {
        // Alias that delegates to setValue. setHmacKeyFormat likewise delegates to setOther, so
        // both names produce the same writes as the plain setters.
        return setValue(value);
    }

    public ValueBuilder2 setHmacKeyFormat(final SecondPayload value) {
        return setOther(value);
    }
}
