package app.core;

public final class RecordBuilder3 extends MessageBuilder5<ColorSettings, RecordBuilder3> implements FieldDescriptorInfo {
    public RecordBuilder3(BuilderMarker protoEnumSwitch) {
        this();
    }

    public RecordBuilder3() {
        super(ColorSettings.getDefaultInstance());
    }

    @Override
    public String getJsonName() {
        return instance.getJsonName();
    }

    @Override
    public ByteString getContainingType() {
        return instance.getContainingType();
    }

    public RecordBuilder3 setTitle(String value) {
        copyOnWrite();
        ColorSettings.applyTitle(this.instance, value);
        return this;
    }

    public RecordBuilder3 clearTitle() {
        copyOnWrite();
        ColorSettings.applyResetTitle(this.instance);
        return this;
    }

    public RecordBuilder3 setTitleBytes(ByteString value) {
        copyOnWrite();
        ColorSettings.applyTitleBytes(this.instance, value);
        return this;
    }

    @Override
    public String getDefaultString() {
        return instance.getDefaultString();
    }

    @Override
    public ByteString getDefaultValue() {
        return instance.getDefaultValue();
    }

    public RecordBuilder3 setDescription(String value) {
        copyOnWrite();
        ColorSettings.applySubtitle(this.instance, value);
        return this;
    }

    public RecordBuilder3 clearDescription() {
        copyOnWrite();
        ColorSettings.applyResetSubtitle(this.instance);
        return this;
    }

    public RecordBuilder3 setDescriptionBytes(ByteString value) {
        copyOnWrite();
        ColorSettings.applySubtitleBytes(this.instance, value);
        return this;
    }

    @Override
    public int getNumber() {
        return instance.getNumber();
    }

    public RecordBuilder3 setCount(int value) {
        copyOnWrite();
        ColorSettings.applyVariant(this.instance, value);
        return this;
    }

    public RecordBuilder3 clearCount() {
        copyOnWrite();
        ColorSettings.applyResetVariant(this.instance);
        return this;
    }

    @Override
    public boolean isPacked() {
        return instance.isPacked();
    }

    public RecordBuilder3 setEnabled(boolean value) {
        copyOnWrite();
        ColorSettings.applyDark(this.instance, value);
        return this;
    }

    public RecordBuilder3 clearEnabled() {
        copyOnWrite();
        ColorSettings.applyResetDark(this.instance);
        return this;
    }

    @Override
    public String getName2() {
        return instance.getName2();
    }

    @Override
    public ByteString getOptions() {
        return instance.getOptions();
    }

    public RecordBuilder3 setAuthor(String value) {
        copyOnWrite();
        ColorSettings.applyFooter(this.instance, value);
        return this;
    }

    public RecordBuilder3 clearAuthor() {
        copyOnWrite();
        ColorSettings.applyResetFooter(this.instance);
        return this;
    }

    public RecordBuilder3 setAuthorBytes(ByteString value) {
        copyOnWrite();
        ColorSettings.applyFooterBytes(this.instance, value);
        return this;
    }
}
