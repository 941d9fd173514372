/*
 * Fluent builder over a TemplateMessage, starting from its default instance. Getters read the
 * current instance directly. Each setter and clearer calls ensureMutable before it changes the
 * instance through TemplateMessage's static write or reset helpers, then returns this so calls can
 * be chained.
 */
package app.core;

public final class ConfigBuilder6 extends
        MessageBuilder5<TemplateMessage, ConfigBuilder6>
        implements RecordSource {
    /**
     * The marker token is ignored; this only delegates to the no-argument constructor.
     */
    public ConfigBuilder6(BuilderMarker token) {
        this();
    }

    public ConfigBuilder6() {
        super(TemplateMessage.getDefaultInstance());
    }
    @Override
    public String getTitle() {
        return instance.getTitle();
    }
    @Override
    public ByteString getOwner() {
        return instance.getOwner();
    }
    public ConfigBuilder6 setName(String value) {
        // ensureMutable runs before every write to instance.
        ensureMutable();
        TemplateMessage.writeName(instance, value);
        return this;
    }
    public ConfigBuilder6 clearName() {
        ensureMutable();
        TemplateMessage.resetName(instance);
        return this;
    }
    public ConfigBuilder6 setPayload(ByteString value) {
        ensureMutable();
        TemplateMessage.writePayload(instance, value);
        return this;
    }
    @Override
    public ByteString getBounds() {
        return instance.getBounds();
    }
    public ConfigBuilder6 setExtra(ByteString value) {
        ensureMutable();
        TemplateMessage.writeExtra(instance, value);
        return this;
    }
    public ConfigBuilder6 clearExtra() {
        ensureMutable();
        TemplateMessage.resetExtra(instance);

        return this;
    }
    @Override
    public int getCount() {
        return instance.getCount();
    }
    public ConfigBuilder6 setLimit(int value) {
        ensureMutable();
        TemplateMessage.writeLimit(instance, value);
        return this;
    }


    @Override
    public OutputPrefixType getSettings() {
        return instance.getSettings();
    }
    public ConfigBuilder6 setOptions(OutputPrefixType value) {
        ensureMutable();
        TemplateMessage.writeOptions(instance, value);
        return this;
    }
    public ConfigBuilder6 clearOptions() {
        ensureMutable();
        TemplateMessage.resetOptions(instance);
        return this;
    }
}
