/*
 * Mutable builder for a KeyProto message. Each setter calls ensureMutable before changing the
 * wrapped instance through KeyProto's static mutators, then returns this for chaining. Getters
 * read the instance directly to satisfy SessionHolder. setVersion and setParams are aliases for
 * setCode and setPayload.
 */
package app.core;

public final class ReplyBuilder extends MessageBuilder5<KeyProto, ReplyBuilder> implements SessionHolder {
    /**
     * The marker argument is ignored; construction is the same as the no-argument form.
     */
    public ReplyBuilder(ConstructorMarker marker) {
        this();
    }

    public ReplyBuilder() {
        // Building starts from KeyProto's default instance.
        super(KeyProto.getDefaultInstance());
    }

    @Override // app.core.SessionHolder
    public final int getPriority() {
        return ((KeyProto) this.instance).getPriority();
    }

    public final ReplyBuilder setCode(int i) {
        ensureMutable();
        KeyProto.setCode((KeyProto) this.instance, i);
        return this;
    }

    public final ReplyBuilder clearCode() {
        ensureMutable();
        KeyProto.clearCode((KeyProto) this.instance);
        return this;
    }

    @Override // app.core.SessionHolder
    public final boolean isReady() {
        return ((KeyProto) this.instance).isReady();
    }

    @Override // app.core.SessionHolder
    public final KeyFormatProto2 getSession() {
        return ((KeyProto) this.instance).getSession();
    }

    public final ReplyBuilder setPayload(KeyFormatProto2 value) {
        ensureMutable();
        KeyProto.setPayload((KeyProto) this.instance, value);
        return this;
    }

    public final ReplyBuilder setPayloadBuilder(KeyFormatProtoBuilder builderForValue) {
        ensureMutable();
        KeyProto.setPayloadBuilder((KeyProto) this.instance, builderForValue);
        return this;
    }

    public final ReplyBuilder mergePayload(KeyFormatProto2 value) {
        ensureMutable();
        KeyProto.mergePayload((KeyProto) this.instance, value);
        return this;
    }

    public final ReplyBuilder clearPayload() {
        ensureMutable();
        KeyProto.clearPayload((KeyProto) this.instance);
        return this;
    }

    /**
     * Same effect as setCode, including the ensureMutable call.
     */
    public final ReplyBuilder setVersion(int version) {
        return setCode(version);
    }

    /**
     * Same effect as setPayload, so it replaces the payload rather than merging it.
     */
    public final ReplyBuilder setParams(KeyFormatProto2 value) {
        return setPayload(value);
    }
}
