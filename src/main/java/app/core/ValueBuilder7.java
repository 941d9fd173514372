/*
 * Builder around a SessionRecord that starts from SessionRecord.createDefault. Getters read
 * this.instance directly. Each setter, merge or clear calls ensureMutable and then one
 * SessionRecord static mutator, and returns this for chaining. New mutators should keep
 * ensureMutable as their first step, before any write to the instance.
 */
package app.core;

public final class ValueBuilder7 extends MessageBuilder5<SessionRecord, ValueBuilder7> implements ComponentHost {
    /**
     * Delegates to the no-argument constructor, so both constructors start from the same default
     * record.
     */
    public ValueBuilder7(BuilderMarker token) {
        this();
    }

    public ValueBuilder7() {
        super(SessionRecord.createDefault());
    }

    @Override // app.core.ComponentHost
    public final ByteString getSession() {
        return this.instance.getSession();
    }

    public final ValueBuilder7 setUnknownFields(ByteString value) {
        ensureMutable();
        SessionRecord.setSessionBytes(this.instance, value);
        return this;
    }

    public final ValueBuilder7 clearUnknownFields() {
        ensureMutable();
        SessionRecord.clearSessionUnknown(this.instance);
        return this;
    }

    @Override // app.core.ComponentHost
    public final boolean isReady() {
        return this.instance.isReady();
    }

    @Override // app.core.ComponentHost
    public final ValueListMessage getConfig() {
        return this.instance.getConfig();
    }

    public final ValueBuilder7 setMessage(ValueListMessage setSession) {
        ensureMutable();
        SessionRecord.setSessionMessage(this.instance, setSession);
        return this;
    }

    public final ValueBuilder7 setMessageBuilder(ValueListBuilder mapFieldEntry) {
        ensureMutable();
        SessionRecord.setSessionBuilder(this.instance, mapFieldEntry);
        return this;
    }

    public final ValueBuilder7 mergeMessage(ValueListMessage mergeConfig) {
        ensureMutable();
        SessionRecord.mergeSessionMessage(this.instance, mergeConfig);
        return this;
    }

    public final ValueBuilder7 clearMessage() {
        ensureMutable();
        SessionRecord.clearSessionMessage(this.instance);
        return this;
    }
}
