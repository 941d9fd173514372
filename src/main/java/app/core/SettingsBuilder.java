package app.core;

public final  class SettingsBuilder extends
        MessageBuilder9<Envelope, SettingsBuilder> implements
        LiteMessage {

    public SettingsBuilder() {
        super(Envelope.getDefaultInstance());
    }

}
