package app.core;

public final class JUWBuilder extends AbstractBuilder3<JUW, JUWBuilder> implements LiteMessage {
    public JUWBuilder() {
        super(JUW.getDefaultInstance());
    }
}
