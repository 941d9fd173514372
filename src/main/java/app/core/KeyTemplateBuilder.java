package app.core;

public final class KeyTemplateBuilder extends AbstractBuilder3<EntryList, KeyTemplateBuilder>
        implements
        LiteMessage {
    public KeyTemplateBuilder() {
        super(EntryList.getDefaultInstance());
    }

    public KeyTemplateBuilder(SwitchMaps switchMaps) {
        this();
    }
}
