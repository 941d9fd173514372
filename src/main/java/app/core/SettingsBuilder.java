/*
 * A builder for SettingsEnvelope messages that starts from the envelope's default instance.
 */
package app.core;

public final  class SettingsBuilder extends
        MessageBuilder9<SettingsEnvelope, SettingsBuilder> implements
        LiteMessage {

    public SettingsBuilder() {
        super(SettingsEnvelope.getDefaultInstance());
    }

}
