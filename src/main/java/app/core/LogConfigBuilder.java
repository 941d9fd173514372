package app.core;

public final class LogConfigBuilder extends AbstractBuilder3<LogConfig, LogConfigBuilder> implements LiteMessage {
    public LogConfigBuilder() {
        super(LogConfig.getDefaultInstance());
    }
}
